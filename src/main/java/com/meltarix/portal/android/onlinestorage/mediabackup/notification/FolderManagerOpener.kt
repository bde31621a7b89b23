/*
 * Finds an activity that can show the app's backup folder, or the downloads list, and launches it.
 * getFolderManagerIntent builds four candidate intents in a fixed order and returns the first one
 * the package manager can resolve. openFolderManager starts that intent as a new task, or reports
 * a handled crash when no candidate resolves.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R

import java.io.File

/**
 * An utility class to open an application capable of handling folders in external file system.
 */
class FolderManagerOpener(private val context: Context) {

    fun openFolderManager() {
        val httpIntent = getFolderManagerIntent()
        if (httpIntent != null) {
            // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, such as the
            // application context.
            httpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(httpIntent)
        } else {
            CrashInfo.submitHandledCrash(RuntimeException("Failed to open File Manager"))
        }
    }

    fun getFolderManagerIntent(): Intent? {
        val backupRoot = getBackupRootFolder()

        val folderOpeningIntentForSamsungWhenOpeningDefaultFolder = getFolderOpeningIntentForSamsung(backupRoot)
        val folderOpeningIntentForOpeningDefaultDownloadFolder = getDownloadFolderOpeningIntent()
        val folderOpeningIntentForSamsungAndHuawei = getFolderOpeningIntentForSamsungAndHuawei(backupRoot)
        val folderOpeningIntentForESFileExplorerApp = getFolderOpeningIntentForESFileExplorerApp(backupRoot)

        // List order sets priority. Null candidates are skipped, and because forEach is inline,
        // the return inside it leaves getFolderManagerIntent directly.
        listOf(
            folderOpeningIntentForSamsungWhenOpeningDefaultFolder,
            folderOpeningIntentForOpeningDefaultDownloadFolder,
            folderOpeningIntentForSamsungAndHuawei,
            folderOpeningIntentForESFileExplorerApp
        ).forEach { intent ->
            intent?.let {
                if (it.resolveActivity(context.packageManager) != null) {
                    return intent
                }
            }
        }

        return null
    }

    /**
     * The folder is the app-specific external Downloads directory plus a folder name taken from
     * resources. If getExternalFilesDir returns null, File treats the name as a relative path.
     */
    private fun getBackupRootFolder(): File =
        File(
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            context.getString(R.string.cloud_sync_folder_name)
        )

    private fun getFolderOpeningIntentForSamsung(targetFolder: File): Intent? {
        // This returns null when the package is not installed, so the candidate is skipped.
        // Otherwise the launch intent keeps its component but gets a new action and a start-path
        // extra.
        val intent = context.packageManager.getLaunchIntentForPackage("com.sec.android.app.myfiles")
        return intent?.apply {
            action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
            putExtra("samsung.myfiles.intent.extra.START_PATH", targetFolder.absolutePath)
        }
    }

    private fun getFolderOpeningIntentForSamsungAndHuawei(targetFolder: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        // EXTRA_LOCAL_ONLY asks the handler to use only data held on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.type = "vnd.android.document/directory"
        intent.putExtra("org.openintents.extra.ABSOLUTE_PATH", targetFolder.absolutePath)
        return intent
    }

    private fun getFolderOpeningIntentForESFileExplorerApp(targetFolder: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // Parsing a bare absolute path gives a URI with no scheme, only a path.
        intent.setDataAndType(Uri.parse(targetFolder.absolutePath), "resource/folder")
        return intent
    }

    private fun getDownloadFolderOpeningIntent(): Intent {
        // This opens the system downloads list rather than the backup folder. It is used only when
        // the first candidate does not resolve.
        val intent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        return intent
    }
}
