/*
 * Robolectric checks of poll voting inside PostActivity against a StandInServer. A signed-in vote
 * is counted once and its percentages show, also on reopening. Signed-out, ended or unknown polls
 * send no vote, and two polls in one post take votes and show results separately. The helpers read
 * option rows from the poll_items list, settle pending main-looper work before reading text, and
 * read vote counts straight from the server's polls data.
 */
package ir.almelix.mpapp.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.almelix.mpapp.R;
import ir.almelix.mpapp.TestSupport;
import ir.almelix.mpapp.activities.PostActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    StandInServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Returns once viewContext.fullPoll is set, which the tests treat as the poll having loaded.
     */
    PostActivity open(String postId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("post_id", postId);
        PostActivity activity = Robolectric.buildActivity(PostActivity.class, intent).setup().get();
        TestSupport.await(() -> activity.viewContext.fullPoll != null);
        return activity;
    }

    static View option(PostActivity activity, int index) {
        return ((ViewGroup) activity.findViewById(R.id.poll_items)).getChildAt(index);
    }

    /**
     * Advances the main looper by one second first, running anything posted within that time, so
     * the text read is settled.
     */
    static String text(View parent, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * poll indexes the polls array in the server's data and option the items of that entry;
     * neither is an id.
     */
    int votes(int poll, int option) {
        return server.data.getAsJsonArray("polls").get(poll).getAsJsonObject().getAsJsonArray("items").get(option).getAsJsonObject().get("votes").getAsInt();
    }

    @Test
    public void aVoteIsCountedOnceAndItsResultsShowAgainOnReopen() throws Exception {
        server = TestSupport.start();
        TestSupport.signIn("{\"id\":\"7\"}");
        PostActivity activity = open("3");
        assertEquals(View.GONE, option(activity, 2).findViewById(R.id.poll_option_result).getVisibility());
        // The second click must not send a second vote: the count is expected to become 1, not 2,
        // and no toast should appear.
        option(activity, 2).findViewById(R.id.poll_option_title).performClick();
        option(activity, 2).findViewById(R.id.poll_option_title).performClick();
        TestSupport.await(() -> !activity.viewContext.voteInProgress);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, votes(0, 2));
        // Worked check: option 0 starts with 2 votes and option 1 with 1, so after this vote
        // option 2 has 1 of 4, or 25%, and option 0 has 2 of 4, or 50%.
        assertEquals("۲۵%", text(option(activity, 2), R.id.poll_option_percent));
        assertEquals("۵۰%", text(option(activity, 0), R.id.poll_option_percent));
        assertEquals("۴ رأی", text(activity.binding.itemsLayout, R.id.poll_votes));

        // On reopening, the earlier vote should make the results show without a click. A new click
        // should then get the already-voted toast while option 0 stays at 2.
        PostActivity reopened = open("3");
        TestSupport.await(() -> option(reopened, 1).findViewById(R.id.poll_option_result).getVisibility() == View.VISIBLE);
        assertEquals("۲۵%", text(option(reopened, 1), R.id.poll_option_percent));
        option(reopened, 0).findViewById(R.id.poll_option_title).performClick();
        TestSupport.await(() -> !reopened.viewContext.voteInProgress);
        assertEquals("شما پیش‌تر در این نظرسنجی رأی داده‌اید", ShadowToast.getTextOfLatestToast());
        assertEquals(2, votes(0, 0));
    }

    @Test
    public void signedOutEndedOrMissingPollsSendNoVote() throws Exception {
        server = TestSupport.start();
        PostActivity activity = open("3");
        // Not signed in: the click should open a dialog with appText's login-needed text and start
        // no vote.
        option(activity, 0).findViewById(R.id.poll_option_title).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.viewContext.appText.getYouNeedLoginToVote(), message.getText().toString());
        assertEquals(false, activity.viewContext.voteInProgress);

        TestSupport.signIn("{\"id\":\"7\"}");
        // Post 4's poll has ended, so the click should show appText's ended message and leave the
        // server count at 1.
        PostActivity ended = open("4");
        option(ended, 1).findViewById(R.id.poll_option_title).performClick();
        assertEquals(ended.viewContext.appText.getPollHasEnded(), ShadowToast.getTextOfLatestToast());
        assertEquals(false, ended.viewContext.voteInProgress);
        assertEquals(1, votes(1, 1));

        View row = ended.getLayoutInflater().inflate(R.layout.post_item_poll, null, false);
        // A row for poll id 9, which the data lacks, should end in the error state with a
        // not-found message naming 9, retry shown and loading hidden.
        new FormViewContext.PollUiState(ended.viewContext, row, "9").load();
        TestSupport.await(() -> row.findViewById(R.id.poll_error).getVisibility() == View.VISIBLE);
        assertEquals("نظرسنجی با شناسه 9 پیدا نشد", text(row, R.id.poll_error_message));
        assertEquals(View.VISIBLE, row.findViewById(R.id.poll_retry).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.poll_loading).getVisibility());
    }

    @Test
    public void twoPollsOfOnePostEachTakeAVoteAndShowTheirOwnResults() throws Exception {
        server = TestSupport.start();
        // The added entry, third in polls, has id 3, with option a at 0 votes and b at 1; post 9
        // holds poll 1 and this one.
        server.data.getAsJsonArray("polls").add(new JsonParser().parse("{\"poll\":{\"id\":3,\"title\":\"?\",\"active\":1},"
                + "\"items\":[{\"id\":1,\"title\":\"a\",\"votes\":0,\"voters\":\"\"},{\"id\":2,\"title\":\"b\",\"votes\":1,\"voters\":\"MTE=\"}]}"));
        server.data.getAsJsonArray("post").add(new JsonParser().parse("{\"id\":\"9\",\"title\":\"?\",\"items\":[{\"type\":\"poll\",\"pollId\":\"1\"},{\"type\":\"poll\",\"pollId\":\"3\"}]}"));
        TestSupport.signIn("{\"id\":\"7\"}");
        PostActivity activity = open("9");
        ViewGroup first = activity.binding.itemsLayout.getChildAt(0).findViewById(R.id.poll_items);
        ViewGroup second = activity.binding.itemsLayout.getChildAt(1).findViewById(R.id.poll_items);
        // Each poll fills its own option list, so both must reach their counts, 3 and 2, before
        // any click.
        TestSupport.await(() -> first.getChildCount() == 3 && second.getChildCount() == 2);
        second.getChildAt(0).findViewById(R.id.poll_option_title).performClick();
        // voteInProgress lives on the shared viewContext, so each vote is awaited before the next
        // click.
        TestSupport.await(() -> !activity.viewContext.voteInProgress);
        first.getChildAt(2).findViewById(R.id.poll_option_title).performClick();
        TestSupport.await(() -> !activity.viewContext.voteInProgress);
        // After one vote each, a has 1 of 2 votes, or 50%, and the first poll's third option has 1
        // of 4, or 25%.
        assertEquals("۵۰%", text(second.getChildAt(0), R.id.poll_option_percent));
        assertEquals("۲۵%", text(first.getChildAt(2), R.id.poll_option_percent));
        assertEquals(1, votes(0, 2));
        assertEquals(1, votes(2, 0));
    }
}
