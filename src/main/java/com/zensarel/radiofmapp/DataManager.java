/*
 * Keeps sets of station ids in private shared preferences, one set per list type under the key
 * "list_" plus the type. It copies that membership onto RadioModel favourite flags, and it marks
 * which row of a list is the playing station.
 */
package com.zensarel.radiofmapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensarel.radiofmapp.model.RadioModel;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Saved lists of station ids (type 5: favourites).
public class DataManager {
    private final SharedPreferences prefs;

    public DataManager(Context context) {
        prefs = context.getSharedPreferences("radio_lists", Context.MODE_PRIVATE);
    }

    private Set<String> savedIds(int type) {
        // Returns a copy of the stored set, because a set read from SharedPreferences must not be
        // edited in place. Callers change the copy and write it back.
        return new HashSet<>(prefs.getStringSet("list_" + type, new HashSet<>()));
    }

    public void syncListModels(List<RadioModel> list, int type) {
        if (list == null) return;
        Set<String> ids = savedIds(type);
        // Every model is overwritten, so stations missing from the saved set are cleared rather
        // than left as they were.
        for (RadioModel model : list) model.setFavorite(ids.contains(String.valueOf(model.getId())));
    }

    public void setSaved(RadioModel model, int type, boolean isSaved) {
        Set<String> ids = savedIds(type);
        String id = String.valueOf(model.getId());
        // Writes only when add or remove changed the set, so saving a duplicate or removing an
        // absent id skips the write. The model's flag is set either way.
        if (isSaved ? ids.add(id) : ids.remove(id)) prefs.edit().putStringSet("list_" + type, ids).apply();
        model.setFavorite(isSaved);
    }

    // The index of the station with that id, or -1.
    public int updatePlayingState(List<?> list, long androidId, boolean isPlaying) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            // Returns -1 at the first element that is not a RadioModel.
            if (!(list.get(i) instanceof RadioModel)) return -1;
            RadioModel model = (RadioModel) list.get(i);
            // Load-more placeholder rows never match.
            if (model.getId() == androidId && !model.isLoadMore()) index = i;
            // Rows before and after the match are cleared. When isPlaying is false, the matching
            // row is cleared too.
            model.setPlaying(index == i && isPlaying);
        }
        return index;
    }
}
