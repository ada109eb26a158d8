package com.zensarel.radiofmapp.model;

public class GenreModel {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + count + ")";
    }
}
