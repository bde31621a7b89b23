/*
 * Forwards every auto-upload state from the collected flow to the fragment's onStateChange, one
 * value at a time, in the order they are emitted.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload
import kotlinx.coroutines.flow.FlowCollector

internal class AutoUploadPreferenceFragmentOnViewCreatedClosure1x1(
    private val fragment: AutoUploadPreferenceFragment
) : FlowCollector<AutoUpload.State> {
    override suspend fun emit(value: AutoUpload.State) { fragment.onStateChange(value) }
}
