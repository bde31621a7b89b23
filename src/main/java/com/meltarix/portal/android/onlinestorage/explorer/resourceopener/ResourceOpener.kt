/*
 * Turns each OpenResourceState decided for a resource into a UI action on the given activity.
 * Depending on the state, it starts a previewer or media browser, hands the file to another app,
 * exports or returns it, or shows a dialog or snackbar. handle is the single entry point and
 * dispatches on the state's subtype. One indeterminate progress dialog is shared between branches
 * and found in the fragment manager by its tag. PreviewDownloading shows it, and launching the
 * media browser or showing a message dismisses it, so those states can safely follow a preview
 * download.
 */
package com.meltarix.portal.android.onlinestorage.explorer.resourceopener

import android.app.Activity
import android.view.View
import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.IndeterminateProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.MalwareInfoDialogFragment
import com.meltarix.portal.android.onlinestorage.mediabrowser.CloudFilePreviewActivity
import com.meltarix.portal.android.onlinestorage.mediabrowser.MediaBrowserActivity
import com.meltarix.portal.android.onlinestorage.shares.picker.PickerItemActivityLauncher
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar

class ResourceOpener(
    private val cloudSnackBar: CloudSnackbar,
    private val developerPreferences: DeveloperPreferences
) {
    /**
     * Looks the dialog up by the same tag that showLoadingDialog uses. If no fragment has that
     * tag, or the fragment is of another type, nothing is dismissed.
     */
    private fun hideLoadingDialog(fragmentManager: FragmentManager) {
        fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment")?.let {
            (it as? IndeterminateProgressDialogFragment)?.dismiss()
        }
    }

    /**
     * The ProgressDialog, MalwareDialog and PreviewDownloading branches add fragments to
     * fragmentManager, so it must be able to show dialogs at call time. When showSnackbar is
     * supplied, it replaces cloudSnackBar for Message states, and snackBarParentView is then used
     * only to resolve the string.
     */
    fun handle(
        state: OpenResourceState,
        activity: Activity,
        cachedImageSize: Int,
        mediaLaunchSource: MediaBrowserActivity.MediaLaunchSource,
        fragmentManager: FragmentManager,
        snackBarParentView: View,
        showSnackbar: ((message: String, label: String?, duration: SnackbarDuration, onDismiss: () -> Unit) -> Unit)? = null
    ) {
        when (state) {
            is OpenResourceState.LaunchMediaBrowser -> {
                // Closes the loading dialog that PreviewDownloading may have opened before a
                // preview succeeded, so it does not stay over the new screen.
                hideLoadingDialog(fragmentManager)
                // A developer preference picks the previewer. The unified previewer receives only
                // a trash flag derived from mediaLaunchSource, while the older browser receives
                // the launch source itself.
                if (developerPreferences.getUnifiedFilePreviewerEnabled()) {
                    CloudFilePreviewActivity.startCloudFilePreviewActivity(
                        activity,
                        cachedImageSize,
                        state.resources,
                        state.selectedResource,
                        mediaLaunchSource == MediaBrowserActivity.MediaLaunchSource.TRASH,
                        state.fileOpenScreen
                    )
                } else {
                    MediaBrowserActivity.showBrowserActivity(
                        activity,
                        cachedImageSize,
                        state.resources,
                        state.selectedResource,
                        mediaLaunchSource,
                        state.fileOpenScreen
                    )
                }
            }

            is OpenResourceState.LaunchExternalActivity -> {
                FileUtils.openResource(activity, state.accountId, state.selectedResource)
            }

            is OpenResourceState.LaunchShareIntent -> {
                PickerItemActivityLauncher.launchActivityForFileExport(
                    activity,
                    state.componentName,
                    state.selectedResource,
                    state.accountId
                )
            }

            is OpenResourceState.ProgressDialog -> {
                // The dialog receives everything needed to build the follow-up state once the
                // download finishes: resource, list, target file, mode, screen and component name.
                // The decider rebuilds that state from the finished-download event.
                DownloadProgressDialogFragment.newInstance(
                    state.resource.name,
                    state.fileToDownloadTo,
                    state.resource,
                    state.resources,
                    state.componentName,
                    state.fileMode,
                    state.fileOpenScreen
                ).show(fragmentManager, "DownloadProgressDialogFragment")
            }

            is OpenResourceState.ReturnFile -> {
                FileUtils.returnFile(activity, state.accountId, state.selectedResource)
            }

            is OpenResourceState.Message -> {
                // A message can end a preview download (for example CanNotDownload after an
                // error), so any open loading dialog is dismissed first.
                hideLoadingDialog(fragmentManager)
                if (showSnackbar != null) {
                    // The text comes from the state's string resource and is shown with no action
                    // label, a short duration and an empty dismiss callback.
                    showSnackbar(snackBarParentView.resources.getString(state.stringRes), null, SnackbarDuration.Short) {}
                } else {
                    cloudSnackBar.show(snackBarParentView, state.stringRes)
                }
            }

            is OpenResourceState.MalwareDialog -> {
                MalwareInfoDialogFragment.newInstance(state)
                    .show(fragmentManager, "MalwareInfoDialogFragment")
            }

            is OpenResourceState.PreviewDownloading -> {
                showLoadingDialog(
                    fragmentManager = fragmentManager,
                    title = state.resource.name
                )
            }
        }
    }

    /**
     * The dialog title is the resource name. The tag must match the one used by hideLoadingDialog,
     * or the dialog could never be dismissed.
     */
    private fun showLoadingDialog(fragmentManager: FragmentManager, title: String) {
        val fragment = fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment")

        // if dialog is already open, do nothing
        if (fragment != null && fragment.isVisible) return
        IndeterminateProgressDialogFragment.newInstance(title)
            .show(fragmentManager, "IndeterminateProgressDialogFragment")
    }
}
