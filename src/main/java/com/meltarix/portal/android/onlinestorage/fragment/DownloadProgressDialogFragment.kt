/*
 * newInstance stores the display name, the resource, its related resources, an optional component
 * name, the file mode and the open screen as arguments. onCreate collects the WorkInfo list of the
 * unique external download work for as long as the fragment lives, and only the newest entry
 * drives the dialog. While the work runs, its progress value moves the bar. On success the dialog
 * posts a DownloadFinishedEvent built from the arguments and closes; on failure or cancellation it
 * just closes. The dialog cannot be dismissed by the user; its Cancel button cancels the work
 * through ExternalDownload.
 */
package com.meltarix.portal.android.onlinestorage.fragment

import android.app.Dialog
import android.content.ComponentName
import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.workers.ExternalDownloadWorker
import com.meltarix.portal.android.onlinestorage.workers.initializers.EXTERNAL_DOWNLOAD_WORK_NAME
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownload
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Shows the progress of the external download (already enqueued) of a resource to its file; when
 * it succeeds a [DownloadFinishedEvent] is posted, so the opener can show or return the file.
 * Cancel stops the download.
 */
class DownloadProgressDialogFragment : DialogFragment() {

    /**
     * Created in onCreateDialog, which runs after onCreate has started collecting, so updates
     * check isInitialized first.
     */
    private lateinit var progressBar: ProgressBar

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With max 100, the worker's progress value is shown out of 100.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        // Back presses and outside taps do not close the dialog; only Cancel and the work's end
        // do.
        isCancelable = false
        return MaterialAlertDialogBuilder(requireActivity(), R.style.Cloud_ThemeOverlay_MaterialAlertDialog_Rounded)
            .setTitle(requireArguments().getString(NAME_EXTRA))
            .setView(progressBar)
            .setNegativeButton(R.string.cloud_cancel) { _, _ -> ExternalDownload.cancel(requireContext()) }
            .create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope stops the collection when the fragment is destroyed.
        lifecycleScope.launch {
            // Each emission is the whole list for the unique name; an empty list is skipped, and
            // otherwise the last entry is used.
            WorkManager.getInstance(requireContext()).getWorkInfosForUniqueWorkFlow(EXTERNAL_DOWNLOAD_WORK_NAME)
                .collect { workInfos -> workInfos.lastOrNull()?.let { onWorkInfo(it) } }
        }
    }

    private fun onWorkInfo(workInfo: WorkInfo) {
        when (workInfo.state) {
            WorkInfo.State.RUNNING ->
                if (::progressBar.isInitialized) {
                    progressBar.progress = workInfo.progress.getInt(ExternalDownloadWorker.PROGRESS_KEY, 0)
                }
            WorkInfo.State.SUCCEEDED -> {
                // The event is built from the arguments and posted before dismissing.
                EventBus.getDefault().post(createFinishedEvent())
                // dismissAllowingStateLoss avoids an exception when the update arrives after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }
            // These states close the dialog without posting an event; ENQUEUED and BLOCKED change
            // nothing.
            WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> dismissAllowingStateLoss()
            else -> Unit
        }
    }

    private fun createFinishedEvent(): DownloadFinishedEvent {
        val arguments = requireArguments()
        // newInstance always stores a non-null resource, so !! holds for dialogs it creates. A
        // missing resources list becomes empty, and a missing component name stays null.
        return DownloadFinishedEvent(
            BundleCompat.getParcelable(arguments, RESOURCE_EXTRA, Resource::class.java)!!,
            BundleCompat.getParcelableArrayList(arguments, RESOURCES_EXTRA, ResourceBasic::class.java).orEmpty(),
            arguments.getSerializable(FILE_MODE_EXTRA) as FileMode,
            arguments.getSerializable(FILE_OPEN_SCREEN_EXTRA) as FileOpenScreen,
            BundleCompat.getParcelable(arguments, COMPONENT_NAME_EXTRA, ComponentName::class.java),
        )
    }

    /**
     * Posted once the file is downloaded; carries what the dialog was opened with.
     */
    class DownloadFinishedEvent(
        val resource: Resource,
        val resources: List<ResourceBasic>,
        val fileMode: FileMode,
        val fileOpenScreen: FileOpenScreen,
        val componentName: ComponentName?,
    )

    /**
     * Argument keys shared by newInstance and createFinishedEvent.
     */
    companion object {
        private const val NAME_EXTRA = "name"
        private const val RESOURCE_EXTRA = "resource"
        private const val RESOURCES_EXTRA = "resources"
        private const val COMPONENT_NAME_EXTRA = "componentName"
        private const val FILE_MODE_EXTRA = "fileMode"
        private const val FILE_OPEN_SCREEN_EXTRA = "fileOpenScreen"

        /**
         * Everything the finished event needs goes into the arguments, so it survives recreation
         * of the fragment.
         */
        @JvmStatic
        fun newInstance(
            name: String,
            file: File,
            resource: Resource,
            resources: List<ResourceBasic>,
            componentName: ComponentName?,
            fileMode: FileMode,
            fileOpenScreen: FileOpenScreen,
        ): DownloadProgressDialogFragment = DownloadProgressDialogFragment().apply {
            arguments = Bundle().apply {
                putString(NAME_EXTRA, name)
                putParcelable(RESOURCE_EXTRA, resource)
                putParcelableArrayList(RESOURCES_EXTRA, ArrayList(resources))
                putParcelable(COMPONENT_NAME_EXTRA, componentName)
                putSerializable(FILE_MODE_EXTRA, fileMode)
                putSerializable(FILE_OPEN_SCREEN_EXTRA, fileOpenScreen)
            }
        }
    }
}
