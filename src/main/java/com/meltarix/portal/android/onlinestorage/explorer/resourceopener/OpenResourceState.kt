/*
 * Lists the outcomes of opening a resource that the explorer UI can receive: a preview download, a
 * malware warning, a download progress dialog, a user-facing error message, or a launch of the
 * media browser, an external app, a share intent or a returned file. Because the class is sealed,
 * a when over it can cover every case without an else branch.
 */
package com.meltarix.portal.android.onlinestorage.explorer.resourceopener

import android.content.ComponentName

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import java.io.File

sealed class OpenResourceState {

    /**
     * This is the only data class here, so two instances with the same resource are equal; the
     * other classes compare by identity.
     */
    data class PreviewDownloading(val resource: Resource) : OpenResourceState()

    class MalwareDialog(
        val selectedResource: Resource,
        val source: FileOpenScreen
    ) : OpenResourceState()

    class ProgressDialog(
        val resource: Resource,
        val resources: List<ResourceBasic>,
        val fileToDownloadTo: File,
        val fileMode: FileMode,
        val fileOpenScreen: FileOpenScreen,
        val componentName: ComponentName?
    ) : OpenResourceState()

    /**
     * Each message is a singleton that carries the string resource to show.
     */
    sealed class Message(val stringRes: Int) : OpenResourceState() {
        object FolderDoesntExist : Message(R.string.cloud_error_open_folder)
        object CanNotDownload : Message(R.string.cloud_error_can_not_download)
        object NoInternet : Message(R.string.alert_text_connection_unsuccessful)
        object UnsupportedBySystem : Message(R.string.cloud_error_open_file_unsupported_by_system)
    }

    class LaunchMediaBrowser(
        val resources: List<ResourceBasic>,
        val selectedResource: Resource,
        val fileOpenScreen: FileOpenScreen
    ) : OpenResourceState()

    class LaunchExternalActivity(
        val selectedResource: Resource,
        val accountId: AccountId
    ) : OpenResourceState()

    class LaunchShareIntent(
        val selectedResource: Resource,
        val componentName: ComponentName,
        val accountId: AccountId
    ) : OpenResourceState()

    class ReturnFile(
        val selectedResource: Resource,
        val accountId: AccountId
    ) : OpenResourceState()
}
