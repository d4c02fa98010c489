package h5;

/**
 * Hears how an ad ends. Every method does nothing unless overridden.
 */
public interface AdCallback {
    default void onAdClosed() {
    }

    default void onAdFailed() {
    }

    default void onAdDismissed() {
    }
}
