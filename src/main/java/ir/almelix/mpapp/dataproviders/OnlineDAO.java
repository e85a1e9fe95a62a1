package ir.almelix.mpapp.dataproviders;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.List;

import errors.ErrorFactory;
import ir.almelix.mpapp.R;
import ir.almelix.mpapp.activities.AppSession;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import network.RequestHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's access to its server. Every request is a {@link MajorRequestJson} sent through
 * {@link #api}; replies reach their callbacks on the main thread. The server address is the
 * server_url setting (the stored preference of that name, else the app's resource), and the
 * request key is the api_key resource.
 */
public final class OnlineDAO {

    public final AppText appText;
    public final AppConfig appConfig;
    public final Context context;
    /** The screen's own reply listener, handed in by the screen that builds this DAO. */
    public final OnlineBs5Listener listener;
    public final String apiKey;
    public final Api api;
    public final ErrorFactory errorFactory = new ErrorFactory();

    public OnlineDAO(AppText appText, AppConfig appConfig, Context context, OnlineBs5Listener listener) {
        this.appText = appText;
        this.appConfig = appConfig;
        this.context = context;
        this.listener = listener;
        this.apiKey = context.getString(R.string.api_key);
        String serverUrl = new AppSession(context, 23).getPreference("server_url");
        this.api = new Retrofit.Builder()
                .baseUrl(serverUrl.equals("") ? context.getString(R.string.server_url) : serverUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(Api.class);
    }

    /** The server's one endpoint. */
    public interface Api {
        @POST("api")
        Call<ResponseBody> send(@Body MajorRequestJson request);
    }

    /** A reply in the server's envelope. */
    public interface OnlineBs5Listener {
        void onError(SimpleError error);

        void onSuccess(Bs5Response response);
    }

    public interface OnlineCommentsListener {
        void onError(SimpleError error);

        void onSuccess(List<Comment> comments);
    }

    public interface PostListListener {
        void onError(SimpleError error);

        void onSuccess(List<Post> posts);
    }

    public interface SessionListListener {
        void onError(SimpleError error);

        void onSuccess(List<Session> sessions);
    }

    /** The reply of the poll's requests: the full poll. */
    public interface FullPollCallback {
        void onError(SimpleError error);

        void onSuccess(FullPollVal poll);
    }

    /** Progress messages of a long request, and its error. */
    public interface OnlineStringListener {
        void onError(SimpleError error);

        void onMessage(String message);
    }

    /** Where the reply of the quiz start goes (RequestHelper.enqueue); the quiz screen sets it. */
    public OnlineBs5Listener startQuizListener;

    public interface FormSubmitListener {
        void onError(SimpleError error);

        void onSuccess(FullFormVal form);
    }

    /** Form/get: the form of the given id. */
    public void getFullForm(String formId, FormSubmitListener listener) {
        MajorRequestJson request = new MajorRequestJson(apiKey, "Form", "get", RequestHelper.createParams("packagename", "client.example", "id", formId));
        api.send(request).enqueue(new OnlineBs5Callback(this, new OnlineBs5Listener() {
            @Override
            public void onError(SimpleError error) {
                listener.onError(error);
            }

            @Override
            public void onSuccess(Bs5Response response) {
                if (response.getData() != null && response.getData().isJsonObject()) {
                    listener.onSuccess(new Gson().fromJson(response.getData(), FullFormVal.class));
                } else {
                    listener.onError(errorFactory.parseError());
                }
            }
        }));
    }
}
