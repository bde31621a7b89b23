/*
 * Backs a media detail screen by turning one Resource into LiveData that the view observes:
 * EXIF-derived date, file and device info, the parent folder and resolved location. initialize
 * wires everything once: it publishes the given resource, subscribes to repository updates for it,
 * listens for rename dialog results and starts the debounced description pipeline.
 * resourceLiveData holds the current resource and is read with !! by most actions, so initialize
 * must run before them. One-shot navigation requests and errors go out through SingleLiveData, and
 * writes that change the resource post to the timeline event bus.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.core.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UiGeo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository
import com.meltarix.portal.android.onlinestorage.search.TimelineAlteredEventBus
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

class MediaDetailViewModel(
    private val resourceNameDialogEventBus: ResourceNameDialogEventBus,
    private val exifDataManager: ExifDataManager,
    private val resourceRepository: ResourceRepository,
    private val timelineAlteredEventBus: TimelineAlteredEventBus,
    private val descriptionUpdateFrequency: Long
) : ViewModel() {

    /**
     * One-shot requests for the view to open the rename dialog, the move dialog, or the parent
     * folder by its resource id.
     */
    val showRenameDialogLiveData = SingleLiveData<Resource>()
    val showMoveDialogLiveData = SingleLiveData<Resource>()
    val openInAllFilesLiveData = SingleLiveData<String>()

    val dateLiveDate = MutableLiveData<Long>()
    val fileInfoLiveData = MutableLiveData<FileInfo>()
    val parentInfoLiveData = MutableLiveData<Resource>()
    val deviceDetailLiveData = MutableLiveData<DeviceInfo>()
    val locationDataLiveData = LocationDataLiveData()

    val resourceLiveData = MutableLiveData<Resource>()

    /**
     * Emitted when a reloaded resource differs from the one passed to queryResource, and
     * immediately on each description edit that passes shouldUpdateDescription.
     */
    val setResultingResourceLiveData = SingleLiveData<Resource>()
    val renameErrorLiveData = SingleLiveData<ResourceNameError>()
    val error = SingleLiveData<Throwable>()

    /**
     * Created on the first geo request and then reused, so later publications of the resource
     * replay the same cached result and keep the resource id captured on first use.
     */
    private lateinit var getResourceGeoSingle: Single<UiGeo>

    /**
     * Prevents duplicate subscriptions and repeated loads when initialize is called again, for
     * example after the view is recreated.
     */
    private var initialized = false

    private val descriptionChangedEmitter: PublishProcessor<String> = PublishProcessor.create<String>()

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so a new description write can cancel the previous one without
     * touching the other subscriptions.
     */
    private val updateDescriptionDisposable = CompositeDisposable()

    /**
     * publishNewResource runs first so resourceLiveData is set before any later step reads it with
     * !!.
     */
    fun initialize(resource: Resource) {
        if (!initialized) {
            initialized = true
            publishNewResource(resource)
            queryResource(resource)
            observeRenameDialog()
            updateDescriptionOnDescriptionChangedEvent()
        }
    }

    /**
     * Each call adds another subscription to the repository flowable; every Success republishes
     * the resource, while errors are only logged.
     */
    private fun queryResource(resource: Resource) {
        resourceRepository.getResourceFlowable(resource.resourceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is Result.Success -> {
                        val resultResource: Resource = result.data
                        publishNewResource(resultResource)
                        // Compared with equals against the resource passed in, so after a rename
                        // the reloaded resource differs by name and is emitted as the result.
                        if (resultResource != resource) {
                            setResultingResourceLiveData.value = resultResource
                        }
                    }
                    is Result.Error -> Timber.d(result.error)
                }
            }, { Timber.e(it) })
            .let { disposables.add(it) }
    }

    private fun publishNewResource(resultResource: Resource) {
        // Must come before notifyResourceIsReady, which reads the EXIF values this manager holds
        // for the resource.
        exifDataManager.init(resultResource.resourceId)

        notifyResourceIsReady(resultResource)
        initParent(resultResource.parentResourceId)
    }

    private fun initParent(parentId: String) {
        resourceRepository.getResource(parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                when (result) {
                    is Result.Success -> parentInfoLiveData.value = result.data
                    is Result.Error -> Timber.d(result.error)
                }
            }, { Timber.e(it) })
            .let { disposables.add(it) }
    }

    private fun notifyResourceIsReady(resource: Resource) {
        resourceLiveData.value = resource
        // Field name kept as declared; carries the EXIF creation time in milliseconds.
        dateLiveDate.value = exifDataManager.createdTimeMilli

        fileInfoLiveData.value = FileInfo(
            exifDataManager.documentedWidth,
            exifDataManager.documentedHeight,
            exifDataManager.calculatedPixelSize,
            exifDataManager.fileSize,
            exifDataManager.fileName,
            resource.parentResourceId
        )

        deviceDetailLiveData.value = DeviceInfo(
            exifDataManager.model!!,
            exifDataManager.exposureTime,
            exifDataManager.fNumber,
            exifDataManager.lensLength,
            exifDataManager.getISOValue()
        )

        // Geo data is only requested when the EXIF data has coordinates.
        exifDataManager.documentedLatLng?.let {
            requestGeoDataData(resource.resourceId, it)
        }
    }

    private fun requestGeoDataData(resourceId: String, latLng: Pair<Double, Double>) {
        // No observeOn here, so resolveLocationData is called on the io thread.
        getOrRequestGeoDataSingle(resourceId)
            .subscribeOn(Schedulers.io())
            .subscribe({ geoData ->
                locationDataLiveData.resolveLocationData(latLng.first, latLng.second, geoData)
            }, { throwable ->
                Timber.i(throwable)
                // On failure the coordinates are still resolved with null geo data, so the view
                // can show the location without an address.
                locationDataLiveData.resolveLocationData(latLng.first, latLng.second, null)
            })
            .let { disposables.add(it) }
    }

    /**
     * Returns the cached geo data call for the resource, creating it on first use
     * so that the service is only called once.
     */
    private fun getOrRequestGeoDataSingle(resourceId: String): Single<UiGeo> {
        // The property reference check is the only way to test a lateinit var without triggering
        // an exception.
        if (!::getResourceGeoSingle.isInitialized) {
            getResourceGeoSingle = Single.fromCallable {
                resourceRepository.getResourceGeo(resourceId)
            }.cache()
        }
        return getResourceGeoSingle
    }

    private fun observeRenameDialog() {
        // Only events tagged with RENAME_DIALOG_EVENT_BUS_TAG reach this screen.
        val events: Observable<ResourceNameDialogResult> =
            resourceNameDialogEventBus.getEvents(RENAME_DIALOG_EVENT_BUS_TAG)
        events
            .subscribe({ result ->
                when (result) {
                    is ResourceNameDialogResult.SuccessRenaming -> rename(
                        result.resourceToRename, result.newName
                    )
                    is ResourceNameDialogResult.SuccessCreating -> {
                        // do nothing
                    }
                    is ResourceNameDialogResult.Error -> renameErrorLiveData.value = result.error
                }
            }, { Timber.e(it) })
            .let { disposables.add(it) }
    }

    fun openRenameDialog() {
        // Emits null if no resource has been published yet.
        showRenameDialogLiveData.value = resourceLiveData.value
    }

    private fun rename(resource: Resource, newName: String) {
        // Runs the rename on io; on success the timeline is notified and the resource is
        // re-queried, so the new name reaches resourceLiveData through queryResource.
        Single.fromCallable {
            resourceRepository.rename(resource, newName)
        }
            .subscribeOn(Schedulers.io())
            .subscribe({
                timelineAlteredEventBus.post()
                queryResource(resource)
            }, { error.postValue(it) })
    }

    override fun onCleared() {
        // Ends the repository, geo, rename-dialog and description subscriptions held in
        // disposables.
        disposables.clear()
    }

    fun onMoveClicked() {
        showMoveDialogLiveData.value = resourceLiveData.value
    }

    fun onLocationClicked() {
        // Does nothing until initParent has delivered the parent.
        parentInfoLiveData.value?.resourceId?.let {
            openInAllFilesLiveData.value = it
        }
    }

    fun onMoveCompleted(newParentResourceId: String) {
        // Reloads the current resource so its new parent and location are published.
        queryResource(resourceLiveData.value!!)
        timelineAlteredEventBus.post()
    }

    fun onShareSettingsCompleted() {
        queryResource(resourceLiveData.value!!)
    }

    private fun updateDescriptionOnDescriptionChangedEvent() {
        // Each edit is published at once as an edited copy, then debounce waits for
        // descriptionUpdateFrequency milliseconds of quiet. For example, "a" then "ab" typed
        // within that window write only "ab". The filter re-checks against the current resource
        // before the write.
        descriptionChangedEmitter
            .doOnNext {
                if (shouldUpdateDescription(it)) {
                    setResultingResourceLiveData.value =
                        resourceLiveData.value!!.copy(description = it)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .debounce(descriptionUpdateFrequency, TimeUnit.MILLISECONDS)
            .filter { shouldUpdateDescription(it) }
            .subscribe(
                {
                    updateDescription(it, resourceLiveData.value!!)
                },
                { e ->
                    Timber.e(e, "Error while observing update description Events")
                    CrashInfo.submitHandledCrash(e, "Error while update description Events")
                }
            ).let { disposables.add(it) }
    }

    private fun updateDescription(newDescription: String, resource: Resource) {
        // Cancels any write still in progress, so only the latest description write stays
        // subscribed.
        updateDescriptionDisposable.clear()
        Single.fromCallable {
            resourceRepository.updateDescription(resource, newDescription)
            // Posted only after the repository call returns, so a failed update does not notify
            // the timeline.
            timelineAlteredEventBus.post()
        }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.v("Resource description updated successfully")
                },
                { e ->
                    Timber.e(e)
                    error.postValue(e)
                }
            ).let { updateDescriptionDisposable.add(it) }
    }

    fun onEditedDescription(resourceDescription: String) {
        // Feeds the debounced pipeline started in updateDescriptionOnDescriptionChangedEvent.
        descriptionChangedEmitter.offer(resourceDescription)
    }

    /**
     * Ignore update
     * 1. If description value is same as older one
     * 2. If the description is empty and there was none before
     */
    private fun shouldUpdateDescription(it: String): Boolean {
        // For example, "x" against a stored "x" gives false, "" against a stored null gives false,
        // and "y" against "x" gives true.
        return it != resourceLiveData.value!!.description && !(it == "" && resourceLiveData.value!!.description == null)
    }

    companion object {
        /**
         * Tag this view model passes to the dialog event bus to receive rename results.
         */
        const val RENAME_DIALOG_EVENT_BUS_TAG = "media_detail"
    }
}
