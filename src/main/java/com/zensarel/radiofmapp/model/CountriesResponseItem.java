/*
 * A station or tag-search entry read from JSON, with id, display name and stream URL. The class
 * has no setters, so Gson fills the fields.
 */
package com.zensarel.radiofmapp.model;

public class CountriesResponseItem {
    private long id;
    private String name;
    private String url;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // Rows display items through toString, so this is the text they show.
        return name;
    }
}
