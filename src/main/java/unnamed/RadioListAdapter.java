/*
 * Binds stations to rows with a name, a favourite toggle and an optional menu button. The
 * placeholder row shows a loading text and fires onLoadMore instead, which is what drives paging.
 * Clicks go to a RadioItemListener that has to be set before rows are tapped.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.RadioModel;

import java.util.ArrayList;

public class RadioListAdapter extends BaseListAdapter<RadioModel> {
    /**
     * onItemAction receives the wanted new favourite state. onItemClicked is optional.
     */
    public interface RadioItemListener {
        void onItemAction(RadioModel item, boolean isAction);

        default void onItemClicked(View v, RadioModel item, boolean isPlay) {
        }
    }

    protected RadioItemListener actionListener;

    public RadioListAdapter(Context context, ArrayList<RadioModel> listModels, View headerView) {
        this(context, listModels, headerView, R.layout.item_radio);
    }

    protected RadioListAdapter(Context context, ArrayList<RadioModel> listModels, View headerView, int layoutId) {
        super(context, listModels, headerView, layoutId);
    }

    public void setRadioItemListener(RadioItemListener listener) {
        actionListener = listener;
    }

    @Override
    protected void bind(View view, RadioModel item, int position) {
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView btnFavorite = view.findViewById(R.id.btn_favorite);
        View btnMenu = view.findViewById(R.id.btn_menu);
        // Placeholder rows hide both buttons. Recycled rows need visibility set in both
        // directions.
        int buttons = item.isLoadMore() ? View.GONE : View.VISIBLE;
        btnFavorite.setVisibility(buttons);
        if (btnMenu != null) btnMenu.setVisibility(buttons);
        if (item.isLoadMore()) {
            tvName.setText(R.string.loading_more);
            // Clears the item click that onBindViewHolder attached just before, so tapping the
            // loading row does nothing.
            view.setOnClickListener(null);
            // Asks for the next page on every bind of this row. XRadioListFragment ignores the
            // call while a load is running.
            onLoadMore.run();
            return;
        }
        // The playing row shows its name through format_playing.
        tvName.setText(item.isPlaying() ? context.getString(R.string.format_playing, item.getName()) : item.getName());
        btnFavorite.setText(item.isFavorite() ? R.string.favorite_on : R.string.favorite_off);
        btnFavorite.setOnClickListener(v -> {
            // Passes the opposite of the current flag. The redraw shows the change once the
            // listener has set the model's flag, as DataManager.setSaved does.
            actionListener.onItemAction(item, !item.isFavorite());
            // position is the adapter position captured at bind time.
            notifyItemChanged(position);
        });
        if (btnMenu != null) btnMenu.setOnClickListener(v -> actionListener.onItemClicked(v, item, item.isPlaying()));
    }
}
