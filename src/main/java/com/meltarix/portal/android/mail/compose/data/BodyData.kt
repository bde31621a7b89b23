/*
 * Holds a body string and an action that defaults to empty.
 */
package com.meltarix.portal.android.mail.compose.data

data class BodyData(val body: String, val action: String = "")
