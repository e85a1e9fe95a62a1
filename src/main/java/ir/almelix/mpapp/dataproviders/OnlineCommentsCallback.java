/*
 * Handles the reply of a request that returns a list of comments: a successful body is parsed as a
 * JSON array into Comment objects and handed to onSuccess. Failures use the same error shape as
 * the bs5 callbacks, because here too a failed reply's error body is parsed as a single
 * Bs5Response, not as comments. Each outcome, including a failure in onFailure, leads to at most
 * one listener call, with errors built by the DAO's errorFactory.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OnlineCommentsCallback implements Callback<ResponseBody> {
    public final OnlineDAO.OnlineCommentsListener listener;
    public final OnlineDAO dao;

    public OnlineCommentsCallback(OnlineDAO dao, OnlineDAO.OnlineCommentsListener listener) {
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
                // The success body is read as an array of comments, unlike the error body below,
                // which is read as one Bs5Response.
                List<Comment> comments = Comment.fromJsonArray(bodyString);
                if (listener != null) listener.onSuccess(comments);
            } catch (JsonParseException ex) {
                if (listener != null) listener.onError(dao.errorFactory.parseError());
            }
        } else {
            int code = response.code();

            // Server-range codes are reported without touching the error body, so no server text
            // reaches the listener for them.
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
                    // The error keeps the server's code and getFa text: a 403 whose body parses
                    // yields create with those two values rather than httpError(403).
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
