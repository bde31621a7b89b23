/*
 * Joins a name and email into one RFC 822 address string without comment.
 */
package com.meltarix.portal.android.mail.compose.wrapper

import android.text.util.Rfc822Token
import javax.inject.Inject

class Rfc822TokenWrapper @Inject constructor() {

    fun concat(name: String, email: String): String = Rfc822Token(name, email, null).toString()
}
