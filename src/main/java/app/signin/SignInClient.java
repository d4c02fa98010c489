/*
 * Sign-in client contract adding disconnect and response handling to the service client.
 */
package app.signin;

import api.ServiceApi;
import callback.SignInCallback;

public interface SignInClient extends ServiceApi.Client {
    void disconnect();
    void handleResponse(SignInCallback response);
}
