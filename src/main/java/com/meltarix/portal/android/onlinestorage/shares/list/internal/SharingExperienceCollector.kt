/*
 * Collects a Boolean flow and passes each emitted value to the fragment adapter's
 * setSharingExperience2026Enabled.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import kotlinx.coroutines.flow.FlowCollector

internal class SharingExperienceCollector(private val fragment: InternalSharesFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.adapter.setSharingExperience2026Enabled(value)
    }
}
