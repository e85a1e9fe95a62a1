/*
 * Holds one view reference for a card layout: the constructor keeps only the TextView and ignores
 * its other four arguments.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mikepenz.iconics.view.IconicsImageView;

public final class CardBinding {

    public CardBinding(LinearLayout rootView, CardView cardView, LinearLayout linearLayout, IconicsImageView iconsImageView, TextView textView) {
        this.titleText = textView;
    }

    public final TextView titleText;
}
