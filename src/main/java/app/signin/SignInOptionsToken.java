package app.signin;

/**
 * The token argument of SignInOptions' constructor.
 */
final class SignInOptionsToken {
}
