/*
 * Builds a Triple of the state's loading state, its photo backup flag and the given variant, in
 * that order; triples are equal only when all three match.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineEmptyStateVariant

internal fun toLoadingStateAnalytics(
    state: TimelineScreen.State,
    variant: TimelineEmptyStateVariant,
): Triple<@JvmSuppressWildcards TimelineScreen.LoadingState, Boolean, TimelineEmptyStateVariant> =
    Triple(state.loadingState, state.isPhotoBackupEnabled, variant)
