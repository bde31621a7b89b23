/*
 * Writes the authorized URL template, replacing any earlier value under that key.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setAuthorizedUrlTemplate(template: String) {
    this[AUTHORIZED_URL_TEMPLATE] = template
}
