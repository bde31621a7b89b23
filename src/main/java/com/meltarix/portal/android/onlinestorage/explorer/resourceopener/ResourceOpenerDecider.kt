/*
 * Decides how a selected resource should be opened and publishes each decision as an Event in a
 * LiveData that a screen observes and hands to ResourceOpener. handleResource computes a state
 * synchronously through determineState. Cases that need a file first either start an external
 * download and return a ProgressDialog state, or launch a preview download flow in ioScope that
 * posts states later. When a download finishes, onEvent receives the EventBus notification and
 * maps it to the final open, return or share state. getOpenState registers this object with
 * EventBus, so it must be called before completion events can arrive.
 */
package com.meltarix.portal.android.onlinestorage.explorer.resourceopener

import android.content.ComponentName
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.fragment.DownloadProgressDialogFragment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.utils.FileMode
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.onlinestorage.workers.initializers.ExternalDownloadInitializer
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Used for deciding what should be done with resource.
 * - Is resource PDF or media?
 *   -> Open internal Media browser
 * - Is resource other?
 *   -> Open external app to work with file.
 * - Want to export resource?
 *   -> Open system picker to export file
 * - Target file.
 *   -> Return the file
 *
 * When deciding handler needs information about:
 * - Resource in [Resource]
 * - Selected account in [OnlineStorageAccountManager]
 * - Device network information in [NetworkUtils]
 * - File mode by [FileMode]
 *
 * Resource also needs to know about:
 * - Context in [appContext]
 * - Everything happens with files will be in [FileUtilsWrapper]
 */

