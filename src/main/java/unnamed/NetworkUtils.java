/*
 * Static helpers over system services. isOnline reports whether an active network is connected,
 * and hideKeyboard closes the soft keyboard for the window of the given view.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class NetworkUtils {
    public static boolean isOnline(Context context) {
        NetworkInfo info = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // Having no active network counts as offline.
        return info != null && info.isConnected();
    }

    public static void hideKeyboard(Context context, View view) {
        context.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
