package ir.almelix.mpapp.models;

/**
 * An error to show: the server's own code and message, or the app's for a failed request.
 */
public final class SimpleError {

    public final int code;
    public final String errorMessage;

    public SimpleError(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
