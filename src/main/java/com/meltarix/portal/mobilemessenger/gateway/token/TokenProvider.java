/*
 * Abstract token source holding the server URL. Subclasses implement creating, renewing and
 * retried renewing, and each returns an Observable of TokenResult. TokenError.isPermanent checks
 * error messages against the shared permanent error list.
 */
package com.meltarix.portal.mobilemessenger.gateway.token;

import rx.Observable;

public abstract class TokenProvider {

    public final static String PERMANENT_ERROR_TOKEN_INVALID = "token_invalid";
    public final static String PERMANENT_ERROR_USER_DISABLED = "user_disabled";
    public final static String PERMANENT_ERROR_USER_NOT_FOUND = "user_not_found";

    /**
     * Error messages that, together with status 400, make TokenError.isPermanent return true.
     */
    public final static String[] PERMANENT_ERRORS = new String[]{
            PERMANENT_ERROR_TOKEN_INVALID,
            PERMANENT_ERROR_USER_DISABLED,
            PERMANENT_ERROR_USER_NOT_FOUND
    };

    private final String serverUrl;

    public TokenProvider(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public abstract Observable<TokenResult> requestTokens(Credentials credentials);

    public abstract Observable<TokenResult> renewTokens(RenewRequest renewRequest);

    public abstract Observable<TokenResult> renewTokensWithRetry(RenewRequest renewRequest, int minRetryDelay, int maxRetryDelay);

    public String getServerUrl() {
        return serverUrl;
    }
}
