/*
 * Writes the shared-login authorized URL template under its own key, replacing any earlier value.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setAuthorizedUrlTemplateForSharedLogin(template: String) {
    this[SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE] = template
}
