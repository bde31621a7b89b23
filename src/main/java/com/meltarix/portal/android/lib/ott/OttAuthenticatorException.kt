package com.meltarix.portal.android.lib.ott

/**
 * Exceptions related to OTT creation by authenticator.
 */
public class OttAuthenticatorException(message: String, reason: Throwable) : OttException(message, reason)
