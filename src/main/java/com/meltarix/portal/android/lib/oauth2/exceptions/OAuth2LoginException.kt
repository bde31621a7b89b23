package com.meltarix.portal.android.lib.oauth2.exceptions

/**
 * Base of the OAuth2 login failures that [ExceptionMapper] derives from a token request error.
 */
public open class OAuth2LoginException(message: String, throwable: Throwable) : Exception(message, throwable)
