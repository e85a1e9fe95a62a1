/*
 * Applies the click rule for one option in a group of checkboxes, toggling freely for
 * multiple-choice items and keeping the selection exclusive otherwise.
 */
package ir.almelix.mpapp.libraries;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import ir.almelix.mpapp.models.postitems.subitems.FormDataItem;

import java.util.ArrayList;

public final class CheckBoxToggleClickListener implements View.OnClickListener {

    public final FormDataItem item;
    /**
     * Holds the group's AppCompatCheckBox views, and index must be a valid position in it.
     */
    public final ArrayList checkBoxes;
    public final int index;

    public CheckBoxToggleClickListener(FormDataItem item, ArrayList checkBoxes, int index) {
        this.item = item;
        this.checkBoxes = checkBoxes;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // Only an exact "1" after trimming means multiple choice. Any other value, such as "0" or
        // empty, takes the single-choice path, where clicking the checked box clears it and leaves
        // the group with none selected.
        if (item.getMultipleChoice().trim().equals("1")) {
            ((AppCompatCheckBox) checkBoxes.get(index)).toggle();
        } else if (((AppCompatCheckBox) checkBoxes.get(index)).isChecked()) {
            ((AppCompatCheckBox) checkBoxes.get(index)).setChecked(false);
        } else {
            // Single choice: clear the others before checking this one
            AppUtil.uncheckAll(checkBoxes);
            ((AppCompatCheckBox) checkBoxes.get(index)).setChecked(true);
        }
    }
}
