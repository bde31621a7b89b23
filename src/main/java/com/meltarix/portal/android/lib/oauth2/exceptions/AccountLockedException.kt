/*
 * Wraps a login failure's cause under a fixed account-locked message.
 */
package com.meltarix.portal.android.lib.oauth2.exceptions

public class AccountLockedException(throwable: Throwable) :
    OAuth2LoginException("This account is locked. Cannot log in.", throwable)
