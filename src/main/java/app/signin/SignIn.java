/*
 * Holds the static wiring for two sign-in service APIs: each pairs a name with its own client
 * builder and client key. Two scopes, profile and email, are exposed for callers.
 */
package app.signin;

import api.ServiceApi;
import com.google.android.gms.common.api.Scope;

public abstract class SignIn {
    public static final ServiceApi.ClientKey CLIENT_KEY = new ServiceApi.ClientKey();
    public static final ServiceApi.ClientKey INTERNAL_CLIENT_KEY = new ServiceApi.ClientKey();
    public static final ServiceApi.ClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    static final ServiceApi.ClientBuilder INTERNAL_CLIENT_BUILDER = new PlaceholderClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    /**
     * API is declared after CLIENT_BUILDER and CLIENT_KEY, so textual static initialization hands
     * it non-null values; its clients expect SignInOptions.
     */
    public static final ServiceApi API = new ServiceApi("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
    public static final ServiceApi INTERNAL_API = new ServiceApi("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
}
