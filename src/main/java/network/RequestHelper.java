package network;

import java.util.HashMap;

public final class RequestHelper {

    /** The params of a request, starting with two key-value pairs. */
    public static HashMap createParams(String key1, String value1, String key2, String value2) {
        HashMap params = new HashMap<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }
}
