/*
 * Holds view references for an article layout; the constructor stores four of its seven arguments
 * in public final fields and drops the card, title and justified text views.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.codesgood.views.JustifiedTextView;

public final class ArticleBinding {
    /**
     * Nothing is copied or checked here, so a null argument becomes a null field.
     */
    public ArticleBinding(LinearLayout rootLayout,
                   CardView cardView,
                   LinearLayout contentLayout,
                   TextView titleTextView,
                   JustifiedTextView justifiedTextView,
                   LinearLayout footerTextView,
                   WebView webView){
        this.rootView = rootLayout;
        this.contentLayout = contentLayout;
        this.footer_textview = footerTextView;
        this.webView = webView;
    }

    public final LinearLayout rootView;

    public final LinearLayout contentLayout;

    public final LinearLayout footer_textview;

    public final WebView webView;

}
