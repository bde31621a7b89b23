/*
 * Keeps the list of resources shown in a paged media browser, tracks the current page, and reacts
 * to page changes, resource edits and deletions. initialize launches a coroutine that turns the
 * passed list into a resource list and a selected position on the IO context, then publishes them
 * to resources and viewPagerPageChanger. onPageSelected, onResourceChanged and deleteCurrentItem
 * each settle the current item, cast it and post a sticky PreviewFragmentSelectedEvent.
 * onResourceChanged joins the lateinit initializationJob, so initialize must run before it.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.oovpreview.repository.OOVPreviewRepository
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResource
import com.meltarix.portal.android.onlinestorage.utils.DataHelper
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class MediaBrowserViewModel(
    private var downloadUrlRepository: DownloadUrlRepository,
    private var resourceRepository: ResourceRepository,
    private val timelineAlteredEventBus: TimelineAlteredEventBus,
    internal val oovPreviewRepository: OOVPreviewRepository,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    hostApi: HostApi,
    private val ioDispatcher: CoroutineContext
) : ViewModel() {

    /**
     * Backing list for the pager; it stays null until a load produces at least one resource.
     */
    val resources = MutableLiveData<List<ResourceBasic>>()

    /**
     * Starts at POSITION_NONE (-1), so getCurrentResource fails until a page is selected. Only
     * setCurrentResourceIndex changes it; updateResources moves the pager and leaves the index to
     * the page callback.
     */
    @Volatile
    private var currentResourceIndex = POSITION_NONE

    // Falls back to the first item when the index is out of range or no resources are loaded
    private fun setCurrentResourceIndex(index: Int) {
        // For example, with 3 loaded resources, index 5 becomes 0 and index 2 stays 2.
        this.currentResourceIndex =
            if (resources.value != null && index < resources.value!!.size) index else 0
    }

    fun getCurrentResource(): ResourceBasic {
        // The non-null assertion throws if resources were never loaded.
        return resources.value!![currentResourceIndex]
    }

    val deleteProgressDialog = MutableLiveData<Boolean>()
    val exception = SingleLiveData<Exception>()
    val alertMessage = SingleLiveData<Int>()
    val castResource: SingleLiveData<ResourceBasic?> = SingleLiveData()
    var viewPagerPageChanger = MutableLiveData<Int?>()
    /**
     * Emits false until the remote config arrives. The upstream stays collected for 5000 ms after
     * the last subscriber leaves, so a quick resubscribe, such as on rotation, does not restart
     * it.
     */
    val shareV2EnabledState: StateFlow<Boolean> = hostApi
        .remoteConfigsRepository
        .getUserConfigFlow(onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(), ShareV2Config::class)
        .map { it?.isShareV2Enabled == true }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = false
        )

    var lastItemDeleted = SingleLiveData<Void?>()
    private var isInitialized = false
    private lateinit var initializationJob: Job
    internal var uriLoadingJob: Job? = null

    fun initialize(selectedResource: ResourceBasic, initialResources: List<ResourceBasic>) {
        // The flag is set inside the launched coroutine. Later calls are ignored only once that
        // coroutine has started.
        if (!isInitialized) {
            initializationJob = viewModelScope.launch {
                isInitialized = true
                updateResources(selectedResource, initialResources)
            }
        }
    }

    private suspend fun updateResources(
        selectedResource: ResourceBasic,
        unfilteredResources: List<ResourceBasic>
    ) {
        val resourcesWithSelectedPosition =
            getMediaAndSelectedResourcePositionFromList(unfilteredResources, selectedResource)
        val (mediaResources, selectedIndex) = resourcesWithSelectedPosition
        // On an empty result, the previous resources value is kept and an error alert is shown.
        // The pager is still told to move to selectedIndex.
        if (mediaResources.isEmpty()) {
            alertMessage.setValue(R.string.cloud_toast_error_showing_image)
        } else {
            resources.setValue(mediaResources)
        }
        viewPagerPageChanger.setValue(selectedIndex)
    }

    private suspend fun getMediaAndSelectedResourcePositionFromList(
        resources: List<ResourceBasic>, selectedResource: ResourceBasic
    ): ResourcesWithSelectedPosition = withContext(ioDispatcher) {
        this@MediaBrowserViewModel.mediaAndSelectedPositionFromList(resources, selectedResource)
    }

    fun onPageSelected(position: Int) = viewModelScope.launch {
        setCurrentResourceIndex(position)
        castResource(getCurrentResource().toResource())
        EventBus.getDefault()
            .postSticky(PreviewFragmentSelectedEvent(getCurrentResource().toResource()))
    }

    fun onResourceChanged(changedResource: Resource) = viewModelScope.launch {
        // Waits for the initial load so getCurrentResource reads a populated list.
        initializationJob.join()

        // If the changed resource equals the one already shown, nothing needs refreshing.
        if (getCurrentResource() == changedResource) {
            return@launch
        }

        val currentResourcesList = ArrayList<ResourceBasic>()
        // Works on the list cached under IMAGE_BROWSER; a missing cache gives an empty list.
        currentResourcesList.addAll(DataHelper.getResources(DataHelper.DataType.IMAGE_BROWSER) ?: ArrayList())

        val indexOfChangedResource = currentResourcesList.indexOfFirst { it.resourceId == changedResource.resourceId }
        // The cache is rewritten only when the id is found. Otherwise the unchanged list is still
        // reloaded with changedResource as the selection.
        if (indexOfChangedResource >= 0) {
            currentResourcesList[indexOfChangedResource] = changedResource
            DataHelper.putResources(DataHelper.DataType.IMAGE_BROWSER, currentResourcesList)
        }

        updateResources(
            selectedResource = changedResource,
            unfilteredResources = currentResourcesList
        )

        castResource(getCurrentResource().toResource())
        EventBus.getDefault()
            .postSticky(PreviewFragmentSelectedEvent(getCurrentResource().toResource()))
    }

    fun castCurrentResource() = viewModelScope.launch {
        castResource(getCurrentResource().toResource())
    }

    private suspend fun castResource(item: Resource) {
        // coroutineScope makes this call wait for any coroutines handleCastResource starts on it,
        // and passes their failures up.
        coroutineScope {
            handleCastResource(this@MediaBrowserViewModel, item)
        }
    }

    internal suspend fun downloadUriForResource(item: Resource): Result<Uri, Exception> {
        // The repository lookup runs on ioDispatcher instead of the caller's context.
        return withContext(ioDispatcher) {
            downloadUrlRepository.getDownloadUriForResource(item)
        }
    }

    fun deleteCurrentItem(launchSource: MediaBrowserActivity.MediaLaunchSource) = viewModelScope.launch {
        // The dialog is hidden again on both the success path and the failure path.
        deleteProgressDialog.setValue(true)
        try {
            resourceRepository.moveToTrashOrDelete(getCurrentResource())
            val resources = removeResourceFromTheList(getCurrentResource())
            deleteProgressDialog.setValue(false)
            when (launchSource) {
                // Deleting from the trash source shows no "deleted" message.
                MediaBrowserActivity.MediaLaunchSource.TRASH -> Unit
                else -> {
                    Timber.d("Resource successfully moved to the trash")
                    alertMessage.setValue(R.plurals.cloud_info_files_deleted)
                }
            }

            // Removing the only item signals lastItemDeleted instead of reloading.
            if (resources.isEmpty()) {
                lastItemDeleted.call()
            } else {
                // Uses the index already adjusted by removeResourceFromTheList. Example: with 3
                // items and index 2 deleted, the index becomes 1, so the new last item is shown.
                // Deleting index 0 keeps 0, so the next item takes its place.
                updateResources(resources[currentResourceIndex], resources)
                castResource(getCurrentResource().toResource())
                EventBus.getDefault()
                    .postSticky(PreviewFragmentSelectedEvent(getCurrentResource().toResource()))
            }

            // Runs only after a successful delete. Any thrown exception skips it.
            timelineAlteredEventBus.post()
        } catch (exception: Exception) {
            deleteProgressDialog.setValue(false)
            // The exception is published for the UI. The list is left as it was if the repository
            // call failed.
            this@MediaBrowserViewModel.exception.setValue(exception)
        }
    }

    private suspend fun removeResourceFromTheList(resource: ResourceBasic): ArrayList<ResourceBasic> =
        withContext(ioDispatcher) {
            // Copies the current value so the LiveData's list is not mutated in place; remove
            // drops only the first equal element.
            val list = ArrayList(resources.value!!)
            list.remove(resource)
            // Steps back one so the index stays within the shortened list; at index 0 the
            // following item slides into place.
            if (list.isNotEmpty() && currentResourceIndex != 0) {
                setCurrentResourceIndex(currentResourceIndex - 1)
            }
            list
        }

    companion object {
        private const val POSITION_NONE = -1
    }
}
