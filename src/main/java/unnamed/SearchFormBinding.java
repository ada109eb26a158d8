/*
 * Holds a search form's views: a title, the query field, a search icon and a layout view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class SearchFormBinding extends ViewDataBinding {
    public TextView tvSearchTitle;
    public EditText edSearch;
    public ImageView imgSearch;
    public View layoutSearch;
}
