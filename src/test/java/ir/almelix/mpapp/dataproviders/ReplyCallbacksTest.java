/*
 * Feeds each of fourteen Retrofit callbacks the same seven replies and checks that one Recorder
 * listener sees the same sequence from all of them. That sequence is the success value, then the
 * errors built by the OnlineDAO's errorFactory for bad JSON, a dropped body, a 503, a 404 with a
 * plain body and a failed call. A 409 instead passes on the body's own fa text.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Okio;
import retrofit2.Callback;
import retrofit2.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.activities.AppSession;

/** Every reply callback maps success and each error path the same way. */
@RunWith(RobolectricTestRunner.class)
public class ReplyCallbacksTest {

    /**
     * Cleared before each callback, so it holds only that callback's seven outcomes.
     */
    final List<String> seen = new ArrayList<>();

    final class Recorder implements OnlineDAO.OnlineBs5Listener, OnlineDAO.OnlineCommentsListener,
            OnlineDAO.PostListListener, OnlineDAO.SessionListListener {
        public void onError(SimpleError error) {
            seen.add("error " + error.getErrorMessage());
        }

        public void onSuccess(Bs5Response response) {
            seen.add("ok " + response.getFa());
        }

        /**
         * The raw List serves the comments, post and session list listeners alike; only the
         * element count is recorded.
         */
        public void onSuccess(List list) {
            seen.add("ok " + list.size());
        }
    }

    static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.parse("application/json"), text);
    }

    /** A body whose connection drops while it is read. */
    static ResponseBody dropped() {
        // Declares 100 bytes but throws on the first read, so the callback fails while reading the
        // body rather than while parsing it.
        return ResponseBody.create(MediaType.parse("application/json"), 100, Okio.buffer(Okio.source(new InputStream() {
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        })));
    }

    @Test
    public void everyCallbackMapsEachReply() {
        RootConfig config = new AppSession(RuntimeEnvironment.getApplication(), 23).getRootConfig();
        OnlineDAO dao = new OnlineDAO(config.getAppText(), config.getAppConfig(), RuntimeEnvironment.getApplication(), null);
        Recorder r = new Recorder();
        List<Callback<ResponseBody>> callbacks = List.of(new Bs5ResultCallback(dao, r), new Bs5ResultCallbackTwo(dao, r),
                new Bs5ResultCallbackThree(dao, r), new Bs5ResultCallbackFour(dao, r), new Bs5ResultCallbackFive(dao, r),
                new Bs5ResultCallbackSix(dao, r), new Bs5ResultCallbackSeven(dao, r), new Bs5ResultCallbackEight(dao, r),
                new OnlineBs5Callback(dao, r), new OnlineBs5ActivityCallback(dao, r), new OnlineSimpleErrorCallback(dao, r),
                new OnlineCommentsCallback(dao, r), new PostListCallback(dao, r), new SessionListCallback(dao, r));
        for (Callback<ResponseBody> callback : callbacks) {
            // The three list callbacks get a two-element JSON array; the rest get an object whose
            // fa the Recorder prints.
            boolean list = callback instanceof OnlineCommentsCallback || callback instanceof PostListCallback || callback instanceof SessionListCallback;
            seen.clear();
            callback.onResponse(null, Response.success(body(list ? "[{},{}]" : "{\"code\":200,\"fa\":\"done\"}")));
            callback.onResponse(null, Response.success(body("<html>")));
            callback.onResponse(null, Response.success(dropped()));
            // The body's "down" is expected to be ignored in favour of the factory's server error,
            // unlike the 409 next, whose fa "already sent" is passed on.
            callback.onResponse(null, Response.error(503, body("{\"code\":503,\"fa\":\"down\"}")));
            callback.onResponse(null, Response.error(409, body("{\"code\":409,\"fa\":\"already sent\"}")));
            callback.onResponse(null, Response.error(404, body("Not Found")));
            callback.onFailure(null, new IOException("refused"));
            // Expected texts come from errorFactory itself rather than literals, and the
            // callback's class name is the assertion message, so a failing run names the callback.
            assertEquals(callback.getClass().getSimpleName(), List.of(list ? "ok 2" : "ok done",
                    "error " + dao.errorFactory.parseError().getErrorMessage(),
                    "error " + dao.errorFactory.readError().getErrorMessage(),
                    "error " + dao.errorFactory.serverError().getErrorMessage(),
                    "error already sent",
                    "error " + dao.errorFactory.httpError(404).getErrorMessage(),
                    "error " + dao.errorFactory.connectionError().getErrorMessage()), seen);
        }
    }
}
