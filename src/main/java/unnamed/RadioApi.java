/*
 * Turns ApiInterface calls into ResultModels for the list fragments. Every call runs
 * synchronously, so callers must stay off the UI thread. Each request builds a fresh ApiInterface
 * from RetrofitClient's shared Retrofit. Request failures never throw, because execute catches
 * them.
 */
package unnamed;

import android.content.Context;

import com.edithaapps.technomusicradio.R;
import com.zensarel.radiofmapp.model.CountryModel;
import com.zensarel.radiofmapp.model.GenreModel;
import com.zensarel.radiofmapp.model.RadioModel;
import com.zensarel.radiofmapp.model.TopRadioModel;
import com.zensarel.radiofmapp.services.ApiInterface;
import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// Blocking calls. A station list's status is its kind; a failure's is -1.
public class RadioApi {
    /**
     * The kinds index KINDS, so the two orders must match. For example, BY_COUNTRY 4 sends
     * "country".
     */
    public static final int ALL = 0, EDITOR_CHOICES = 1, NEW_RELEASES = 2, BY_NAME = 3, BY_COUNTRY = 4;
    private static final String[] KINDS = {"all", "votes", "date", "name", "country"};

    public static ResultModel<RadioModel> getStations(int kind, String query, int offset, int limit) {
        // A kind outside 0 to 4 throws ArrayIndexOutOfBoundsException before any request is made.
        return execute(api().getStations(KINDS[kind], query, offset, limit), kind);
    }

    public static ResultModel<RadioModel> getRadios(Context context, int size, int pageNumber) {
        // context is unused. size is the offset and pageNumber the limit.
        return getStations(ALL, null, size, pageNumber);
    }

    public static ResultModel<TopRadioModel> getTopRadios(Context context, int number) {
        // Makes two requests in turn, each taking the first number stations of its kind. A failed
        // section keeps its kind status and title but has a null list.
        TopRadioModel top = new TopRadioModel(getSection(context, EDITOR_CHOICES, R.string.title_editor_choices, number),
                getSection(context, NEW_RELEASES, R.string.title_new_releases, number));
        // The pair always reports status 0, even if both sections failed.
        return new ResultModel<>(0, null, new ArrayList<>(Collections.singletonList(top)));
    }

    public static ResultModel<CountryModel> getCountries() {
        return execute(api().getCountries(), 0);
    }

    public static ResultModel<GenreModel> getGenres() {
        return execute(api().getTags(), 0);
    }

    private static ResultModel<RadioModel> getSection(Context context, int kind, int titleId, int number) {
        // The section title is carried in msg.
        return new ResultModel<>(kind, context.getString(titleId), getStations(kind, null, 0, number).getListModels());
    }

    private static ApiInterface api() {
        return RetrofitClient.getClient().create(ApiInterface.class);
    }

    private static <T> ResultModel<T> execute(Call<List<T>> call, int status) {
        try {
            Response<List<T>> response = call.execute();
            // A non-2xx response or an empty body becomes status -1 with the HTTP message.
            if (response.isSuccessful() && response.body() != null)
                return new ResultModel<>(status, null, new ArrayList<>(response.body()));
            return new ResultModel<>(-1, response.message(), null);
        } catch (Exception e) {
            // Network and parse errors also end here.
            return new ResultModel<>(-1, e.getMessage(), null);
        }
    }
}
