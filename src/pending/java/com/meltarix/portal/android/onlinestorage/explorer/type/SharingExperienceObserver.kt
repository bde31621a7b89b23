/*
 * Collects the view model's sharingExperience2026EnabledState while the fragment's lifecycle is at
 * least CREATED and hands each value to SharingExperienceFlowCollector. It suspends for as long as
 * collection runs.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

internal suspend fun AllFilesViewModel.observeSharingExperience2026Enabled(
    fragment: AllFilesFragment
) {
    sharingExperience2026EnabledState
        .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
        .collect(SharingExperienceFlowCollector(fragment))
}
