/*
 * Loads the stations for one tag over Retrofit and shows them in a three-column staggered grid,
 * with a progress bar while the request is pending. newInstance stores the tag in the arguments,
 * onCreate copies it into tagName, and onCreateView binds the views and starts the request. The
 * load therefore runs again each time the view is recreated. Both callbacks return early when the
 * fragment has no context, so a late reply after detachment touches no views.
 */
package com.zensarel.radiofmapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.CountriesResponseItem;
import com.zensarel.radiofmapp.services.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.RetrofitClient;
import unnamed.TagResultAdapter;

public class FragmentTagWiseList extends Fragment {

    /**
     * Points to the last instance whose onCreate ran; each new page replaces it.
     */
    public static FragmentTagWiseList currentInstance;

    /**
     * Both views are bound in onCreateView and used by the request callbacks.
     */
    RecyclerView recyclerView;
    ProgressBar progressBar;

    /**
     * Read from the arguments only while still null, so a value set directly before onCreate takes
     * precedence.
     */
    public String tagName = null;

    private void loadTagList(){

        progressBar.setVisibility(View.VISIBLE);

        ApiInterface apiInterface = RetrofitClient.getClient().create(ApiInterface.class);
        apiInterface.getTagWiseList(tagName).enqueue(new Callback<List<CountriesResponseItem>>() {
            @Override
            public void onResponse(Call<List<CountriesResponseItem>> call, Response<List<CountriesResponseItem>> response) {
                // On Android, Retrofit delivers enqueue callbacks on the main thread, so the views
                // are updated directly here.
                if (getContext() == null) return;
                progressBar.setVisibility(View.GONE);

                // A new adapter and layout manager are set on each response, replacing any from an
                // earlier load.
                TagResultAdapter adapter = new TagResultAdapter(getContext(), response.body(), false);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<CountriesResponseItem>> call, Throwable t) {
                if (getContext() == null) return;
                // The progress bar is hidden on failure as well, so it never stays visible after
                // the request ends.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getContext(), ""+t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }


    public static FragmentTagWiseList newInstance(String tagName) {
        FragmentTagWiseList fragment = new FragmentTagWiseList();
        Bundle args = new Bundle();
        // The "tag" key must match the one read back in onCreate.
        args.putString("tag", tagName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;

        if(getArguments() != null && tagName == null){
            tagName = getArguments().getString("tag");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tag_wise_list, container, false);
        progressBar = view.findViewById(R.id.progressbar);
        recyclerView = view.findViewById(R.id.recycler_view_tags);
        // The request starts only after both views are found, because the callbacks use them.
        loadTagList();
        return view;
    }
}
