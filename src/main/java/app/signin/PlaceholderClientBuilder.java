/*
 * Client builder registered for the internal sign-in API. Its build method passes the options to a
 * helper and reads a static field of the sign-in client implementation, and returns no client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import api.ApiConnection;
import api.ServiceApi;
import common.ClientConfig;

final class PlaceholderClientBuilder extends ServiceApi.ClientBuilder {
    @Override
    public final ServiceApi.Client buildClient(Context context, Looper looper, ClientConfig clientSettings, Object options, ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener) {
        android.support.v4.media.session.b_2.a(options);
        int unusedFlag = com.google.android.gms.signin.internal.SignInClientImpl.Q;
        throw null;
    }
}
