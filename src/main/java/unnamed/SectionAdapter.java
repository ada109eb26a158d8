/*
 * Shows station rows in the item_section layout with no header, reusing RadioListAdapter's
 * binding. setOnItemActionListener sets the same listener as setRadioItemListener.
 */
package unnamed;

import android.content.Context;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.RadioModel;

import java.util.ArrayList;

public class SectionAdapter extends RadioListAdapter {
    public SectionAdapter(Context context, ArrayList<RadioModel> listModels) {
        super(context, listModels, null, R.layout.item_section);
    }

    public void setOnItemActionListener(RadioItemListener listener) {
        this.actionListener = listener;
    }
}
