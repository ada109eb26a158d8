/*
 * Tests the Live section, whose fragment is tagged section0, on each fresh activity from AppTest.
 * list looks up its RecyclerView anew on every call, and row waits until a position has a bound
 * view holder. The tests cover the first screen and its screenshot, the See more list, paging,
 * playback marks, favourites with the row menu, and the offline empty state.
 */
package com.zensarel.radiofmapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;
import com.edithaapps.technomusicradio.R;
import java.io.*;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

// The first test is also the start.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveTabTest extends AppTest {
    private RecyclerView list() {
        // Looked up on each call rather than kept, because launch() inside a test replaces the
        // activity and its fragments.
        return activity.getSupportFragmentManager().findFragmentByTag("section0").requireView().findViewById(R.id.recycler_view);
    }

    private View row(int pos) {
        // No holder exists until the adapter is filled and that position is laid out, so this
        // polls.
        waitUntil(() -> list().findViewHolderForAdapterPosition(pos) != null);
        return list().findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void startsWithFourSectionsAndTheLiveTab() throws IOException {
        // All four section labels, both headings and the first station must appear before the
        // screen is captured.
        for (String text : new String[]{"Live", "Podcast", "Search", "Tags", "Editor choices", "New releases", "Paris Electro Wave"}) waitFor(text);
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen: " + texts(root));
        // With NATIVE graphics mode, drawing the decor view gives real pixels. The bitmap matches
        // the window size and is saved as a lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/screenshots").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screenshots/main.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }

    @Test
    public void seeMoreOpensTheSectionsWholeList() {
        waitFor("See more").performClick();
        // The whole list opens in the container: the section heading, then rows of name, star and
        // menu.
        waitUntil(() -> texts(activity.findViewById(R.id.container)).startsWith("Editor choices|Detroit Techno City|☆|⋮|Amsterdam Trance FM|"));
        activity.onBackPressed();
        waitFor("New releases");
    }

    @Test
    public void theLastRowLoadsTheNextPage() {
        row(1);
        // Before scrolling, the adapter holds 12 items. Bringing position 11, the last, on screen
        // must raise this to exactly 13.
        assertEquals(1 + 10 + 1, list().getAdapter().getItemCount());
        list().scrollToPosition(11);
        waitUntil(() -> list().getAdapter().getItemCount() == 1 + 12);
    }

    @Test
    public void playingMarksTheStationUntilAnotherPlays() {
        // ShadowMediaPlayer prepares only registered sources; each gets a 1000 ms duration and no
        // preparation delay.
        for (int i = 1; i <= 2; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost/" + i + ".mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(1).performClick();
        waitFor("▶ Berlin Techno Bunker");
        row(2).performClick();
        waitFor("▶ Hamburg House Nights");
        // The second play must clear the first station's ▶ mark.
        assertFalse(texts(list()).contains("▶ Berlin"));
        row(3).performClick();
        // Only the first two URLs were registered, so the third row's stream is expected to fail
        // with this toast.
        assertEquals("This stream can't be played", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFavouriteStaysAfterTheTabReloadsAndTheRowMenuRemovesItAndShares() {
        row(1).findViewById(R.id.btn_favorite).performClick();
        // The relaunched activity has new views, so the filled star must come from stored state.
        launch();
        assertEquals("Berlin Techno Bunker|★|⋮|", texts(row(1)));
        assertEquals("Hamburg House Nights|☆|⋮|", texts(row(2)));
        row(1).findViewById(R.id.btn_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Remove from favourites", popup.getMenu().getItem(0).getTitle().toString());
        // The menu listener is called directly, not through a click on the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        // row(1) is fetched again on every poll because the holder may be rebound after removal.
        waitUntil(() -> texts(row(1)).contains("☆"));
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        // Sharing is expected to go through a chooser, whose EXTRA_INTENT carries the share intent
        // with the stream URL as its text.
        Intent shared = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://localhost/1.mp3", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheTabShowsItsEmptyState() {
        // With no active network the app sees no connection; relaunching makes the new activity
        // start offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        waitFor("Nothing to show");
    }
}
