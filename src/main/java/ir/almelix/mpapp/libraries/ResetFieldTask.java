/*
 * Returns a file field to its empty state. It clears the stored value, swaps the clear icon for
 * the placeholder icon, restores the default label and hides the remove icon. It also re-enables
 * the action container so another file can be picked, and aligns the content to the start.
 */
package ir.almelix.mpapp.libraries;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import tasks.BaseTask;

public final class ResetFieldTask extends BaseTask {


    public final TextView valueText;
    public final IconicsImageView clearIcon;
    public final IconicsImageView placeholderIcon;
    public final TextView fileNameText;
    public final IconicsImageView removeIcon;
    public final LinearLayout actionContainer;
    public final LinearLayout alignContainer;

    public ResetFieldTask(TextView valueText, IconicsImageView clearIcon, IconicsImageView placeholderIcon, TextView fileNameText, IconicsImageView removeIcon, LinearLayout actionContainer, LinearLayout alignContainer) {
        this.valueText = valueText;
        this.clearIcon = clearIcon;
        this.placeholderIcon = placeholderIcon;
        this.fileNameText = fileNameText;
        this.removeIcon = removeIcon;
        this.actionContainer = actionContainer;
        this.alignContainer = alignContainer;
    }

    @Override
    public void execute() {
        valueText.setText("");
        clearIcon.setVisibility(View.GONE);
        placeholderIcon.setVisibility(View.VISIBLE);
        // The label gets a fixed text rather than one taken from the app's text resources.
        fileNameText.setText("\u0627\u0646\u062a\u062e\u0627\u0628 \u0641\u0627\u06cc\u0644");
        removeIcon.setVisibility(View.GONE);
        actionContainer.setEnabled(true);
        alignContainer.setGravity(Gravity.START);
    }
}
