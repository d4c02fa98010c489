package callback;

/**
 * The response a sign-in client hands on.
 */
public interface SignInCallback {
}
