package binding;

import android.view.View;

/**
 * View lookup of the binding classes.
 */
public final class ViewFinder {

    /** The view with the id under root, or null. */
    public static View findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    /** The view with the id under root; a layout without it fails here, naming the id. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T require(int id, View root) {
        View view = findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }
}
