package network;

import java.util.HashMap;

import ir.almelix.mpapp.dataproviders.OnlineBs5Callback;
import ir.almelix.mpapp.dataproviders.OnlineDAO;
import okhttp3.ResponseBody;
import retrofit2.Call;

public final class RequestHelper {

    /** The params of a request, starting with two key-value pairs. */
    public static HashMap createParams(String key1, String value1, String key2, String value2) {
        HashMap params = new HashMap<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    /** Sends the call; its reply goes to the DAO's startQuizListener. */
    public static void enqueue(OnlineDAO dao, int code, Call<ResponseBody> call) {
        call.enqueue(new OnlineBs5Callback(dao, dao.startQuizListener));
    }
}
