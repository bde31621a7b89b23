/*
 * Tries to show a folder in some installed file manager, working through a fixed list of intents
 * until one can be started. The order is: Samsung's My Files app with a start path, the system
 * downloads view, a generic directory view intent carrying an OpenIntents path extra, and a view
 * intent with a "resource/folder" type. Each candidate goes through showActivityIfPossible, which
 * reports whether the launch went through. If every attempt fails, a handled crash is reported
 * through the module adapter and nothing is shown.
 */
package com.meltarix.portal.mailview.ui

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract

import com.meltarix.portal.mailview.MailViewModuleAdapter

import java.io.File

class FolderManagerOpener(private val context: Context, private val moduleAdapter: MailViewModuleAdapter) {
    fun openFolderManager(targetFolder: File) {
        // The nesting sets the order: each later intent is tried only when every earlier one
        // returned false.
        if (!showActivityIfPossible(getFolderOpeningIntentForSamsung(targetFolder))) {
            if (!showActivityIfPossible(getDownloadFolderOpeningIntent())) {
                if (!showActivityIfPossible(getFolderOpeningIntentForSamsungAndHuawei(targetFolder))) {
                    if (!showActivityIfPossible(getFolderOpeningIntentForESFileExplorerApp(targetFolder))) {
                        // Now it is time to give up
                        moduleAdapter.submitHandledCrash(RuntimeException(),
                            "Failed to open File Manager")
                    }
                }
            }
        }
    }

    /**
     * Returns false for a null intent or when no activity resolves it. Only
     * ActivityNotFoundException is caught here, so any other exception thrown by startActivity
     * reaches the caller.
     */
    private fun showActivityIfPossible(intent: Intent?): Boolean {
        var result = false
        try {
            intent?.let {
                // This assignment replaces any flags already on the intent. The new-task flag lets
                // it start from the non-activity context held by this class.
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                context.startActivity(intent)
                result = true
            }
        } catch (activityError: ActivityNotFoundException) {
            // ok, try another method
        }
        return result
    }

    private fun getFolderOpeningIntentForSamsung(targetFolder: File): Intent? {
        // This returns null when the Samsung package is not installed, and that null then makes
        // the first attempt fail.
        val intent = context.packageManager
            .getLaunchIntentForPackage("com.sec.android.app.myfiles")
        intent?.let {
            intent.action = "samsung.myfiles.intent.action.LAUNCH_MY_FILES"
            intent.putExtra("samsung.myfiles.intent.extra.START_PATH",
                targetFolder.absolutePath)
        }
        return intent
    }

    /**
     * The type marks the target as a directory, and the extra passes the path to apps that read
     * the OpenIntents key.
     */
    private fun getFolderOpeningIntentForSamsungAndHuawei(targetFolder: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.type = DocumentsContract.Document.MIME_TYPE_DIR
        intent.putExtra("org.openintents.extra.ABSOLUTE_PATH",
            targetFolder.absolutePath)
        return intent
    }

    private fun getFolderOpeningIntentForESFileExplorerApp(targetFolder: File): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        // The plain absolute path is parsed as the URI, so it has no scheme. For example
        // "/sdcard/Download" stays a bare path.
        intent.setDataAndType(Uri.parse(targetFolder.absolutePath), "resource/folder")
        return intent
    }

    private fun getDownloadFolderOpeningIntent(): Intent {
        // This attempt ignores the target folder and always opens the downloads list.
        return Intent(DownloadManager.ACTION_VIEW_DOWNLOADS).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
}
