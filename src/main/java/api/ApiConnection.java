package api;

/**
 * The listeners a client hears its connection through.
 */
public interface ApiConnection {
    interface ConnectedListener {
    }

    interface FailedListener {
    }
}
