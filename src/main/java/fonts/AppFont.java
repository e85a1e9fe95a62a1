package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces by font name: assets/fonts/&lt;name&gt;.ttf when the app ships it, else the
 * system font, in bold or regular.
 */
public final class AppFont {

    public final Context context;

    public AppFont(Context context) {
        this.context = context;
    }

    public Typeface getTypeface(String font, boolean bold) {
        Typeface base = Typeface.DEFAULT;
        try {
            base = Typeface.createFromAsset(context.getAssets(), "fonts/" + font + ".ttf");
        } catch (RuntimeException e) {
            // no such font in the assets: the system font
        }
        return Typeface.create(base, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
