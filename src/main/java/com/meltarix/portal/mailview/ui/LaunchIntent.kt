package com.meltarix.portal.mailview.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Launches [Intent] via given [ActivityResultLauncher].
 *
 * Should be created with a required [launcher].
 */
internal class LaunchIntent(private val launcher: ActivityResultLauncher<Intent>) : suspend (Intent) -> Unit {
    /**
     * The result of the launched activity goes to the launcher's registered callback, not to this
     * call.
     */
    override suspend fun invoke(intent: Intent) = launcher.launch(intent)
}
