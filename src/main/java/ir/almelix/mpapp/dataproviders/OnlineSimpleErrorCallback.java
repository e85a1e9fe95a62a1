/*
 * Turns each Retrofit reply into one Bs5Response delivered to onSuccess or one error from the
 * DAO's errorFactory delivered to onError. Reading and parsing are separate steps, so an
 * unreadable body and malformed JSON are told apart. Failed replies below the server-error range
 * have their error body parsed as a Bs5Response. Only when that fails does the status code alone
 * describe the error.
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
 * Same flow as the other bs5 callbacks.
 */
public final class OnlineSimpleErrorCallback implements Callback<ResponseBody> {
    /**
     * May be null; each callback below checks it before use.
     */
    public final OnlineDAO.OnlineBs5Listener listener;
    public final OnlineDAO dao;

    public OnlineSimpleErrorCallback(OnlineDAO dao, OnlineDAO.OnlineBs5Listener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String bodyString;
            try {
                // Reading the body to a string consumes it, so it is parsed from this string and
                // never read again.
                bodyString = response.body().string();
            } catch (IOException e) {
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

            if (code >= 500 && code < 599) {
                if (listener != null) listener.onError(dao.errorFactory.serverError());
            } else {
                String errorBodyString;
                try {
                    errorBodyString =
                            response.errorBody().string();
                } catch (Exception ex) {
                    // Any exception while reading the error body, not only IOException, leads to
                    // httpError with the status code.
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
        // No status code is available here, so every such failure maps to the same
        // connectionError.
        if (listener != null) listener.onError(dao.errorFactory.connectionError());
    }
}
