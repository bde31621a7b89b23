package com.meltarix.portal.android.lib.moduleintegrator.module

import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [Preferences] snapshot to the avatar [Uri] stored under the email key, or `null`.
 */
internal class UriFlowCollector(
    private val collector: FlowCollector<Uri?>,
    private val email: String
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // The email itself is the preference key, so each account has its own entry; a missing
        // entry yields null.
        val uriAsString = value[PreferencesKeys.stringKey(email)]
        // Null is emitted rather than skipped, so collectors learn when an avatar is removed.
        val uri = uriAsString?.let { Uri.parse(uriAsString) }
        collector.emit(uri)
    }
}
