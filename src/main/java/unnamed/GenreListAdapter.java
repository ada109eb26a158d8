/*
 * Shows genres as item_grid cells of name and station count. An optional header takes position 0,
 * and takes the full width in a grid.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.GenreModel;

import java.util.ArrayList;

public class GenreListAdapter extends BaseListAdapter<GenreModel> {
    public GenreListAdapter(Context context, ArrayList<GenreModel> listModels, View headerView) {
        super(context, listModels, headerView, R.layout.item_grid);
    }
}
