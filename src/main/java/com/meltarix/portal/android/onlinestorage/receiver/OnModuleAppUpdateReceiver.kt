/*
 * Runs the module's post-update migrations when the app package is replaced. It injects its
 * dependencies first, then migrates the upselling config and the stored backup folder paths.
 */
package com.meltarix.portal.android.onlinestorage.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import javax.inject.Inject
import timber.log.Timber

class OnModuleAppUpdateReceiver : BroadcastReceiver() {

    @Inject
    lateinit var backupFoldersMigrator: BackupFoldersMigrator

    @Inject
    lateinit var upsellingConfigMigrator: UpsellingConfigMigrator

    override fun onReceive(context: Context, intent: Intent) {
        val component = ComponentProvider.getApplicationComponent()
        // Injection must come before any use of the lateinit fields below, or reading them throws.
        component.inject(this)

        if (Intent.ACTION_MY_PACKAGE_REPLACED == intent.action) {
            Timber.i("Module App updated")
            // This fixed name does not start with "6.6.", so the upselling migration leaves the
            // OTT setting unchanged.
            val moduleVersionName = "8.6.0"
            onAppUpdated(moduleVersionName)
        }
    }

    private fun onAppUpdated(moduleVersionName: String) {
        // migrate from ott to non ott upselling
        upsellingConfigMigrator.migrate(moduleVersionName)

        //Migrate the stored backup folder paths.
        backupFoldersMigrator.migrateStoredPathsIfNeeded()
    }
}
