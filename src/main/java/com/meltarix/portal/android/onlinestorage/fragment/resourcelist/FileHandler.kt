/*
 * Downloads a resource for the selected account into a cache file and, when the download is
 * queued, shows a progress dialog fragment for that file together with its mode and analytics
 * screen. isAlreadyDownloaded separately checks for a local file already present for the same
 * account.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import android.content.ComponentName
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.io.File
import kotlin.collections.emptyList

class FileHandler(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val externalDownload: ExternalDownloadInitializer
) {

    /**
     * Checks if the resource has already been downloaded.
     */
    fun isAlreadyDownloaded(resource: Resource): Boolean {
        // A non-null file for the selected account and resource means a local copy exists.
        return FileUtils.getFileForUri(onlineStorageAccountManager.selectedAccountId, resource) != null
    }

    @JvmOverloads
    fun downloadResourceWithFragment(
        activity: FragmentActivity,
        resource: Resource,
        parentResourceId: String = resource.parentResourceId,
        fileMode: FileMode,
        fileOpenScreen: FileOpenScreen,
        componentName: ComponentName? = null
    ) {
        // With no selected account nothing is queued and no dialog is shown, and the caller is not
        // told.
        val accountUUID = onlineStorageAccountManager.selectedAccountId ?: return
        // The same cache file is passed both as the download output and to the dialog, so the
        // dialog refers to the file this download writes.
        val fileToOpen = FileUtils.getCacheFile(accountUUID, resource)
        val downloadQueued = externalDownload.initialize(
            activity,
            accountId = accountUUID,
            output = fileToOpen,
            parentResourceId = parentResourceId,
            resource = resource
        )

        // If initialize returns false, the method ends without showing any UI.
        if (downloadQueued) {
            val fragmentManager = activity.supportFragmentManager
            showProgressDialogFragment(
                fragmentManager,
                fileToOpen,
                resource,
                componentName,
                fileMode,
                fileOpenScreen
            )
        }
    }

    private fun showProgressDialogFragment(
        fragmentManager: FragmentManager,
        fileToOpen: File,
        resource: Resource,
        componentName: ComponentName? = null,
        fileMode: FileMode,
        fileOpenScreen: FileOpenScreen
    ) {
        // The dialog is shown under a fixed tag, so the fragment manager can look it up again by
        // that name.
        DownloadProgressDialogFragment.newInstance(
            resource.name,
            fileToOpen,
            resource,
            emptyList(),
            componentName,
            fileMode,
            fileOpenScreen
        ).show(fragmentManager, "DownloadProgressDialogFragment")
    }
}
