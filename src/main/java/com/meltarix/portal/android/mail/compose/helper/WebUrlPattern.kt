/*
 * Exposes the platform's WEB_URL regular expression through an instance method.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.util.Patterns

import java.util.regex.Pattern

class WebUrlPattern {
    fun getWebUrlMatcher(): Pattern = Patterns.WEB_URL
}
