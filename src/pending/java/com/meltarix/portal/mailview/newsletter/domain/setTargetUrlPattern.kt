/*
 * Stores the target URL pattern, overwriting any earlier value under that key.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setTargetUrlPattern(pattern: String) {
    this[TARGET_URL_PATTERN] = pattern
}
