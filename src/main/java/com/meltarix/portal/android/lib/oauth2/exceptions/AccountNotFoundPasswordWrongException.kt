/*
 * Wraps a cause under a fixed unknown-account-or-wrong-password login message.
 */
package com.meltarix.portal.android.lib.oauth2.exceptions

public class AccountNotFoundPasswordWrongException(throwable: Throwable) :
    OAuth2LoginException("Account was not found or the password is wrong.", throwable)
