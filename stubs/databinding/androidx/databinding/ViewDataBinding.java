// Stand-in for the data-binding runtime: a binding of the views of a layout (see DataBindingUtil).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    View root;

    public View getRoot() {
        return root;
    }
}
