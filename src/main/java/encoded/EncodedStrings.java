package encoded;

/**
 * Stand-in for the app's hidden-string table. It holds no decoder and no plain text: each id
 * gives its own placeholder.
 */
public final class EncodedStrings {

    public static String decode(long id) {
        return "encoded:" + id;
    }
}
