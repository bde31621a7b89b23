/*
 * Wraps a cause with a fixed message and keeps eueBrand readable for callers.
 */
package com.meltarix.portal.android.lib.oauth2.exceptions

public class UseAuthorizationCodeGrantException(throwable: Throwable, public val eueBrand: String) :
    OAuth2LoginException("Use the authorization code grant method for log in.", throwable)
