/*
 * Reloads the preferences on every emitted Boolean, whether it is true or false.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import kotlinx.coroutines.flow.FlowCollector

private class PhotoBackupPreferencesReloader(
    private val viewModel: PhotoBackupPreferencesViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.loadPreferences()
    }
}
