/*
 * Keeps the dark-mode choice as boolean dark_mode in private settings preferences, false when
 * unset; apply writes asynchronously.
 */
package unnamed;

import android.content.Context;

public class ThemeUtils {
    public static boolean isDarkMode(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("dark_mode", false);
    }

    public static void setDarkMode(Context context, boolean dark) {
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("dark_mode", dark).apply();
    }
}
