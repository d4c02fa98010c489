package android.support.v4.media.session;

/**
 * Stand-in for the helper that PlaceholderClientBuilder hands its options to before it throws; it
 * does nothing with them.
 */
public final class b_2 {
    public static void a(Object options) {
    }
}
