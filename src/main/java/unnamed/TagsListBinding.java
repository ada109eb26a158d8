/*
 * Binding for the tags_list layout that exposes its view pager and tab layout; inflate passes that
 * layout id to DataBindingUtil, which builds the binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.edithaapps.technomusicradio.R;
import com.google.android.material.tabs.TabLayout;

public class TagsListBinding extends ViewDataBinding {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public static TagsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflated root is added to parent; either way the
        // binding's getRoot gives that root.
        return DataBindingUtil.inflate(inflater, R.layout.tags_list, parent, attachToParent);
    }
}
