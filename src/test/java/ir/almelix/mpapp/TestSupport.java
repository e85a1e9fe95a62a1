package ir.almelix.mpapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import ir.almelix.mpapp.activities.AppSession;
import server.StandInServer;

/** Test support: the server stand-in, waiting for replies, a signed-in user, the shown message. */
public final class TestSupport {

    public static StandInServer start() throws Exception {
        StandInServer server = StandInServer.start();
        new AppSession(RuntimeEnvironment.getApplication(), 23).put("server_url", server.url());
        return server;
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets a second pass, so that a message (snackbar) waiting for the one before it to slide away
     * shows, even one left over from an earlier test.
     */
    public static void settleMessages() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The text of the message (snackbar) shown last on the activity. */
    public static String snackbar(Activity activity) {
        settleMessages();
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Signs a user in by storing the user object in the root config. */
    public static void signIn(String userJson) {
        AppSession session = new AppSession(RuntimeEnvironment.getApplication(), 23);
        String json = session.getRootConfig().toJson();
        session.saveRootConfig(json.substring(0, json.length() - 1) + ",\"userObject\":" + userJson + "}");
    }
}
