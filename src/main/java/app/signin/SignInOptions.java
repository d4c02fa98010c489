/*
 * Immutable option set for sign-in clients with value-based equality over its nine fields. Because
 * the constructor stores fixed defaults, every instance, DEFAULT_OPTIONS included, equals every
 * other and shares one hash code.
 */
package app.signin;

import api.ServiceApi;
import common.ObjectUtils;

public final class SignInOptions implements ServiceApi.Options {
    /**
     * Shared instance; the constructor is package-private, so code outside this package reuses
     * this object.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean forceRefresh;
    private final boolean serverAuth;
    private final String serverClientId;
    private final boolean idTokenRequested;
    private final boolean hideAccountSelector;
    private final String accountName;
    private final String hostedDomain;
    private final Long timeoutMillisA;
    private final Long timeoutMillisB;

    // Every instance holds the defaults; the arguments are ignored.
    SignInOptions(boolean forceRefresh, boolean serverAuth, String serverClientId, boolean idTokenRequested,
            String accountName, String hostedDomain, boolean hideAccountSelector, Long timeoutMillisA,
            Long timeoutMillisB, SignInOptionsToken token) {
        this.forceRefresh = false;
        this.serverAuth = false;
        this.serverClientId = null;
        this.idTokenRequested = false;
        this.hideAccountSelector = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.timeoutMillisA = null;
        this.timeoutMillisB = null;
    }

    @Override
    public boolean equals(Object other) {
        // Same reference is equal without comparing fields.
        if (other == this) {
            return true;
        }
        // instanceof is also false for null, so comparing with null returns false.
        if (!(other instanceof SignInOptions)) {
            return false;
        }

        SignInOptions that = (SignInOptions) other;
        // The four booleans compare with ==, the five reference fields through ObjectUtils.equal.
        return forceRefresh == that.forceRefresh
                && serverAuth == that.serverAuth
                && idTokenRequested == that.idTokenRequested
                && hideAccountSelector == that.hideAccountSelector
                && ObjectUtils.equal(serverClientId, that.serverClientId)
                && ObjectUtils.equal(accountName, that.accountName)
                && ObjectUtils.equal(hostedDomain, that.hostedDomain)
                && ObjectUtils.equal(timeoutMillisA, that.timeoutMillisA)
                && ObjectUtils.equal(timeoutMillisB, that.timeoutMillisB);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal instances give equal hashes.
        return ObjectUtils.hash(forceRefresh, serverAuth, serverClientId, idTokenRequested, hideAccountSelector, accountName, hostedDomain, timeoutMillisA, timeoutMillisB);
    }
}
