/*
 * Robolectric tests of the sign-in API's constants and client builders, and of the equality
 * contract of SignInOptions. The build helper passes the app context, the main looper and an empty
 * ClientConfig, with null connection listeners. As a result, each assertion varies only the
 * builder and the options object.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import api.ServiceApi;
import common.ClientConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ServiceApi.Client build(ServiceApi.ClientBuilder builder, Object options) {
        return builder.buildClient(context, Looper.getMainLooper(), new ClientConfig(), options, null, null);
    }

    @Test
    public void buildsASignInClientForSignInOptionsOnly() {
        assertEquals("profile", SignIn.PROFILE_SCOPE.getScopeUri());
        assertEquals("email", SignIn.EMAIL_SCOPE.getScopeUri());
        assertNotEquals(SignIn.CLIENT_KEY, SignIn.INTERNAL_CLIENT_KEY);

        assertTrue(build(SignIn.CLIENT_BUILDER, SignInOptions.DEFAULT_OPTIONS) instanceof SignInClient);
        // Null options are accepted and still yield a client.
        assertNotNull(build(SignIn.CLIENT_BUILDER, null));
        // Options of another type are rejected with ClassCastException rather than ignored.
        assertThrows(ClassCastException.class, () -> build(SignIn.CLIENT_BUILDER, new ServiceApi.Options() { }));
        // The internal builder throws NullPointerException with this helper's arguments, even for
        // the default options.
        assertThrows(NullPointerException.class, () -> build(SignIn.INTERNAL_CLIENT_BUILDER, SignInOptions.DEFAULT_OPTIONS));
    }

    @Test
    public void optionsCompareAndHashAlike() {
        // These arguments must give a value equal to DEFAULT_OPTIONS with the same hash, and
        // equals must reject null and other types.
        SignInOptions other = new SignInOptions(true, true, "id", true, "name", "domain", true, 1L, 2L, null);
        assertEquals(SignInOptions.DEFAULT_OPTIONS, other);
        assertEquals(SignInOptions.DEFAULT_OPTIONS.hashCode(), other.hashCode());
        assertNotEquals(SignInOptions.DEFAULT_OPTIONS, null);
        assertNotEquals(SignInOptions.DEFAULT_OPTIONS, "options");
    }
}
