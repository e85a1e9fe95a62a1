/*
 * Turns the HTTP outcome of a poll request into exactly one listener call: a parsed poll on
 * success, otherwise an error from the DAO's error factory.
 */
package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the poll's requests (its load and a vote): both reply with the full poll,
 * parsed by {@link FullPollVal#fromJson}; errors map as in the other reply callbacks.
 */
public final class PollVoteResultCallback implements Callback<ResponseBody> {

    public final OnlineDAO onlineDao;
    public final OnlineDAO.FullPollCallback listener;

    public PollVoteResultCallback(OnlineDAO onlineDao, OnlineDAO.FullPollCallback listener) {
        this.onlineDao = onlineDao;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        listener.onError(onlineDao.errorFactory.connectionError());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int code = response.code();
        // A status from 500 to 598 reports a server error at once, without reading the body.
        if (code >= 500 && code < 599) {
            listener.onError(onlineDao.errorFactory.serverError());
            return;
        }
        String json;
        try {
            // Any failure while reading the body, including a missing body, is caught: a success
            // gives a read error, and any other status gives an HTTP error with its code.
            json = response.isSuccessful() ? response.body().string() : response.errorBody().string();
        } catch (Exception e) {
            listener.onError(response.isSuccessful() ? onlineDao.errorFactory.readError() : onlineDao.errorFactory.httpError(code));
            return;
        }
        try {
            if (response.isSuccessful()) {
                listener.onSuccess(FullPollVal.fromJson(json));
            } else {
                // An error body is read as the server's envelope, and its code and fa message
                // become the error.
                Bs5Response result = Bs5Response.fromJson(json);
                listener.onError(onlineDao.errorFactory.create(result.getCode(), result.getFa()));
            }
        } catch (JsonParseException e) {
            // A body that does not parse gives a parse error for a success, or an HTTP error
            // carrying the status for anything else.
            listener.onError(response.isSuccessful() ? onlineDao.errorFactory.parseError() : onlineDao.errorFactory.httpError(code));
        }
    }
}
