package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Session;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for endpoints that return a list of sessions.
 *
 * <p>Success bodies are parsed by {@link Session#fromJsonArray}; error bodies
 * are parsed as a {@link Bs5Response}. HTTP 5xx responses are reported as a
 * server error without reading the body.</p>
 */
public final class SessionListCallback implements Callback<ResponseBody> {

    public final OnlineDAO                    onlineDao;
    public final OnlineDAO.SessionListListener listener;

    /**
     * onlineDao is required for its errorFactory. listener may be null, in which case sessions and
     * errors are both dropped.
     */
    public SessionListCallback(OnlineDAO onlineDao, OnlineDAO.SessionListListener listener) {
        this.onlineDao = onlineDao;
        this.listener  = listener;
    }

    // ── onFailure ─────────────────────────────────────────────────────────────

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The cause in t is ignored, so timeouts and other transport failures all arrive as
        // connectionError.
        if (listener != null)
            listener.onError(onlineDao.errorFactory.connectionError());
    }

    // ── onResponse ────────────────────────────────────────────────────────────

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            // Success: body is a JSON array.
            String json;
            try {
                // string() consumes the body, so it is read once and held in json.
                json = response.body().string();
            } catch (IOException ex) {
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.readError());
                return;
            }
            try {
                // Only JsonParseException is turned into parseError. Other exceptions from
                // Session.fromJsonArray are not caught here.
                List<Session> result = Session.fromJsonArray(json);
                if (listener != null) listener.onSuccess(result);
            } catch (JsonParseException ex) {
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.parseError());
            }
        } else {
            // Error: server errors are reported without reading the body.
            int httpCode = response.code();
            // The upper bound is exclusive, so this path covers codes 500 through 598.
            if (httpCode >= 500 && httpCode < 599) {
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.serverError());
                return;
            }
            // Other errors: body is parsed as a Bs5 envelope.
            String json;
            try {
                // Any exception, not only an I/O failure, ends with httpError carrying the status
                // code.
                json = response.errorBody().string();
            } catch (Exception ex) {
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.httpError(httpCode));
                return;
            }
            try {
                Bs5Response errBody = Bs5Response.fromJson(json);
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.create(
                            errBody.getCode(), errBody.getFa()));
            } catch (JsonParseException ex) {
                // An error body that is not a valid envelope still reports the HTTP status, via
                // httpError.
                if (listener != null)
                    listener.onError(onlineDao.errorFactory.httpError(httpCode));
            }
        }
    }

}