class ResourceOpenerDecider(
    val appContext: Context,
    val networkUtils: NetworkUtils,
    val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val fileUtil: FileUtilsWrapper,
    private val resourceHelper: ResourceHelperWrapper,
    private val oovPreviewRepository: OOVPreviewRepository,
    private val externalDownload: ExternalDownloadInitializer,
    @CoroutineScopeQualifier(scope = Scope.IO) private val ioScope: CoroutineScope
) {

    /**
     * Always written with postValue, because the preview flow posts from ioScope threads as well
     * as from callers' threads.
     */
    private val openResource = MutableLiveData<Event<OpenResourceState>>()
    /**
     * Only the most recent preview download is tracked. Each determineState call cancels the
     * previous job before deciding.
     */
    private var previewDownloadJob: Job? = null
    /**
     * Set whenever an external download starts and read by onEvent. It is never cleared, so it
     * keeps the last download's account; the selected account is used only if no download has
     * started yet.
     */
    private var downloadAccountId: AccountId? = null

    /**
     * The isRegistered check keeps repeated calls from registering the same instance twice.
     */
    fun getOpenState(): LiveData<Event<OpenResourceState>> {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return openResource
    }

    /**
     * If the caller omits accountId, the default dereferences the selected account with !!, which
     * throws when none is selected. bypassMalwareDialog defaults to true, so the malware dialog
     * appears only when a caller passes false.
     */
    fun handleResource(
        resource: Resource,
        resources: List<ResourceBasic>,
        accountId: AccountId = onlineStorageAccountManager.selectedAccountId!!,
        parentResourceId: String,
        fileMode: FileMode = FileMode.MODE_VIEW,
        bypassMalwareDialog: Boolean = true,
        componentName: ComponentName? = null,
        fileOpenScreen: FileOpenScreen
    ) {
        val state = determineState(
            resource = resource,
            resources = resources,
            accountId = accountId,
            parentResourceId = parentResourceId,
            fileMode = fileMode,
            componentName = componentName,
            bypassMalwareDialog = bypassMalwareDialog,
            fileOpenScreen = fileOpenScreen
        )
        // A null state means the outcome will be posted later by the preview flow, so nothing is
        // posted now.
        state?.let { openResource.postValue(Event(it)) }
    }

    private fun determineState(
        resource: Resource,
        resources: List<ResourceBasic>,
        accountId: AccountId,
        parentResourceId: String,
        fileMode: FileMode,
        bypassMalwareDialog: Boolean,
        componentName: ComponentName?,
        fileOpenScreen: FileOpenScreen
    ): OpenResourceState? {
        // Built up front because several branches return it. It opens the in-app browser over the
        // whole resources list, focused on resource.
        val cloudOpenLocalBrowser = OpenResourceState.LaunchMediaBrowser(resources, resource, fileOpenScreen)
        // Cancelled before any branch runs, so a late Success or Error from an older preview
        // cannot post over this newer decision.
        previewDownloadJob?.cancel()
        return when (fileMode) {
            FileMode.MODE_VIEW -> {
                // The malware check exists only in view mode; target-file mode returns flagged
                // files without a dialog.
                if (resource.malware != null && !bypassMalwareDialog) {
                    return OpenResourceState.MalwareDialog(resource, fileOpenScreen)
                }
                // Media skips this whole block and falls through to the browser at the end of the
                // branch.
                if (!resource.isMedia) {
                    if (resource.isPdf) {
                        if (!fileUtil.isFileOnDisk(resource, accountId)) {
                            // A PDF that is not on disk is downloaded with the full list, because
                            // after the download onEvent opens PDFs in the media browser, which
                            // needs that list.
                            return downloadFile(accountId, resource, resources, parentResourceId, fileMode, fileOpenScreen, componentName)
                        }
                        return cloudOpenLocalBrowser
                    }

                    val selectedAccount = onlineStorageAccountManager.getAccount(accountId)
                    // For an account whose brand value is 3, every non-media file opens in the
                    // in-app browser, skipping preview, external apps and downloads.
                    if (selectedAccount != null && selectedAccount.getBrand() == 3) {
                        return cloudOpenLocalBrowser
                    }

                    // For previewable names, the result comes from the flow rather than from the
                    // return value. Idle shows the loading dialog, Success opens the browser,
                    // Error reports CanNotDownload, and Downloading posts nothing.
                    if (oovPreviewRepository.isPreviewSupported(resource.name)) {
                        previewDownloadJob = oovPreviewRepository.getPreviewFile(resource, accountId)
                            .onEach { status ->
                                when (status) {
                                    is OOVPreviewRepository.DownloadStatus.Downloading -> {}
                                    is OOVPreviewRepository.DownloadStatus.Error -> {
                                        openResource.postValue(Event(OpenResourceState.Message.CanNotDownload))
                                    }
                                    is OOVPreviewRepository.DownloadStatus.Success -> {
                                        openResource.postValue(Event(cloudOpenLocalBrowser))
                                    }
                                    is OOVPreviewRepository.DownloadStatus.Idle -> {
                                        openResource.postValue(Event(OpenResourceState.PreviewDownloading(resource)))
                                    }
                                }
                            }
                            .launchIn(ioScope)
                        // Returning null tells handleResource not to post anything now.
                        return null
                    }
                    // Checked only after preview support fails, so a file that could be previewed
                    // is never sent to an external app.
                    if (fileUtil.deviceCanHandleFileType(resource, accountId, appContext)) {
                        if (fileUtil.isFileOnDisk(resource, accountId)) {
                            return OpenResourceState.LaunchExternalActivity(resource, accountId)
                        }
                        // The list is empty because after the download onEvent opens a non-media,
                        // non-PDF file externally, which needs no list.
                        return downloadFile(
                            accountId,
                            resource,
                            listOf(),
                            parentResourceId,
                            fileMode,
                            fileOpenScreen,
                            componentName
                        )
                    }
                    return when {
                        // A container whose id is a temporary resource yields FolderDoesntExist.
                        // Any other file the device cannot handle yields UnsupportedBySystem.
                        resource.isContainer() && resourceHelper.isTempResource(resource.resourceId) -> {
                            OpenResourceState.Message.FolderDoesntExist
                        }

                        else -> {
                            OpenResourceState.Message.UnsupportedBySystem
                        }
                    }
                }
                cloudOpenLocalBrowser
            }

            // In target-file mode, a file already on disk is returned at once. Otherwise it is
            // downloaded, and onEvent returns it when the download finishes.
            FileMode.MODE_TARGET_FILE -> {
                if (fileUtil.isFileOnDisk(resource, accountId)) {
                    OpenResourceState.ReturnFile(resource, accountId)
                } else {
                    downloadFile(
                        accountId,
                        resource,
                        listOf(),
                        parentResourceId,
                        fileMode,
                        fileOpenScreen,
                        componentName
                    )
                }
            }

            else -> {
                // Any mode other than the two above throws here, MODE_SHARE included.
                throw IllegalArgumentException("We dont handle such filemode: $fileMode")
            }
        }
    }

    /**
     * Returns NoInternet without an active connection, and CanNotDownload if the external download
     * could not be initialized. Otherwise it returns a ProgressDialog state whose dialog tracks
     * the started download.
     */
    private fun downloadFile(
        accountId: AccountId,
        resource: Resource,
        resources: List<ResourceBasic>,
        parentResourceId: String,
        fileMode: FileMode,
        fileOpenScreen: FileOpenScreen,
        componentName: ComponentName?
    ): OpenResourceState {
        return if (networkUtils.hasActiveNetworkConnection()) {
            // The download goes into the cache file for this account and resource.
            val fileToDownloadTo = FileUtils.getCacheFile(accountId, resource)
            // Stored so that onEvent attributes the finished file to the account that downloaded
            // it, even if the selected account changes meanwhile.
            downloadAccountId = accountId
            val initialized = externalDownload.initialize(
                context = appContext,
                accountId = accountId,
                output = fileToDownloadTo,
                parentResourceId = parentResourceId,
                resource = resource
            )
            if (initialized) {
                OpenResourceState.ProgressDialog(
                    resource,
                    resources,
                    fileToDownloadTo,
                    fileMode,
                    fileOpenScreen,
                    componentName
                )
            } else {
                OpenResourceState.Message.CanNotDownload
            }
        } else {
            OpenResourceState.Message.NoInternet
        }
    }

    /**
     * Delivered on the main thread, and only after getOpenState has registered this instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DownloadProgressDialogFragment.DownloadFinishedEvent) {
        val resource = event.resource
        val resources = event.resources
        val fileMode = event.fileMode
        val fileOpenScreen = event.fileOpenScreen

        // Events that carry no resource produce no state.
        if (resource != null) {
            val openState = when (fileMode) {
                FileMode.MODE_VIEW -> {
                    // Media and PDFs open in the browser. resources and fileOpenScreen must be
                    // present in the event here, or the !! operators throw.
                    if (resource.isMedia || resource.isPdf) {
                        OpenResourceState.LaunchMediaBrowser(
                            resources!!,
                            resource,
                            fileOpenScreen!!
                        )
                    } else {
                        OpenResourceState.LaunchExternalActivity(
                            resource,
                            downloadAccountId ?: onlineStorageAccountManager.selectedAccountId!!
                        )
                    }
                }

                FileMode.MODE_TARGET_FILE -> {
                    OpenResourceState.ReturnFile(
                        resource,
                        downloadAccountId ?: onlineStorageAccountManager.selectedAccountId!!
                    )
                }

                // Sharing requires the event to carry a componentName; without one, !! throws.
                FileMode.MODE_SHARE -> {
                    OpenResourceState.LaunchShareIntent(
                        event.resource!!,
                        event.componentName!!,
                        downloadAccountId ?: onlineStorageAccountManager.selectedAccountId!!
                    )
                }

                else -> {
                    throw IllegalArgumentException("mode not supported")
                }
            }
            // Goes through the same LiveData as synchronous decisions, so observers handle a
            // post-download state exactly like any other.
            openResource.postValue(Event(openState))
        }
    }
}
