/*
 * Writes the service id string, replacing whatever the preferences held before.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setServiceId(serviceId: String) {
    this[SERVICE_ID] = serviceId
}
