/*
 * Tests the other three sections of MainActivity, each starting from a fresh activity.
 * waitForScreen compares the container's whole flattened text. tagPage finds a Tags page by the
 * tag it was built for. They cover the country and genre lists, search, tag pages, an unreachable
 * server and the dark-mode switch, whose choice must survive a relaunch.
 */
package com.zensarel.radiofmapp;

import static org.junit.Assert.*;

import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.edithaapps.technomusicradio.R;
import com.google.android.material.tabs.TabLayout;
import com.zensarel.radiofmapp.fragment.FragmentTagWiseList;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class TabsTest extends AppTest {
    private void waitForScreen(String texts) {
        waitUntil(() -> texts(activity.findViewById(R.id.container)).equals(texts));
    }

    private String tagPage(String tag) {
        // section3 holds the Tags pager; its child fragments are assumed to all be
        // FragmentTagWiseList pages.
        for (Fragment page : activity.getSupportFragmentManager().findFragmentByTag("section3").getChildFragmentManager().getFragments())
            if (tag.equals(((FragmentTagWiseList) page).tagName)) return texts(page.requireView());
        // Null while no page for that tag exists yet, which keeps the callers' waitUntil polling.
        return null;
    }

    @Test
    public void aCountryOpensItsStations() {
        openSection("Podcast");
        waitFor("Germany (2)").performClick();
        waitForScreen("Germany|Berlin Techno Bunker|☆|⋮|Hamburg House Nights|☆|⋮|");
    }

    @Test
    public void aGenreOpensItsTagPage() {
        openSection("Search");
        waitFor("trance (2)").performClick();
        // Tag pages list names only, without the star and menu of other station rows.
        waitForScreen("Amsterdam Trance FM|Rotterdam Psy Radio|");
    }

    @Test
    public void aSearchListsTheStationsWhoseNameMatchesAndAnEmptyOneNothing() {
        openSection("Search");
        EditText field = ((View) waitFor("Search stations").getParent()).findViewById(R.id.ed_search);
        // With the field empty, searching must open nothing, so the back stack stays at zero.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        field.setText("Techno");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForScreen("Techno|Berlin Techno Bunker|☆|⋮|Detroit Techno City|☆|⋮|");
        // A search clears the field afterwards.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void eachTagPageListsTheStationsOfItsTag() {
        openSection("Tags");
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // There are 14 tabs, so the last one, hiphop, is at index 13.
        assertEquals(14, tabs.getTabCount());
        assertEquals("hiphop", tabs.getTabAt(13).getText());
        waitUntil(() -> "Berlin Techno Bunker|Detroit Techno City|".equals(tagPage("techno")));
        tabs.getTabAt(5).select();
        waitUntil(() -> "Hamburg House Nights|Detroit Techno City|Chicago House Radio|Ibiza Dance Beach|".equals(tagPage("house")));
    }

    @Test
    public void anUnreachableServerShowsEmptyListsAndTheError() {
        // Port 1 on loopback is expected to refuse connections. finally clears the property, so
        // later tests use the default server.
        System.setProperty("radio.server", "http://localhost:1/");
        try {
            launch();
            waitFor("Nothing to show");
            openSection("Tags");
            // The failed load leaves the techno page empty and toasts an error that names the
            // host.
            waitUntil(() -> "".equals(tagPage("techno")) && ShadowToast.getTextOfLatestToast().contains("localhost"));
            int shown = ShadowToast.shownToastCount();
            ViewPager pager = activity.findViewById(R.id.view_pager);
            // Jumping to pages not loaded yet makes new pages load and fail; only at least three
            // more toasts are required.
            pager.setCurrentItem(5, false);
            pager.setCurrentItem(13, false);
            waitUntil(() -> ShadowToast.shownToastCount() >= shown + 3);
        } finally {
            System.clearProperty("radio.server");
        }
    }

    private String titleColorAfter(boolean switchMode) {
        // A bare RoboMenuItem, with no id set, is expected to toggle dark mode.
        if (switchMode) activity.onOptionsItemSelected(new RoboMenuItem());
        openSection("Podcast");
        return Integer.toHexString(waitFor("Search stations").getCurrentTextColor());
    }

    @Test
    public void theDarkModeSwitchRecoloursTheTabsAndIsKept() {
        // Light mode gives dark grey text; dark mode gives white.
        assertEquals("ff212121", titleColorAfter(false));
        assertEquals("ffffffff", titleColorAfter(true));
        launch();
        // After relaunch the stored dark mode still applies, and switching once more returns to
        // light.
        assertEquals("ffffffff", titleColorAfter(false));
        assertEquals("ff212121", titleColorAfter(true));
    }
}
