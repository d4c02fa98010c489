package common;

/**
 * The settings a client of an API is built with.
 */
public final class ClientConfig {
}
