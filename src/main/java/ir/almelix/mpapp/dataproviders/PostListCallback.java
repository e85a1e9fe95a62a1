/*
 * Maps each call outcome to at most one listener report. A 2xx body becomes a post list; statuses
 * 500 to 598 become a server error without reading the body; other statuses have their error body
 * parsed, and each failed read or parse step falls back to a less specific error from
 * onlineDao.errorFactory. A null listener silences every report, though bodies are still read.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Post;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for endpoints that return a list of posts.
 *
 * <p>Success bodies are parsed by {@link Post#fromJsonArray}; error bodies are
 * parsed as a {@link Bs5Response}.</p>
 */
public final class PostListCallback implements Callback<ResponseBody> {

    /**
     * Only dereferenced inside a listener null check, to reach the errorFactory that builds every
     * reported error.
     */
    public final OnlineDAO                  onlineDao;
    public final OnlineDAO.PostListListener listener;

    public PostListCallback(OnlineDAO onlineDao, OnlineDAO.PostListListener listener) {
        this.onlineDao = onlineDao;
        this.listener  = listener;
    }

    // ── onFailure ─────────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Retrofit calls this when no HTTP response arrived; the throwable is not inspected.
        if (listener != null) listener.onError(onlineDao.errorFactory.connectionError());
    }

    // ── onResponse ────────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String json;
            try {
                // string() buffers and closes the body; any exception here, including a missing
                // body, becomes a read error.
                json = response.body().string();
            } catch (Exception ex) {
                if (listener != null) listener.onError(onlineDao.errorFactory.readError());
                return;
            }
            try {
                List<Post> posts = Post.fromJsonArray(json);
                if (listener != null) listener.onSuccess(posts);
            } catch (JsonParseException ex) {
                if (listener != null) listener.onError(onlineDao.errorFactory.parseError());
            }
        } else {
            int httpCode = response.code();
            // Example: a 503 is reported as a server error here; a 404 goes on to the error body.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null) listener.onError(onlineDao.errorFactory.serverError());
                return;
            }
            String json;
            try {
                // Catching Exception also covers a missing error body, which yields an HTTP error
                // with the status code.
                json = response.errorBody().string();
            } catch (Exception ex) {
                if (listener != null) listener.onError(onlineDao.errorFactory.httpError(httpCode));
                return;
            }
            try {
                Bs5Response result = Bs5Response.fromJson(json);
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.create(result.getCode(), result.getFa()));
            } catch (JsonParseException ex) {
                // A non-JSON error body, such as an HTML page, leaves just the status code to
                // report.
                if (listener != null) listener.onError(onlineDao.errorFactory.httpError(httpCode));
            }
        }
    }

}
