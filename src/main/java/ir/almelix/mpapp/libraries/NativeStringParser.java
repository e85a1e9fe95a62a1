package ir.almelix.mpapp.libraries;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The server's format of quiz questions, keys and answers: UTF-8 text in Base64. encode runs off
 * the main thread and answers its listener on it.
 */
public final class NativeStringParser {

    public final BackgroundExecutor executor = new BackgroundExecutor();

    public interface StringResultListener {
        void onResult(String result);

        void onError(String error);
    }

    public String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    public void encode(String text, StringResultListener listener) {
        executor.runInBackground(() -> Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), new BackgroundExecutor.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onResult(result);
            }

            @Override
            public void onError(String error) {
                listener.onError(error);
            }
        });
    }
}
