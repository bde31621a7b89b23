/*
 * Wraps a typed login name and treats it as invalid unless the whole string matches a loose
 * email-like pattern.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

class LoginNameInput(private val input: String) {

    fun isEmpty(): Boolean = input.isEmpty()
    fun isInvalidUserId(): Boolean {
        return !isValidEmail()
    }

    private fun isValidEmail(): Boolean {
        return input.matches(".{1,256}@.{0,64}(\\..{0,25})+".toRegex())
    }
}
