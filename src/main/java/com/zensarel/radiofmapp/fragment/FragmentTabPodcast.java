/*
 * Shows a grid of countries below a search box that starts a podcast search. When online,
 * loadListModels stores a country fetch in fetchedCountries. createAdapter then moves that list
 * into countries and builds both the search header's horizontal strip and the main grid from it,
 * rather than from the list argument. setUpListUI inflates the search form into layoutTop and the
 * search header before any adapter is created, and updateTheme recolours both after a theme
 * switch.
 */
package com.zensarel.radiofmapp.fragment;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.CountryModel;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.CountryListAdapter;
import unnamed.NetworkUtils;
import unnamed.RadioApi;
import unnamed.SearchFormBinding;
import unnamed.SearchHeaderBinding;
import unnamed.ThemeUtils;

public class FragmentTabPodcast extends XRadioListFragment<CountryModel> {
    /**
     * countries is the list the adapters show. fetchedCountries holds the last successful fetch
     * and becomes countries in updateCountryList.
     */
    private ArrayList<CountryModel> countries, fetchedCountries;
    private SearchFormBinding searchForm;
    private SearchHeaderBinding searchHeader;

    private void onCountryClicked(CountryModel country) {
        activity.openCountry(country);
    }

    private void onCountryPicked(CountryModel country) {
        activity.openCountry(country);
    }

    @Override
    public void notifyItemAt(int pos) {
        // The search header is not a row of the grid adapter, so list index pos is sent as it is.
        super.notifyItemAt(pos);
    }

    @Override
    public void updateTheme(boolean dark) {
        super.updateTheme(dark);
        // Colours are resolved on every call. Each binding is checked for null because both stay
        // null until setUpListUI inflates them.
        int textColor = ContextCompat.getColor(activity, dark ? R.color.dark_text_main_color : R.color.light_text_main_color);
        int secondTextColor = ContextCompat.getColor(activity, dark ? R.color.dark_text_second_color : R.color.light_text_second_color);

        if (searchHeader != null) {
            searchHeader.tvTitle.setTextColor(textColor);
            searchHeader.tvSubtitle.setTextColor(textColor);
        }
        if (searchForm != null) {
            searchForm.tvSearchTitle.setTextColor(textColor);
            searchForm.edSearch.setTextColor(textColor);
            searchForm.edSearch.setHintTextColor(secondTextColor);
            androidx.core.widget.ImageViewCompat.setImageTintList(searchForm.imgSearch, ContextCompat.getColorStateList(activity, dark ? R.color.dark_text_hint_color : R.color.light_text_hint_color));
            searchForm.layoutSearch.setBackgroundResource(dark ? R.drawable.bg_dark_edit_search : R.drawable.bg_light_edit_search);
        }
    }

    @Override
    public BaseListAdapter<CountryModel> createAdapter(ArrayList<CountryModel> list) {
        // layoutTop holds the search form, so it is made visible when the adapter is built.
        viewBinding.layoutTop.setVisibility(View.VISIBLE);
        updateCountryList();

        // Built from countries as just refreshed by updateCountryList, so the grid and the header
        // strip show the same list object.
        BaseListAdapter<CountryModel> adapter = new CountryListAdapter(activity, countries);
        adapter.setOnItemClickListener((item) -> onCountryClicked(item));
        return adapter;
    }

    @Override
    public void setUpListUI() {
        // Portrait uses 3 columns and landscape uses 2.
        int spanCount = activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        setUpGridLayout(1, spanCount);
        int hPadding = getResources().getDimensionPixelOffset(R.dimen.small_margin);
        // Only left and right padding is set; top and bottom stay at 0.
        viewBinding.recyclerView.setPadding(hPadding, 0, hPadding, 0);

        boolean dark = ThemeUtils.isDarkMode(activity);
        inflateSearchForm(dark);
        inflateSearchHeader(dark);
    }

    @Override
    public ResultModel<CountryModel> loadListModels(int size, int pageNumber) {
        if (NetworkUtils.isOnline(activity)) {
            ResultModel<CountryModel> result = RadioApi.getCountries();
            // A failed or null result leaves fetchedCountries at its previous value, so the strip
            // keeps the last good list.
            if (result != null && result.isResultOk())
                fetchedCountries = result.getListModels();
            return RadioApi.getCountries();
        }
        // Offline, null is returned and fetchedCountries is not touched.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // countries may be the same object as fetchedCountries, so clearing it here empties that
        // list too.
        if (countries != null) {
            countries.clear();
            countries = null;
        }
    }

    private void onSearchPerformed(String query) {
        activity.startPodcastSearch(query);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed. Returning false for any other action lets the editor
        // handle it normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            NetworkUtils.hideKeyboard(activity, searchForm.edSearch);

            String query = searchForm.edSearch.getText() != null ? searchForm.edSearch.getText().toString() : "";
            // An empty query still hides the keyboard and consumes the action, but starts no
            // search. A non-empty query clears the box before the activity opens the search.
            if (!TextUtils.isEmpty(query)) {
                searchForm.edSearch.setText("");
                onSearchPerformed(query);
            }
            return true;
        }
        return false;
    }

    private void updateCountryList() {
        // The old adapter is detached first, so it is not left showing a list that is about to be
        // cleared.
        searchHeader.recyclerView.setAdapter(null);
        // Clearing is skipped when countries already is fetchedCountries; otherwise the freshly
        // fetched data would be emptied along with the old list.
        if (countries != null && countries != fetchedCountries) {
            countries.clear();
            countries = null;
        }

        countries = fetchedCountries;
        // The strip shows only with at least one country. For example, a null fetch gives size 0,
        // so the strip is GONE and no adapter is set.
        int vis = View.GONE;
        int size = countries != null ? countries.size() : 0;
        if (size > 0) {
            vis = View.VISIBLE;
        }
        searchHeader.layoutCountries.setVisibility(vis);

        if (size > 0) {
            BaseListAdapter<CountryModel> adapter = new CountryListAdapter(activity, countries);
            adapter.setOnItemClickListener((item) -> onCountryPicked(item));
            searchHeader.recyclerView.setAdapter(adapter);
        }
    }

    private void inflateSearchHeader(boolean dark) {
        // Inflated but not attached here; its strip is prepared through setUpRecyclerView and
        // filled later in updateCountryList.
        searchHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_search, viewBinding.recyclerView, false);
        if (dark) {
            int textColor = ContextCompat.getColor(activity, R.color.dark_text_main_color);
            searchHeader.tvTitle.setTextColor(textColor);
            searchHeader.tvSubtitle.setTextColor(textColor);
        }
        setUpRecyclerView(searchHeader.recyclerView);
    }

    private void inflateSearchForm(boolean dark) {
        // Inflated against layoutTop for its layout params, then added to it explicitly at full
        // width.
        searchForm = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_form_search, viewBinding.layoutTop, false);

        if (dark) {
            int textColor = ContextCompat.getColor(activity, R.color.dark_text_main_color);
            int secondTextColor = ContextCompat.getColor(activity, R.color.dark_text_second_color);
            searchForm.tvSearchTitle.setTextColor(textColor);
            searchForm.edSearch.setTextColor(textColor);
            searchForm.edSearch.setHintTextColor(secondTextColor);
            searchForm.layoutSearch.setBackgroundResource(R.drawable.bg_dark_edit_search);
            androidx.core.widget.ImageViewCompat.setImageTintList(searchForm.imgSearch, ContextCompat.getColorStateList(activity, R.color.dark_text_second_color));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewBinding.layoutTop.addView(searchForm.getRoot(), params);

        searchForm.edSearch.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));
    }
}
