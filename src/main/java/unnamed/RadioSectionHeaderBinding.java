/*
 * Holds a section header's views: a title, a see-more text and a nested RecyclerView.
 */
package unnamed;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RadioSectionHeaderBinding extends ViewDataBinding {
    public TextView tvTitle;
    public TextView tvSeeMore;
    public RecyclerView recyclerView;
}
