/*
 * Shows a grid of genres under a search form and a search header, and starts a radio search from
 * the form. When online, loadListModels first fetches countries into fetchedCountries and then
 * returns the genre result. createAdapter passes the search header's root to GenreListAdapter,
 * which is why notifyItemAt shifts positions by one. setUpListUI must run before createAdapter,
 * because createAdapter reads searchHeader without a null check.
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
import com.zensarel.radiofmapp.model.GenreModel;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.GenreListAdapter;
import unnamed.NetworkUtils;
import unnamed.RadioApi;
import unnamed.SearchFormBinding;
import unnamed.SearchHeaderBinding;
import unnamed.ThemeUtils;

public class FragmentTabSearch extends XRadioListFragment<GenreModel> {
    /**
     * countries is only cleared in onDestroy. fetchedCountries keeps the last successful country
     * fetch.
     */
    private ArrayList<CountryModel> countries, fetchedCountries;
    private SearchFormBinding searchForm;
    private SearchHeaderBinding searchHeader;

    private void onGenreClicked(GenreModel genre) {
        activity.openGenre(genre);
    }

    @Override
    public void notifyItemAt(int pos) {
        // Once inflated, the search header sits at adapter position 0. For example, list index 2
        // is notified as position 3.
        super.notifyItemAt(searchHeader != null ? pos + 1 : pos);
    }

    @Override
    public void updateTheme(boolean dark) {
        super.updateTheme(dark);
        // Colours are resolved on every call. The bindings are checked for null because they stay
        // null until setUpListUI.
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
    public BaseListAdapter<GenreModel> createAdapter(ArrayList<GenreModel> list) {
        viewBinding.layoutTop.setVisibility(View.VISIBLE);

        // searchHeader must already be inflated by setUpListUI; its root is handed to the adapter
        // as the header row.
        BaseListAdapter<GenreModel> adapter = new GenreListAdapter(activity, list, searchHeader.getRoot());
        adapter.setOnItemClickListener((item) -> onGenreClicked(item));
        return adapter;
    }

    @Override
    public void setUpListUI() {
        int orientation = activity.getResources().getConfiguration().orientation;
        int spanCount = orientation != Configuration.ORIENTATION_LANDSCAPE ? 3 : 3;
        // Both branches yield 3, so the grid has 3 columns in either orientation.
        setUpGridLayout(3, spanCount);
        int hPadding = getResources().getDimensionPixelOffset(R.dimen.small_margin);
        viewBinding.recyclerView.setPadding(hPadding, 0, hPadding, 0);

        boolean dark = ThemeUtils.isDarkMode(activity);
        inflateSearchForm(dark);
        inflateSearchHeader(dark);
    }

    @Override
    public ResultModel<GenreModel> loadListModels(int size, int pageNumber) {
        if (NetworkUtils.isOnline(activity)) {
            // A failed country fetch is ignored, and the genre result is still returned.
            ResultModel<CountryModel> result = RadioApi.getCountries();
            if (result != null && result.isResultOk())
                fetchedCountries = result.getListModels();
            return RadioApi.getGenres();
        }
        // When offline, null is returned and fetchedCountries is left as it was.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countries != null) {
            countries.clear();
            countries = null;
        }
    }

    private void onSearchPerformed(String query) {
        activity.startSearch(query);
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            NetworkUtils.hideKeyboard(activity, searchForm.edSearch);

            String query = searchForm.edSearch.getText() != null ? searchForm.edSearch.getText().toString() : "";
            // A blank box hides the keyboard but starts no search. Otherwise the box is emptied
            // before the activity's search begins.
            if (!TextUtils.isEmpty(query)) {
                searchForm.edSearch.setText("");
                onSearchPerformed(query);
            }
            return true;
        }
        return false;
    }

    private void inflateSearchHeader(boolean dark) {
        // Inflated without attaching. Its root becomes the grid's header row in createAdapter, and
        // its inner list is prepared through setUpRecyclerView.
        searchHeader = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_search, viewBinding.recyclerView, false);
        if (dark) {
            int textColor = ContextCompat.getColor(activity, R.color.dark_text_main_color);
            searchHeader.tvTitle.setTextColor(textColor);
            searchHeader.tvSubtitle.setTextColor(textColor);
        }
        setUpRecyclerView(searchHeader.recyclerView);
    }

    private void inflateSearchForm(boolean dark) {
        // Inflated against layoutTop for its layout params, then added with full width below; the
        // dark branch recolours it only when it is first created.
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
