package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import api.ApiConnection;
import app.signin.SignInClient;
import callback.SignInCallback;
import common.ClientConfig;

/**
 * Stand-in for the sign-in client of Google's sign-in services, which are not rebuilt here. It is
 * built as SignInClientBuilder builds it, and signs nobody in.
 */
public class SignInClientImpl implements SignInClient {
    /** The flag PlaceholderClientBuilder reads. */
    public static int Q = 0;

    public SignInClientImpl(Context context, Looper looper, boolean requiresSignIn, ClientConfig clientConfig, Bundle options,
            ApiConnection.ConnectedListener connectedListener, ApiConnection.FailedListener failedListener) {
    }

    /** The options a client gets from its config: none, as the config carries none. */
    public static Bundle optionsFrom(ClientConfig clientConfig) {
        return new Bundle();
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void handleResponse(SignInCallback response) {
    }
}
