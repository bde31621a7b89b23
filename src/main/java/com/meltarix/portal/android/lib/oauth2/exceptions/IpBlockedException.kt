/*
 * Wraps a login failure's cause under a fixed IP-blocked message.
 */
package com.meltarix.portal.android.lib.oauth2.exceptions

public class IpBlockedException(throwable: Throwable) :
    OAuth2LoginException("IP is blocked. Cannot log in.", throwable)
