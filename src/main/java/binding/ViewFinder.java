package binding;

import android.view.View;

/**
 * View lookup of the binding classes: the view with the id under root, or null.
 */
public final class ViewFinder {

    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }
}
