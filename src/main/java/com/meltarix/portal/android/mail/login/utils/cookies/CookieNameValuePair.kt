/*
 * Holds one cookie's name and its value, which is null when absent.
 */
package com.meltarix.portal.android.mail.login.utils.cookies

data class CookieNameValuePair(val name: String, val value: String?)
