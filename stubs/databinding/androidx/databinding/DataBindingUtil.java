// Stand-in for the data-binding runtime: inflates a layout into the binding class that its root's tag names;
// each public field gets the view whose id is its name in snake case.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) parent.addView(root);
        try {
            T binding = (T) Class.forName((String) root.getTag()).getConstructor().newInstance();
            binding.root = root;
            for (Field field : binding.getClass().getFields()) {
                // Each public field is filled by reflection from the view whose id is its name in
                // snake case; the real runtime binds views in generated code.
                String id = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
                field.set(binding, root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName())));
            }
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
