/*
 * Shows the live radio tab: a paged list of stations, topped by a feature header that holds
 * horizontal sections for editor choices and new releases. On the first page, loadListModels also
 * fetches the top radios into topRadio. createAdapter reads that field to rebuild the sections and
 * decide whether the header is attached. setUpListUI must run before createAdapter, because the
 * sections are added to the header it inflates. Playing-state changes reach the main list through
 * the parent class and each section list through notifyPlayingState.
 */
package com.zensarel.radiofmapp.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.RadioModel;
import com.zensarel.radiofmapp.model.TopRadioModel;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.FeatureHeaderBinding;
import unnamed.NetworkUtils;
import unnamed.RadioApi;
import unnamed.RadioListAdapter;
import unnamed.RadioSectionHeaderBinding;
import unnamed.SectionAdapter;
import unnamed.ThemeUtils;
import unnamed.BaseListAdapter;

public class FragmentTabLive extends XRadioListFragment<RadioModel> {
    /**
     * Set only by a successful first-page load. When it is non-null, the feature header is
     * attached as adapter position 0, and positions passed to the parent shift by one.
     */
    private TopRadioModel topRadio;
    /**
     * Both section adapters are reset to null on every createAdapter call and stay null when a
     * section has no items; notifyPlayingState checks this before notifying.
     */
    private SectionAdapter newReleasesAdapter;
    private SectionAdapter editorChoicesAdapter;
    /**
     * Inflated once in setUpListUI. Its layoutSections container is cleared and refilled each time
     * createAdapter runs while top radios are present.
     */
    private FeatureHeaderBinding featureHeader;

    private void notifyNewReleaseAt(int pos) {
        newReleasesAdapter.notifyItemChanged(pos);
    }

    /**
     * Returns null for a missing or empty result, so no title row is added. Otherwise it creates
     * the title row, binds a horizontal list to the result's models and routes see-more, tap and
     * action events back through the activity.
     */
    private SectionAdapter buildSection(ResultModel<RadioModel> result, boolean dark) {
        if (result == null || result.firstModel() == null) return null;

        //Title
        RadioSectionHeaderBinding itemHeader = createSectionHeader(result.getMsg(), dark);
        // See-more passes the section's own message and status, so each section opens its own full
        // list.
        itemHeader.tvSeeMore.setOnClickListener(v -> onSeeMoreClicked(result, v));

        //List
        setUpRecyclerView(itemHeader.recyclerView);
        SectionAdapter adapter = new SectionAdapter(activity, result.getListModels());
        itemHeader.recyclerView.setAdapter(adapter);
        // The activity gets both the tapped item and the section's whole list, not just the single
        // station.
        adapter.setOnItemClickListener((item) -> onSectionItemClicked(result, item));
        adapter.setOnItemActionListener(this::onSectionItemAction);
        return adapter;
    }

