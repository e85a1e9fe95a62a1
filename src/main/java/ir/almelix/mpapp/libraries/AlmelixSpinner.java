/*
 * Fills a drop-down from strings with the prompt placed first, resets it to the prompt, and reads
 * the chosen option as text.
 */
package ir.almelix.mpapp.libraries;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/** A form's drop-down; its first entry, the prompt, counts as not selected. */
public class AlmelixSpinner extends AppCompatSpinner {

    public AlmelixSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> options) {
        List<String> items = new ArrayList<>();
        // The prompt takes position 0, so options [a, b] become [prompt, a, b] and picking b
        // selects position 2.
        items.add(String.valueOf(getPrompt()));
        items.addAll(options);
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items));
    }

    public void reset() {
        setSelection(0);
    }

    /**
     * This overrides View's selected state, so any caller of isSelected gets the answer to whether
     * a real option is chosen.
     */
    @Override
    public boolean isSelected() {
        return getSelectedItemPosition() > 0;
    }

    /** The chosen option, or "" when none is. */
    public String getSelectedItemStringData() {
        return isSelected() ? getSelectedItem().toString() : "";
    }
}
