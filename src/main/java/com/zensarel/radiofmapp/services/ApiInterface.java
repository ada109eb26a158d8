/*
 * Retrofit description of the station server's GET endpoints. RadioApi creates it from
 * RetrofitClient's client and runs each Call synchronously. Stations are selected by a kind word
 * in "by" and an optional "q", and offset and limit page the results.
 */
package com.zensarel.radiofmapp.services;

import com.zensarel.radiofmapp.model.CountriesResponseItem;
import com.zensarel.radiofmapp.model.CountryModel;
import com.zensarel.radiofmapp.model.GenreModel;
import com.zensarel.radiofmapp.model.RadioModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * The by value is fixed in the path, and Retrofit appends q to the query string.
     */
    @GET("stations?by=tag")
    Call<List<CountriesResponseItem>> getTagWiseList(@Query("q") String tag);

    @GET("stations")
    Call<List<RadioModel>> getStations(@Query("by") String by, @Query("q") String query, @Query("offset") int offset, @Query("limit") int limit);

    @GET("countries")
    Call<List<CountryModel>> getCountries();

    @GET("tags")
    Call<List<GenreModel>> getTags();
}
