/*
 * Holds an icon URL and a tinting flag that defaults to false.
 */
package com.meltarix.portal.android.mail.mailsync.response

data class Icon(val iconUrl: String, val suppressTinting: Boolean = false)
