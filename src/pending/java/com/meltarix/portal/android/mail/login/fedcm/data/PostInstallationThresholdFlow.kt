/*
 * Presents a preferences flow as a Flow<Int?>. Each collect runs the upstream flow and hands every
 * snapshot to a PostInstallationThresholdCollector that wraps the caller's collector.
 */
package com.meltarix.portal.android.mail.login.fedcm.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PostInstallationThresholdFlow(
    private val flow: Flow<Preferences>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(PostInstallationThresholdCollector(collector))
    }
}
