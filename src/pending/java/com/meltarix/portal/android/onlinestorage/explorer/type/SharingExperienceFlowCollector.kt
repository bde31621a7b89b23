/*
 * FlowCollector that writes each emitted Boolean into the fragment adapter's
 * sharingExperience2026Enabled property, so the latest emitted value is the one in effect.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import kotlinx.coroutines.flow.FlowCollector

internal class SharingExperienceFlowCollector(private val fragment: AllFilesFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.adapter.sharingExperience2026Enabled = value
    }
}
