/*
 * Stores the feature flag as a boolean, overwriting any previous value.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setFeatureToggled(enabled: Boolean) {
    this[FEATURE_TOGGLED] = enabled
}
