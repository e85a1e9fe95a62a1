package errors;

import ir.almelix.mpapp.models.SimpleError;

/**
 * The errors of a request: the app's messages for a failed exchange, or the server's own.
 */
public final class ErrorFactory {

    public static final int CONNECTION = -1;
    public static final int READ = -2;
    public static final int PARSE = -3;

    public SimpleError connectionError() {
        return new SimpleError(CONNECTION, "اتصال به سرور برقرار نشد");
    }

    public SimpleError readError() {
        return new SimpleError(READ, "پاسخ سرور خوانده نشد");
    }

    public SimpleError parseError() {
        return new SimpleError(PARSE, "پاسخ سرور نامعتبر است");
    }

    public SimpleError serverError() {
        return new SimpleError(500, "خطای سرور؛ کمی بعد دوباره تلاش کنید");
    }

    public SimpleError httpError(int code) {
        return new SimpleError(code, "خطا در ارتباط با سرور (" + code + ")");
    }

    /** The server's own error: its code and its message. */
    public SimpleError create(int code, String fa) {
        return new SimpleError(code, fa);
    }
}
