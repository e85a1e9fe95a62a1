/*
 * Maps a Retrofit reply to one listener call: a parsed Bs5Response on success, or otherwise an
 * error object built by the DAO's errorFactory. A successful body is read to a string and then
 * parsed. Replies in the server-error range skip the body. Other failed replies try to parse their
 * error body as a Bs5Response, so that its getCode and getFa values shape the error. Failures that
 * reach onFailure become a connection error.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Net callback for methods that their responses conforms bs5 standards.
 */
public final class OnlineBs5ActivityCallback implements Callback<ResponseBody> {
    /**
     * A null listener silently drops every result.
     */
    public final OnlineDAO.OnlineBs5Listener listener;
    /**
     * Used only for its errorFactory, which builds every error object sent to the listener.
     */
    public final OnlineDAO dao;

    public OnlineBs5ActivityCallback(OnlineDAO dao, OnlineDAO.OnlineBs5Listener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // isSuccessful covers the 2xx codes, so a 201, for example, also takes this parse path.
        if (response.isSuccessful()) {
            String bodyString;
            try {
                bodyString = response.body().string();
            } catch (IOException e) {
                // string() reads the whole body at once, so a failure here means the bytes could
                // not be read; it is reported as readError, not parseError.
                if (listener != null) listener.onError(dao.errorFactory.readError());
                return;
            }
            try {
                Bs5Response bs5Response =
                        Bs5Response.fromJson(bodyString);
                if (listener != null) listener.onSuccess(bs5Response);
            } catch (JsonParseException ex) {
                if (listener != null) listener.onError(dao.errorFactory.parseError());
            }
        } else {
            int code = response.code();

            // A 503, for example, yields serverError without its error body ever being read.
            if (code >= 500 && code < 599) {
                if (listener != null) listener.onError(dao.errorFactory.serverError());
            } else {
                String errorBodyString;
                try {
                    errorBodyString =
                            response.errorBody().string();
                } catch (Exception ex) {
                    if (listener != null) listener.onError(dao.errorFactory.httpError(code));
                    return;
                }
                try {
                    Bs5Response bs5Response =
                            Bs5Response.fromJson(errorBodyString);
                    if (listener != null)
                        listener.onError(dao.errorFactory.create(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException ex) {
                    if (listener != null) listener.onError(dao.errorFactory.httpError(code));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        if (listener != null) listener.onError(dao.errorFactory.connectionError());
    }
}
