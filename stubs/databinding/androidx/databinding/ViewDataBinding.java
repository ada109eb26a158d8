// Stand-in for the data-binding runtime (see DataBindingUtil).
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    /**
     * Only DataBindingUtil sets this here; the real class takes its root through its constructor.
     */
    View root;

    public View getRoot() {
        return root;
    }
}
