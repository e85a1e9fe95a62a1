/*
 * Inflates the post_item_webview layout and wraps its root and its WebView in an immutable holder.
 * The root fills both rootView and contentLayout, so the layout's root must be a LinearLayout or
 * the casts fail.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import binding.ViewFinder;
import ir.almelix.mpapp.R;

public final class PostItemBinding {
    public PostItemBinding(LinearLayout rootView,
                           LinearLayout contentLayout,
                           WebView webView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final WebView webView;

    public static PostItemBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached, and the root's XML layout parameters are not
        // applied.
        View view = inflater.inflate(R.layout.post_item_webview,null, false);

        int id = R.id.webView;
        WebView webView = (WebView) ViewFinder.findChildViewById(id, view);

        // A layout lacking the webView id fails at once with the id's resource name, rather than
        // returning a binding that holds null.
        if (webView == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new PostItemBinding((LinearLayout)view,(LinearLayout)view, webView);
    }
}
