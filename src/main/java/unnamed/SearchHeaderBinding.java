/*
 * Holds a search header's views: title, subtitle, a nested RecyclerView and a countries layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SearchHeaderBinding extends ViewDataBinding {
    public TextView tvTitle;
    public TextView tvSubtitle;
    public RecyclerView recyclerView;
    public View layoutCountries;
}
