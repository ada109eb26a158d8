/*
 * Holds the views of tabs_layout used by every list fragment: the list, a top container that
 * subclasses may fill, and the no-result text.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TabsLayoutBinding extends ViewDataBinding {
    public RecyclerView recyclerView;
    public LinearLayout layoutTop;
    public TextView tvNoResult;
}
