// Stand-in for the CityPicker library's ProCityBean (not served here): a province (id = region code, name) with its
// cities and a selected flag for lists.
package com.zaaach.citypicker.model;

import java.util.ArrayList;
import java.util.List;

public class ProCityBean {
    private String id;
    private String name;
    private boolean flag;
    private List<City> cities = new ArrayList<>();

    public ProCityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<City> getCities() {
        return cities;
    }
}
