/*
 * Builds the client behind the public sign-in API. It checks the options by cast, then constructs
 * the sign-in client implementation from the context, looper, settings and both listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ServiceApi;
import common.ClientConfig;

final class SignInClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener) {
        // The cast rejects options of another type.
        SignInOptions signInOptions = (SignInOptions) options;

        // Context, looper, settings and both listeners are forwarded unchanged; the options
        // argument is computed from clientSettings by the implementation's static helper.
        return new com.google.android.gms.signin.internal.SignInClientImpl(
                context,
                looper,
                true,
                clientSettings,
                com.google.android.gms.signin.internal.SignInClientImpl.optionsFrom(clientSettings),
                connectedListener,
                failedListener
        );
    }
}
