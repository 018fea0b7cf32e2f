package org.ixvimex.mac.shop.entity;

/**
 * A movie row of DataBindingUseAdapter; the item layout binds these getters.
 */
public class Movie {
    private String name;
    private String price;
    private String actors;

    /**
     * There are no setters, so a change needs a new Movie and a rebind.
     */
    public Movie(String name, String price, String actors) {
        this.name = name;
        this.price = price;
        this.actors = actors;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getActors() {
        return actors;
    }
}
