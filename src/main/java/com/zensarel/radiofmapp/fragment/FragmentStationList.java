/*
 * A FragmentTabLive variant that lists the stations of one RadioApi kind, shown on the drill-down
 * screens that MainActivity opens. Its title argument is both the heading and the query, and each
 * page it loads has its favourite flags restored before display.
 */
package com.zensarel.radiofmapp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.RadioModel;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import unnamed.NetworkUtils;
import unnamed.RadioApi;

// The stations of a RadioApi kind; the title is the query of a search or country.
public class FragmentStationList extends FragmentTabLive {
    /**
     * Title and kind are kept in the arguments, which survive recreation, and are read back on
     * every call.
     */
    public static FragmentStationList newInstance(String title, int kind) {
        FragmentStationList fragment = new FragmentStationList();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("kind", kind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUpListUI() {
        setUpLayout(2);
        // The root of item_grid is used as a TextView here, as BaseListAdapter.bind also does.
        TextView tvTitle = (TextView) getLayoutInflater().inflate(R.layout.item_grid, viewBinding.layoutTop, false);
        tvTitle.setText(getArguments().getString("title"));
        viewBinding.layoutTop.addView(tvTitle);
        viewBinding.layoutTop.setVisibility(View.VISIBLE);
    }

    @Override
    public ResultModel<RadioModel> loadListModels(int size, int pageNumber) {
        // Returns null when offline. onListLoaded treats null as a failure and shows the no-result
        // text only on the first load.
        if (!NetworkUtils.isOnline(activity)) return null;
        // Runs on the worker thread. size is the row offset, and pageNumber receives PAGE_SIZE and
        // is sent as the limit.
        ResultModel<RadioModel> result = RadioApi.getStations(getArguments().getInt("kind"), getArguments().getString("title"), size, pageNumber);
        // Favourite flags are taken from the saved type 5 ids before the rows reach the UI thread.
        if (result.isResultOk()) activity.dataManager.syncListModels(result.getListModels(), 5);
        return result;
    }
}
