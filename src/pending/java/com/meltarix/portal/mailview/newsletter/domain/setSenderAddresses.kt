/*
 * Stores the addresses as a set, so duplicates collapse: [a, a, b] becomes {a, b}.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setSenderAddresses(addresses: List<String>) {
    this[SENDER_ADDRESSES] = addresses.toSet()
}
