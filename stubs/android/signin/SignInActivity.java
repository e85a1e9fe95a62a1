package signin;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the app's sign-in service (action type "105"), which is not rebuilt here: a plain
 * screen that says so. It signs no one in.
 */
public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        text.setText("Sign-in service stand-in: signing in is not available here.");
        setContentView(text);
    }
}
