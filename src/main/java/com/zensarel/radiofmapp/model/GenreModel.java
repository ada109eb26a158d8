package com.zensarel.radiofmapp.model;

// A genre, like a country, is a name with a station count.
public class GenreModel extends CountryModel {
}
