package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider

/**
 * A broadcast receiver listening for the boot complete action to (re)start the autoupload
 */
class BootReceiver : BroadcastReceiver() {

    lateinit var manager: AutoUploadManager

    override fun onReceive(context: Context, intent: Intent) {
        // If the component is not ready yet, the broadcast is ignored and nothing is restarted on
        // this boot.
        if (ComponentProvider.isComponentReady()) {

            // Dependency injection
            ComponentProvider.getApplicationComponent().inject(this)

            if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
                // isUserAction = false marks this restart as system-triggered rather than
                // user-initiated.
                manager.startOrStopAutoUpload(resumeIfPaused = false)
            }
        }
    }
}
