/*
 * Checks a typed login name for emptiness and a loose email shape.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import kotlin.text.Regex

class LoginNameInput(private val input: String) {

    val isEmpty
        get() = input.isEmpty()

    val isInvalidUserId
        get() = !isValidEmail()

    fun isValidEmail(): Boolean {
        return input.matches(Regex(".{1,256}@.{0,64}(\\..{0,25})+"))
    }
}
