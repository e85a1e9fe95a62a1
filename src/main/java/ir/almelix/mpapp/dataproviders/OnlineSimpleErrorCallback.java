package ir.almelix.mpapp.dataproviders;

import com.google.gson.JsonParseException;

import errors.ErrorFactory;

import ir.almelix.mpapp.activities.SimpleErrorActivity;
import ir.almelix.mpapp.models.Bs5Response;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Same flow as the other bs5 callbacks, but every listener call goes through a cast to
 * SimpleErrorActivity.
 */
public final class OnlineSimpleErrorCallback implements Callback<ResponseBody> {
    public final OnlineDAO.OnlineSimpleErrorListener listener;
    public final OnlineDAO dao;

    public OnlineSimpleErrorCallback(OnlineDAO dao, SimpleErrorActivity listener) {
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
                // The cast cannot fail: the final field is only ever set from the constructor's
                // SimpleErrorActivity parameter.
                if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.readError());
                bodyString = "";
            }
            try {
                Bs5Response bs5Response =
                        Bs5Response.fromJson(bodyString);
                if (listener != null) ((SimpleErrorActivity) listener).onSuccess(bs5Response);
            } catch (JsonParseException ex) {
                if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.parseError());
            }
        } else {
            int code = response.code();

            // 5xx replies up to 598 report a generic server error without reading the body.
            if (code >= 500 && code < 599) {
                if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.serverError());
            } else {
                String errorBodyString;
                try {
                    errorBodyString =
                            response.errorBody().string();
                } catch (Exception ex) {
                    if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.httpError(code));
                    return;
                }
                // A parsed error body gives the server's own code and message; if it is not JSON,
                // the HTTP status is reported instead.
                try {
                    Bs5Response bs5Response =
                            Bs5Response.fromJson(errorBodyString);
                    if (listener != null)
                        ((SimpleErrorActivity) listener).onError(ErrorFactory.fromResponse(bs5Response.getCode(), bs5Response.getFa()));
                } catch (JsonParseException ex) {
                    if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.httpError(code));
                }
            }
        }
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failures, not HTTP errors, land here; the cause is not passed on.
        if (listener != null) ((SimpleErrorActivity) listener).onError(dao.errorFactory.connectionError());
    }
}