    private RadioSectionHeaderBinding createSectionHeader(String title, boolean dark) {
        // Inflated with attachToParent false and then added with explicit full-width params, so
        // rows stack in the order createAdapter builds them: editor choices first.
        RadioSectionHeaderBinding sectionHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_radio_title, featureHeader.layoutSections, false);
        sectionHeader.tvTitle.setText(title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        featureHeader.layoutSections.addView(sectionHeader.getRoot(), params);

        sectionHeader.tvSeeMore.setVisibility(View.VISIBLE);

        // Only the dark branch recolours; in light mode the colours set in the layout stay.
        if (dark) {
            sectionHeader.tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.dark_text_main_color));
            sectionHeader.tvSeeMore.setTextColor(ContextCompat.getColor(activity, R.color.dark_see_more_color));
        }

        return sectionHeader;
    }

    private void onSeeMoreClicked(ResultModel<RadioModel> result, View v) {
        activity.goToSeeMore(result.getMsg(), result.getStatus());
    }

    private void onSectionItemClicked(ResultModel<RadioModel> result, RadioModel item) {
        activity.startPlayingList(item, result.getListModels());
    }

    private void onSectionItemAction(RadioModel item, boolean isAction) {
        // Section items pass 5 as the type, the same value used when syncing these models in
        // loadListModels.
        activity.handleRadioAction(item, 5, isAction);
    }

    private void onListItemClicked(ArrayList<RadioModel> list, RadioModel item) {
        activity.startPlayingList(item, list);
    }

    private void notifyEditorChoiceAt(int pos) {
        editorChoicesAdapter.notifyItemChanged(pos);
    }

    @Override
    public void notifyItemAt(int pos) {
        // Once top radios have loaded, the feature header takes adapter position 0, so list index
        // pos is sent as pos + 1 (index 0 becomes 1).
        super.notifyItemAt(topRadio != null ? pos + 1 : pos);
    }

    @Override
    public void updateTheme(boolean dark) {
        super.updateTheme(dark);
        // featureHeader is null until setUpListUI runs. Only the header title is recoloured here;
        // existing section rows are not.
        if (featureHeader != null) {
            int textColor = ContextCompat.getColor(activity, dark ? R.color.dark_text_main_color : R.color.light_text_main_color);
            featureHeader.tvTitle.setTextColor(textColor);
        }
    }

    @Override
    public BaseListAdapter<RadioModel> createAdapter(ArrayList<RadioModel> list) {
        // Cleared first, so a rebuild without top radios leaves no old section adapter for
        // notifyPlayingState to notify.
        newReleasesAdapter = null;
        editorChoicesAdapter = null;
        if (topRadio != null) {
            // Removing the old rows keeps a refresh from stacking a second copy of each section.
            featureHeader.layoutSections.removeAllViews();
            boolean dark = ThemeUtils.isDarkMode(activity);
            editorChoicesAdapter = buildSection(topRadio.getListEditorChoices(), dark);
            newReleasesAdapter = buildSection(topRadio.getListNewReleases(), dark);
        }

        // When top radios are absent, a null header keeps list index and adapter position equal,
        // which matches the unshifted branch of notifyItemAt.
        RadioListAdapter adapter = new RadioListAdapter(activity, list, topRadio != null ? featureHeader.getRoot() : null);
        adapter.setOnItemClickListener((item) -> onListItemClicked(list, item));
        adapter.setRadioItemListener(new RadioListAdapter.RadioItemListener() {
            @Override
            public void onItemClicked(View v, RadioModel item, boolean isPlay) {
                activity.showRadioMenu(v, item);
            }

            @Override
            public void onItemAction(RadioModel item, boolean isAction) {
                // Main-list actions pass the fragment's listType rather than the 5 used for
                // section items.
                activity.handleRadioAction(item, listType, isAction);
            }
        });
        return adapter;
    }

    @Override
    public void setUpListUI() {
        setUpLayout(2);
        inflateFeatureHeader();
    }

    @Override
    ArrayList<RadioModel> prepareListModels(ArrayList<RadioModel> listItems, boolean isRefresh) {
        return processListModels(listItems, isRefresh);
    }

    @Override
    public ResultModel<RadioModel> loadListModels(int size, int pageNumber) {
        ResultModel<RadioModel> result = null;
        if (NetworkUtils.isOnline(activity)) {
            // Top radios are fetched only when size is 0, limited to 10. A failed or null fetch
            // leaves the previous topRadio in place, so earlier sections can still be shown.
            if (size == 0) {
                ResultModel<TopRadioModel> topRadioResult = RadioApi.getTopRadios(activity, 10);
                if (topRadioResult != null && topRadioResult.isResultOk()) {
                    topRadio = topRadioResult.firstModel();
                    if (topRadio != null) {
                        // Each section list is synced under the same type 5 as the main list
                        // below, and is skipped when that section is missing.
                        if (topRadio.getListEditorChoices() != null)
                            activity.dataManager.syncListModels(topRadio.getListEditorChoices().getListModels(), 5);
                        if (topRadio.getListNewReleases() != null)
                            activity.dataManager.syncListModels(topRadio.getListNewReleases().getListModels(), 5);
                    }
                }
            }
            // When offline, this is never reached: result stays null, nothing is synced and null
            // is returned.
            result = RadioApi.getRadios(activity, size, pageNumber);
        }

        if (result != null && result.isResultOk())
            activity.dataManager.syncListModels(result.getListModels(), 5);

        return result;
    }

    @Override
    public void notifyPlayingState(long androidId, boolean isPlaying) {
        super.notifyPlayingState(androidId, isPlaying);
        // Any exception from the section updates is printed and swallowed, so the parent's update
        // above still stands.
        try {
            if (activity != null && topRadio != null) {
                //New Releases
                ResultModel<RadioModel> result = topRadio.getListNewReleases();
                if (newReleasesAdapter != null && result != null && result.firstModel() != null) {
                    // The state update runs on the calling thread; only a non-negative position
                    // posts a refresh to the UI thread.
                    int pos = activity.dataManager.updatePlayingState(result.getListModels(), androidId, isPlaying);
                    if (pos >= 0) activity.runOnUiThread(() -> notifyNewReleaseAt(pos));
                }

                //Editor Choices
                result = topRadio.getListEditorChoices();
                if (editorChoicesAdapter != null && result != null && result.firstModel() != null) {
                    int pos = activity.dataManager.updatePlayingState(result.getListModels(), androidId, isPlaying);
                    if (pos >= 0) activity.runOnUiThread(() -> notifyEditorChoiceAt(pos));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    RadioModel createPlaceholderModel() {
        return new RadioModel(true);
    }

    private void inflateFeatureHeader() {
        // Inflated against the RecyclerView for its layout params but not attached;
        // RadioListAdapter receives its root in createAdapter.
        featureHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_feature, viewBinding.recyclerView, false);
    }
}
