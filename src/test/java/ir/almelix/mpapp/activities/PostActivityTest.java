/*
 * Robolectric tests load posts into PostActivity and check that each item's tap opens its own
 * target. They also cover the font-size preference, the player and the countdown, and the errors
 * shown when the server is down or the post is unknown. open passes the post id and waits for the
 * progress view to hide. tap clicks a view and reports what, if anything, was started.
 */
package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {

    StandInServer server;

    @After
    public void stop() {
        // Allows for a test that never started a server.
        if (server != null) server.stop();
    }

    PostActivity open(String postId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", postId).putExtra("row", "5");
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        TestSupport.await(() -> activity.binding.progress.getVisibility() == View.GONE);
        return activity;
    }

    /** What a tap on the view opens: a web address, or the screen's class. */
    static String tap(PostActivity activity, View view) {
        view.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Gives null when nothing started, the data string when the intent carries data, and
        // otherwise the target class name, as with the sign-in screen.
        return started == null ? null : started.getData() != null ? started.getDataString() : started.getComponent().getClassName();
    }

    @Test
    public void postShowsItsItemsWhoseTapsRunTheirOwnActions() throws Exception {
        server = TestSupport.start();
        // The font-size preference is saved before opening, and the article text then measures 20.
        new AppSession(RuntimeEnvironment.getApplication(), 23).put("user_selected_font_size", "20");
        PostActivity activity = open("1");
        View items = activity.binding.itemsLayout;
        // Post 1 yields six rows.
        assertEquals(6, activity.rows.size());
        assertEquals(20f, ((TextView) items.findViewById(R.id.article_text)).getTextSize(), 0.01);

        assertEquals("https://example.com/poster", tap(activity, items.findViewById(R.id.image)));
        assertEquals("https://example.com/math", tap(activity, items.findViewById(R.id.image1)));
        assertEquals("signin.SignInActivity", tap(activity, items.findViewById(R.id.image2)));
        ViewGroup slides = items.findViewById(R.id.slides);
        assertEquals("https://example.com/slide-1", tap(activity, slides.getChildAt(0)));
        assertEquals("https://example.com/slide-2", tap(activity, slides.getChildAt(1)));
        // The third slide opens nothing, so tap gives null.
        assertNull(tap(activity, slides.getChildAt(2)));
        assertEquals("https://example.com/slide-4", tap(activity, slides.getChildAt(3)));

        // After loading, the scroll view has moved off the top.
        assertTrue(activity.binding.scrollView.getScrollY() > 0);
        activity.binding.playerClose.performClick();
        assertEquals(View.GONE, activity.binding.playerLayout.getVisibility());

        // Advancing the main looper 300 seconds runs the countdown down to zero, shown in Persian
        // digits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300));
        assertEquals("۰۰ : ۰۰ : ۰۰", ((TextView) items.findViewById(R.id.countdown_text)).getText().toString());
    }

    @Test
    public void noServerOrAnUnknownPostShowsTheErrorAndNoRows() throws Exception {
        // No server is running yet, so the snackbar holds errorFactory's connection error message.
        PostActivity activity = open("1");
        assertEquals(activity.onlineDao.errorFactory.connectionError().getErrorMessage(), TestSupport.snackbar(activity));

        server = TestSupport.start();
        activity = open("9");
        // With the server up, an unknown post id 9 gives the not-found message and no rows.
        assertEquals("مطلبی با شناسه ۹ پیدا نشد", TestSupport.snackbar(activity));
        assertEquals(0, activity.rows.size());
    }
}
