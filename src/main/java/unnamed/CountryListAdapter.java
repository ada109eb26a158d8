/*
 * Shows countries as headerless item_grid cells whose text is the name and the station count.
 */
package unnamed;

import android.content.Context;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.CountryModel;

import java.util.ArrayList;

public class CountryListAdapter extends BaseListAdapter<CountryModel> {
    public CountryListAdapter(Context context, ArrayList<CountryModel> listModels) {
        super(context, listModels, null, R.layout.item_grid);
    }
}
