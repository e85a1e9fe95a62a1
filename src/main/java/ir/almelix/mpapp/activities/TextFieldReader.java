package ir.almelix.mpapp.activities;

import android.widget.EditText;

public final class TextFieldReader {

    /** The input's text, without surrounding spaces. */
    public static String read(EditText input) {
        return input.getText().toString().trim();
    }
}
