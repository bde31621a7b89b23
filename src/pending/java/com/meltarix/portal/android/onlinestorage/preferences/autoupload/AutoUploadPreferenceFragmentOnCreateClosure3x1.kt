/*
 * Hands each collected auto-upload event to the fragment's onEvent handler; the collector moves on
 * only after that call returns.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload
import kotlinx.coroutines.flow.FlowCollector

internal class AutoUploadPreferenceFragmentOnCreateClosure3x1(
    private val fragment: AutoUploadPreferenceFragment
) : FlowCollector<AutoUpload.Event> {
    override suspend fun emit(value: AutoUpload.Event) { fragment.onEvent(value) }
}
