/*
 * Keeps one Retrofit instance with a Gson converter and rebuilds it whenever the radio.server
 * system property names a different base URL. The method is synchronized so RadioApi's worker
 * threads share a single client. Async callbacks are posted to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    // By default the stand-in server on this machine.
    public static final String DEFAULT_URL = "http://localhost:8390/";
    private static Retrofit retrofit;

    public static synchronized Retrofit getClient() {
        String url = System.getProperty("radio.server", DEFAULT_URL);
        // Compares the current base URL with the property as exact strings.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            retrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return retrofit;
    }
}
