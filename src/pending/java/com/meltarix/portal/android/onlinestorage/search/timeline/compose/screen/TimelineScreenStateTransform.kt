package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant

private class TimelineScreenStateTransform {
    // Only the combined flags and the empty state variant are replaced; every other field keeps its value.
    suspend operator fun invoke(
        value: TimelineScreen.State,
        defaultLoading: Boolean,
        revokedConsent: Boolean,
        defaultEmpty: Boolean,
        initialPersistedDataPresent: TimelineEmptyStateVariant?
    ): TimelineScreen.State {
        // The copy leaves the passed-in state unchanged and returns a new instance, so a caller
        // that keeps the old value still sees the old flags.
        return value.copy(
            isLoading = defaultLoading,
            isConsentRevoked = revokedConsent,
            isDefaultEmpty = defaultEmpty,
            initialPersistedDataPresent = initialPersistedDataPresent,
        )
    }
}
