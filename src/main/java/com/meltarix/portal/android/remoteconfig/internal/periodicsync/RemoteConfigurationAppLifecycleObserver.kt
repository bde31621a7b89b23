/*
 * Starts remote-configuration syncing when the observed lifecycle first starts. The first onStart
 * runs one sync in the owner's lifecycle scope and enqueues the periodic background worker. Later
 * starts do nothing, because the started flag stays set for the observer's lifetime.
 */
package com.meltarix.portal.android.remoteconfig.internal.periodicsync

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigScope
import kotlinx.coroutines.launch

@RemoteConfigScope
internal class RemoteConfigurationAppLifecycleObserver(
    private val syncAllConfigurations: SyncAllConfigurationsUseCase,
    private val appContext: Context
) : DefaultLifecycleObserver {

    private var started = false

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        if (started) {
            // only the first start of this observer triggers the sync
            return
        }

        started = true

        owner.lifecycleScope.launch {
            syncAllConfigurations()
        }

        // Enqueue uses the KEEP policy, so an already scheduled periodic job is left untouched.
        RemoteConfigurationsSyncWorker.Enqueuer(appContext).enqueue()
    }
}
