/*
 * Login outcome built only through two factories: a success always carries a non-blank service
 * URI, while a failure has loggedIn false and a null URI.
 */
package com.meltarix.portal.mobilemessenger.gateway.registration;

import java.security.InvalidParameterException;

public class UasLoginResult {

    public final boolean loggedIn;
    public final String hspServiceUri;

    protected UasLoginResult(boolean loggedIn, String hspServiceUri) {
        this.loggedIn = loggedIn;
        this.hspServiceUri = hspServiceUri;
    }

    public static UasLoginResult createSuccess(String hspServiceUri) {
        // trim makes a whitespace-only URI such as "  " count as empty, so it is rejected with
        // InvalidParameterException like null.
        if (hspServiceUri == null || hspServiceUri.trim().length() == 0) {
            throw new InvalidParameterException("URL may not be null/empty");
        }
        return new UasLoginResult(true, hspServiceUri);
    }

    public static UasLoginResult createLoginFailed() {
        return new UasLoginResult(false, null);
    }
}
