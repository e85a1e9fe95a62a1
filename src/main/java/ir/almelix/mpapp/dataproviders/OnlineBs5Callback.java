/*
 * Reports each Retrofit reply for a bs5-style endpoint to its listener as either a parsed
 * Bs5Response or an error object from the DAO's errorFactory. The body is read into a string
 * before it is parsed, so a read failure and malformed JSON give different errors. Failed replies
 * outside the server-error range get a second chance: their error body is parsed so the error can
 * carry the server's own code and getFa text.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;


import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OnlineBs5Callback implements Callback<ResponseBody> {
    public final OnlineDAO.OnlineBs5Listener listener;
    public final OnlineDAO dao;

    /**
     * A null listener makes every branch below report nothing, while a null dao would fail as soon
     * as an error is built.
     */
    public OnlineBs5Callback(OnlineDAO dao, OnlineDAO.OnlineBs5Listener listener) {
        this.dao = dao;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            String bodyString;
            try {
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
                // Reached when the text was read but is not valid JSON for a Bs5Response.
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
                    if (listener != null) listener.onError(dao.errorFactory.httpError(code));
                    return;
                }
                try {
                    Bs5Response bs5Response =
                            Bs5Response.fromJson(errorBodyString);
                    if (listener != null)
                        listener.onError(dao.errorFactory.create(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException ex) {
                    // A non-JSON error page, say an HTML 404, falls back to an error keyed only by
                    // the status code.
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
