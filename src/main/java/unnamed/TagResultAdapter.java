/*
 * Lists tag-search entries as headerless item_grid cells, whose text is each entry's name through
 * CountriesResponseItem.toString.
 */
package unnamed;

import android.content.Context;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.CountriesResponseItem;

import java.util.List;

// The flag that callers pass changes nothing here.
public class TagResultAdapter extends BaseListAdapter<CountriesResponseItem> {
    public TagResultAdapter(Context context, List<CountriesResponseItem> listModels, boolean flag) {
        super(context, listModels, null, R.layout.item_grid);
    }
}
