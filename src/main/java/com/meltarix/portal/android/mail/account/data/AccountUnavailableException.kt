/*
 * IllegalStateException subtype whose message defaults to an empty string.
 */
package com.meltarix.portal.android.mail.account.data

class AccountUnavailableException(message: String? = "") : IllegalStateException(message)
