/*
 * Base for every paged list screen. On view creation it binds the activity, lets the subclass
 * build its layout, applies dark mode and loads the first page. Each load runs on a background
 * thread and its result is posted back to the UI thread. The adapter asks for later pages through
 * onLoadMore, and prepareListModels decides how a page merges into listModels. The class also
 * remembers the single row marked playing, so only the rows that changed are redrawn.
 */
package com.zensarel.radiofmapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.MainActivity;
import com.zensarel.radiofmapp.ypylibs.fragment.YPYFragment;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.TabsLayoutBinding;
import unnamed.ThemeUtils;

public abstract class XRadioListFragment<T> extends YPYFragment<TabsLayoutBinding> {
    public static final int PAGE_SIZE = 10;

    /**
     * Set in setUpUI.
     */
    public MainActivity activity;
    /**
     * 5 is the favourites type in DataManager.
     */
    public int listType = 5;
    public BaseListAdapter<T> adapter;
    /**
     * Replaced on each load by what prepareListModels returns, and null after onDestroy.
     */
    private ArrayList<T> listModels;
    /**
     * The trailing load-more row currently in listModels, or null.
     */
    private T placeholder;
    /**
     * Blocks a second request while one is running. It is read and written only on the UI thread.
     */
    private boolean isLoading;
    /**
     * The row last marked playing, so its mark can be redrawn when another row takes it.
     */
    private int playingPos = -1;

    /**
     * Called on every refresh and on every theme rebuild, with the current listModels.
     */
    public abstract BaseListAdapter<T> createAdapter(ArrayList<T> list);

    public abstract void setUpListUI();

    /**
     * Runs on a background thread. Returning null or a failed result counts as a failure.
     */
    public abstract ResultModel<T> loadListModels(int size, int pageNumber);

    /**
     * By default only the latest page is kept. processListModels is the appending alternative.
     */
    ArrayList<T> prepareListModels(ArrayList<T> listItems, boolean isRefresh) {
        return listItems;
    }

    /**
     * Null means no load-more row. A non-null value also makes updateTheme rebuild the adapter.
     */
    T createPlaceholderModel() {
        return null;
    }

    @Override
    protected TabsLayoutBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.tabs_layout, container, false);
    }

    @Override
    public void setUpUI() {
        activity = (MainActivity) requireActivity();
        setUpListUI();
        if (ThemeUtils.isDarkMode(activity)) updateTheme(true);
        startLoad(true);
    }

    private void startLoad(boolean isRefresh) {
        if (isLoading) return;
        isLoading = true;
        // Gives the offset of the next page, which is the row count minus the trailing
        // placeholder. For example, 10 stations plus a placeholder give size 10. A refresh starts
        // at 0.
        int size = isRefresh ? 0 : listModels.size() - 1;
        // Keeps the network call off the UI thread and posts the result back with runOnUiThread.
        new Thread(() -> {
            ResultModel<T> result = loadListModels(size, PAGE_SIZE);
            activity.runOnUiThread(() -> onListLoaded(result, isRefresh));
        }).start();
    }

    private void onListLoaded(ResultModel<T> result, boolean isRefresh) {
        isLoading = false;
        // The view may be gone by the time the load returns, in which case nothing is touched.
        if (getView() == null || result == null || !result.isResultOk()) {
            // A failed later page leaves the list as it is. Only a failed first load shows the
            // no-result text.
            if (isRefresh && getView() != null) viewBinding.tvNoResult.setVisibility(View.VISIBLE);
            return;
        }
        listModels = prepareListModels(result.getListModels(), isRefresh);
        if (isRefresh) {
            showList();
            viewBinding.tvNoResult.setVisibility(listModels.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // Relies on prepareListModels returning the same list object the adapter was built
            // with, as processListModels does.
            adapter.notifyDataSetChanged();
        }
    }

    private void showList() {
        // Builds a new adapter on each refresh, wired to fetch the next page when the placeholder
        // row binds.
        adapter = createAdapter(listModels);
        adapter.onLoadMore = () -> startLoad(false);
        viewBinding.recyclerView.setAdapter(adapter);
    }

    // After a full page, the list ends with a placeholder that loads the next page when shown.
    ArrayList<T> processListModels(ArrayList<T> listItems, boolean isRefresh) {
        // A refresh starts a new list, so the previous adapter keeps its old list.
        if (isRefresh) listModels = new ArrayList<>();
        // Drops the previous placeholder before appending. remove(null) changes nothing unless the
        // list holds a null.
        listModels.remove(placeholder);
        listModels.addAll(listItems);
        // Only a full page adds a placeholder. For example, 10 items with PAGE_SIZE 10 add one,
        // while 7 items end the list.
        placeholder = listItems.size() >= PAGE_SIZE ? createPlaceholderModel() : null;
        if (placeholder != null) listModels.add(placeholder);
        return listModels;
    }

    public void setUpLayout(int type) {
        // Ignores type and always sets up a vertical linear list.
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    public void setUpGridLayout(int type, int spanCount) {
        GridLayoutManager manager = new GridLayoutManager(activity, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span the full width and other rows take one cell. With spanCount 3, the
                // header fills a line and items sit three to a line.
                return adapter.getItemViewType(position) == BaseListAdapter.TYPE_HEADER ? spanCount : 1;
            }
        });
        viewBinding.recyclerView.setLayoutManager(manager);
    }

    public void setUpRecyclerView(RecyclerView recyclerView) {
        // Sets up a horizontal list for a RecyclerView nested in a header.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    }

    public void notifyItemAt(int pos) {
        adapter.notifyItemChanged(pos);
    }

    // Refreshes the rows that have and had the mark.
    public void notifyPlayingState(long androidId, boolean isPlaying) {
        // There is nothing to mark before the first load or after onDestroy.
        if (listModels == null) return;
        int pos = activity.dataManager.updatePlayingState(listModels, androidId, isPlaying);
        // Redraws the old row first so its mark disappears, then the new row. Moving from row 2 to
        // row 5 redraws only rows 2 and 5. A pos of -1 still clears the old row.
        if (playingPos >= 0) notifyItemAt(playingPos);
        playingPos = pos;
        if (pos >= 0) notifyItemAt(pos);
    }

    public void updateTheme(boolean dark) {
        // Dark mode uses a black background and light mode a white one. The no-result text takes
        // the matching secondary text colour.
        viewBinding.getRoot().setBackgroundResource(dark ? android.R.color.black : android.R.color.white);
        viewBinding.tvNoResult.setTextColor(ContextCompat.getColor(activity, dark ? R.color.dark_text_second_color : R.color.light_text_second_color));
        // A paged list rebuilds its headers in the new colours.
        if (adapter != null && createPlaceholderModel() != null) showList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the rows makes a later notifyPlayingState return early.
        if (listModels != null) {
            listModels.clear();
            listModels = null;
        }
    }
}
