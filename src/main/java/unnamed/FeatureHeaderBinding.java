/*
 * Plain holder whose public fields point at the views of a feature header: a title and a section
 * container.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FeatureHeaderBinding extends ViewDataBinding {
    public LinearLayout layoutSections;
    public TextView tvTitle;
}
