/*
 * Stores the source URL pattern, overwriting any earlier value under that key.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSourceUrlPattern(pattern: String) {
    this[SOURCE_URL_PATTERN] = pattern
}
