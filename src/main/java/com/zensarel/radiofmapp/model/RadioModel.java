/*
 * Adds UI state to a station. DataManager sets the favourite and playing flags, while the
 * load-more flag is fixed at construction and marks the placeholder row that fetches the next
 * page.
 */
package com.zensarel.radiofmapp.model;

public class RadioModel extends CountriesResponseItem {
    private boolean isFavorite;
    private boolean isPlaying;
    private boolean isLoadMore;

    /**
     * Gson builds parsed stations without calling this constructor, so they keep isLoadMore false.
     */
    public RadioModel(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }
}
