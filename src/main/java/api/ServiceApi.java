package api;

import android.content.Context;
import android.os.Looper;

import common.ClientConfig;

/**
 * A named API: the builder that makes its clients and the key its clients are kept under.
 */
public final class ServiceApi {
    private final String name;
    private final ClientBuilder clientBuilder;
    private final ClientKey clientKey;

    public ServiceApi(String name, ClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** Identity is the key: each API holds a key of its own. */
    public static final class ClientKey {
    }

    public abstract static class ClientBuilder {
        public abstract Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options,
                ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener);
    }

    public interface Client {
    }

    public interface Options {
    }
}
