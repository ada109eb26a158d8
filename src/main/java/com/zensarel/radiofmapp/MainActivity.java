/*
 * Hosts four tab sections as fragments in one container and switches between them by hiding and
 * showing. Drill-down lists for see more, country, genre and search are pushed onto the back stack
 * above the sections. The activity owns the single MediaPlayer. List fragments call back here for
 * favourites, the row menu and playback. Favourite edits, the playing mark and dark mode are then
 * fanned out to every list fragment that currently has a view.
 */
package com.zensarel.radiofmapp;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.edithaapps.technomusicradio.R;
import com.google.android.material.tabs.TabLayout;
import com.zensarel.radiofmapp.fragment.FragmentStationList;
import com.zensarel.radiofmapp.fragment.FragmentTabLive;
import com.zensarel.radiofmapp.fragment.FragmentTabPodcast;
import com.zensarel.radiofmapp.fragment.FragmentTabSearch;
import com.zensarel.radiofmapp.fragment.FragmentTagWiseList;
import com.zensarel.radiofmapp.fragment.FragmentTagsList;
import com.zensarel.radiofmapp.fragment.XRadioListFragment;
import com.zensarel.radiofmapp.model.CountryModel;
import com.zensarel.radiofmapp.model.GenreModel;
import com.zensarel.radiofmapp.model.RadioModel;

import java.util.ArrayList;
import java.util.function.Consumer;

import unnamed.RadioApi;
import unnamed.ThemeUtils;

public class MainActivity extends AppCompatActivity {
    public DataManager dataManager;
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Created before the section fragments are committed, because their setup and their loads
        // read activity.dataManager.
        dataManager = new DataManager(this);

        // Sections are added only on a fresh start, since after recreation the FragmentManager
        // restores the tagged sections itself. commitNow makes sure they exist before showSection
        // looks them up by tag.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new FragmentTabLive(), "section0")
                    .add(R.id.container, new FragmentTabPodcast(), "section1").add(R.id.container, new FragmentTabSearch(), "section2")
                    .add(R.id.container, new FragmentTagsList(), "section3").commitNow();
        }

        TabLayout tabs = findViewById(R.id.sections);
        // Adds one tab per title, and a tab's position is the index given to showSection. The
        // array order must therefore follow the tags section0 to section3.
        for (String title : getResources().getStringArray(R.array.sections)) tabs.addTab(tabs.newTab().setText(title));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showSection(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab also pops any screens opened over its section.
                onTabSelected(tab);
            }
        });
        // The first addTab selected tab 0 before the listener existed, so the other sections are
        // hidden by hand here.
        showSection(0);
    }

    private void showSection(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // Drops every drill-down screen first. Popping undoes the hides done in openScreen, and
        // the loop below then hides all sections but the chosen one.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < 4; i++) {
            Fragment section = fm.findFragmentByTag("section" + i);
            if (i == index) ft.show(section);
            else ft.hide(section);
        }
        ft.commitNow();
    }

    private void openScreen(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides whatever is visible, sections and earlier drill-downs alike, so the new screen
        // draws alone. The back stack entry reverses the hide and the add on Back.
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (!shown.isHidden()) ft.hide(shown);
        }
        ft.add(R.id.container, fragment).addToBackStack(null).commit();
    }

    private void forEachList(Consumer<XRadioListFragment<?>> action) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Skips fragments without a view, whose viewBinding and adapter are not usable.
            if (fragment instanceof XRadioListFragment && fragment.getView() != null) action.accept((XRadioListFragment<?>) fragment);
        }
    }

    public void goToSeeMore(String title, int status) {
        openScreen(FragmentStationList.newInstance(title, status));
    }

    public void openCountry(CountryModel country) {
        // The country name serves as both the screen title and the station query.
        openScreen(FragmentStationList.newInstance(country.getName(), RadioApi.BY_COUNTRY));
    }

    public void startSearch(String query) {
        openScreen(FragmentStationList.newInstance(query, RadioApi.BY_NAME));
    }

    public void startPodcastSearch(String query) {
        // Podcast searches run the same station name search.
        startSearch(query);
    }

    public void openGenre(GenreModel genre) {
        openScreen(FragmentTagWiseList.newInstance(genre.getName()));
    }

    public void handleRadioAction(RadioModel item, int type, boolean isAction) {
        // true saves the station under the list type, false removes it, and the model's flag
        // follows either way.
        dataManager.setSaved(item, type, isAction);
    }

    public void showRadioMenu(View view, RadioModel item) {
        PopupMenu popup = new PopupMenu(this, view);
        // The first entry toggles the favourite and its wording follows the current state. The
        // second entry shares the station.
        popup.getMenu().add(item.isFavorite() ? R.string.remove_favorite : R.string.add_favorite);
        popup.getMenu().add(R.string.share);
        popup.setOnMenuItemClickListener(menuItem -> {
            // Compared by identity with the first entry added above.
            if (menuItem == popup.getMenu().getItem(0)) {
                handleRadioAction(item, 5, !item.isFavorite());
                // Redraws every list with a view so the new mark shows.
                forEachList(list -> {
                    if (list.adapter != null) list.adapter.notifyDataSetChanged();
                });
            } else {
                // Shares the stream URL as plain text, with the station name as the chooser title.
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, item.getUrl());
                startActivity(Intent.createChooser(share, item.getName()));
            }
            return true;
        });
        popup.show();
    }

    public void startPlayingList(RadioModel item, ArrayList<RadioModel> list) {
        // Only one player exists, so the previous stream is released before a new one is built.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        // Shows a toast and returns true, which marks the error as handled so no completion
        // callback follows.
        MediaPlayer.OnErrorListener onError = (player, what, extra) -> {
            Toast.makeText(this, R.string.error_play, Toast.LENGTH_SHORT).show();
            return true;
        };
        try {
            mediaPlayer.setDataSource(item.getUrl());
        } catch (Exception e) {
            // A URL the player rejects takes the same error path by hand and stops before prepare.
            onError.onError(mediaPlayer, 0, 0);
            return;
        }
        mediaPlayer.setOnErrorListener(onError);
        // Playback starts only when the asynchronous prepare has finished.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // The list is the queue: the next station plays when one ends.
        mediaPlayer.setOnCompletionListener(player -> {
            // Finds the next station by position. With item at row 9 of 12, row 10 plays next,
            // unless row 10 is the load-more placeholder, which ends the chain. If item is not in
            // the list, indexOf gives -1 and row 0 plays.
            int next = list.indexOf(item) + 1;
            if (next < list.size() && !list.get(next).isLoadMore()) startPlayingList(list.get(next), list);
        });
        mediaPlayer.prepareAsync();
        // Marks the station as playing in every list with a view at once, before the stream is
        // prepared.
        forEachList(fragment -> fragment.notifyPlayingState(item.getId(), true));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single checkable item that reflects the stored dark mode.
        menu.add(R.string.dark_mode).setCheckable(true).setChecked(ThemeUtils.isDarkMode(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle is the only menu item, so any selection flips the mode.
        boolean dark = !ThemeUtils.isDarkMode(this);
        item.setChecked(dark);
        ThemeUtils.setDarkMode(this, dark);
        // Lists created later read the mode themselves in setUpUI.
        forEachList(fragment -> fragment.updateTheme(dark));
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the stream when the activity goes away.
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
