/*
 * Opens a folder in a file manager by trying several intents in a fixed order and stopping at the
 * first one an installed app accepts. Each builder returns an intent, except the Samsung
 * launch-intent builder, which returns null when that package has no launch intent.
 * showActivityIfPossible turns a null intent or a missing handler into false, so the `||` chain
 * moves on to the next candidate. If none of them starts, a handled crash is reported through
 * crashManager.
 */
package com.meltarix.portal.ui.maildetails

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import com.meltarix.portal.trackingcrashes.CrashManager
import java.io.File

/**
 * Responsible for opening download folder via file manager apps.
 *
 * @property context is used to start the file manager activities.
 */
class FolderManagerOpener(
        private val context: Context,
        private val crashManager: CrashManager
) {

    /**
     * Starts first available Manager App intent to inspect the folder content.

     * @param targetFolder of the open folder Intent.
     */
    fun openFolderManager(targetFolder: File) {
        // Null when the Samsung package yields no launch intent; showActivityIfPossible counts
        // that as a failed attempt.
        val maySetFlowIntent = getFolderOpeningIntentForSamsung(targetFolder)
        // `||` short-circuits, so each later intent is built and tried only after every earlier
        // one has failed, and the order sets which app is preferred.
        val showedActivity = showActivityIfPossible(maySetFlowIntent) ||
                showActivityIfPossible(downloadFolderOpeningIntent) ||
                showActivityIfPossible(getFolderOpeningIntentForSamsungAndHuawei(targetFolder)) ||
                showActivityIfPossible(getFolderOpeningIntentForESFileExplorerApp(targetFolder))
        if (!showedActivity) {
            // The exception is never thrown; it only carries the report to crashManager.
            val crashException = RuntimeException()
            crashManager.submitHandledCrash(crashException, "Failed to open File Manager")
        }
    }

    private fun showActivityIfPossible(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        try {
            // Assigning flags replaces any flags the intent already had rather than adding to
            // them.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            // It is okay, we will try a differ App Somebody may not have respective app
            return false
        }
    }

    /**
     * Keeps the launch intent's target component but replaces its action and adds the start-path
     * extra.
     */
    private fun getFolderOpeningIntentForSamsung(targetFolder: File) : Intent? {
        return context.packageManager.getLaunchIntentForPackage("com.sec.android.app.myfiles")?.apply {
            action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
            putExtra("samsung.myfiles.intent.extra.START_PATH", targetFolder.absolutePath)
        }
    }

    /**
     * Has no component or data, so the system picks any app that handles ACTION_VIEW for the
     * directory MIME type.
     */
    private fun getFolderOpeningIntentForSamsungAndHuawei(targetFolder: File): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            putExtra(Intent.EXTRA_LOCAL_ONLY,true)
            type = DocumentsContract.Document.MIME_TYPE_DIR
            putExtra("org.openintents.extra.ABSOLUTE_PATH", targetFolder.absolutePath)
        }
    }

    private fun getFolderOpeningIntentForESFileExplorerApp(targetFolder: File): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            putExtra(Intent.EXTRA_LOCAL_ONLY,true)
            // The URI is the bare absolute path with no scheme.
            setDataAndType(Uri.parse(targetFolder.absolutePath), "resource/folder")
        }
    }

    /**
     * The getter builds a new intent on every access.
     */
    private val downloadFolderOpeningIntent
        get() =
            Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
}
