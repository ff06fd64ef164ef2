package com.android.melvodor.model;

/**
 * One city or country row of the picker: its id and name.
 */
public class CityCountryListitem {

    private long id;
    private String name;

    public CityCountryListitem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
