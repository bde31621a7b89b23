package com.meltarix.portal.ui.preferences

/**
 * Stores the given trusted partner ids as debug override.
 */
suspend fun DebugSettingsFragment.updateTrustedPartnerIds(newTrustedPartnerIds: Set<String>) {
    // Replaces the whole stored set; an empty set clears the override.
    interactiveEmailDebugFeatureFlagManager.setDebugTrustedPartnerUuids(newTrustedPartnerIds)
}

internal suspend fun saveTrustedPartnerUuids(fragment: DebugSettingsFragment, uuids: Set<String>) =
    fragment.updateTrustedPartnerIds(uuids)
