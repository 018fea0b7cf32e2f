// Stand-in for the CityPicker library's DBManager (not served here): reads the provinces and cities shipped beside it in
// cities.txt (one province a line: "code,name;code,name;..." with the province first, then its cities).
package com.zaaach.citypicker.db;

import android.content.Context;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.ProCityBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class DBManager {

    public DBManager(Context context) {
    }

    /** Provinces in file order, each with its cities. */
    public List<ProCityBean> getAllProCities() {
        List<ProCityBean> provinces = new ArrayList<>();
        try (InputStream in = DBManager.class.getResourceAsStream("cities.txt")) {
            if (in == null) {
                throw new IllegalStateException("cities.txt missing beside DBManager");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] parts = line.trim().split(";");
                String[] head = parts[0].split(",");
                ProCityBean province = new ProCityBean(head[0], head[1]);
                for (int i = 1; i < parts.length; i++) {
                    String[] city = parts[i].split(",");
                    province.getCities().add(new City(city[1], head[1], city[0]));
                }
                provinces.add(province);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return provinces;
    }

    /** The provinces as City items (code = province code), in the order of getAllProCities(). */
    public List<City> getAllProvince() {
        List<City> list = new ArrayList<>();
        for (ProCityBean province : getAllProCities()) {
            list.add(new City(province.getName(), province.getName(), province.getId()));
        }
        return list;
    }

    /** One list of cities per province, in the order of getAllProvince(). */
    public List<ArrayList<City>> getAllProvinceCities() {
        List<ArrayList<City>> list = new ArrayList<>();
        for (ProCityBean province : getAllProCities()) {
            list.add(new ArrayList<>(province.getCities()));
        }
        return list;
    }
}
