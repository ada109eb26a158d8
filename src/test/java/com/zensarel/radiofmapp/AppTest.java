/*
 * Base for Robolectric UI tests on a 360x640 dp xxhdpi screen, each starting from a freshly set-up
 * MainActivity. waitUntil is the single polling loop, and waitFor and openSection build on it.
 * texts flattens the visible text into one string, used both for assertions and for failure
 * messages.
 */
package com.zensarel.radiofmapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTest {
    protected MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the UI and loads, for five seconds at most, until done holds. */
    protected void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor only advances the faked main-looper clock; this real 50 ms pause gives work
            // on other threads time to finish.
            LockSupport.parkNanos(50_000_000);
        }
        // On timeout the message lists every visible text, so a failure shows what the screen held
        // instead.
        assertTrue("shown: " + texts(activity.getWindow().getDecorView()), done.getAsBoolean());
    }

    protected TextView waitFor(String text) {
        ArrayList<View> found = new ArrayList<>();
        waitUntil(() -> {
            // Matching is case-insensitive and by substring. found is reused across polls, but the
            // loop stops at the first non-empty result, so get(0) is the first match in view
            // order.
            activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        return (TextView) found.get(0);
    }

    /**
     * Clicks the label's parent, so the section's label must sit directly in the clickable view.
     */
    protected void openSection(String title) {
        ((View) waitFor(title).getParent()).performClick();
    }

    protected String texts(View view) {
        // Hidden views add nothing, and neither do their children.
        if (!view.isShown()) return "";
        // Each TextView, buttons included, adds its text and a bar, so a station row reads "Berlin
        // Techno Bunker|☆|⋮|".
        StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }
}
