package com.vallaVik.storage.gson;

import java.util.List;

/**
 * A theme of the data file; categories holds category ids.
 */
public class Theme {

    private int id;
    private String name;
    private List<Integer> categories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getCategories() {
        return categories;
    }
}
