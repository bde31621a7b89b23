/*
 * Drives a sharing picker for one storage resource, offering either its share link or the file
 * itself to apps that accept ACTION_SEND. The screen must call initialize first: it stores the
 * resource, picks the starting sharing state and loads the lists of compatible apps.
 * maybeCreateAShare, onMakeShareableClicked and refreshSharingState then run repository calls on
 * the io scheduler and publish results on the main thread into LiveData fields that the screen
 * observes. Each successful share read or creation replaces the resource with a copy marked as
 * shared. All Rx subscriptions share one CompositeDisposable, which is cleared when the ViewModel
 * is cleared.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.Result
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class SharingPickerViewModel(
    private val compatibleApps: CompatibleApps,
    private val shareUrlConstructor: ShareUrlConstructor,
    private val shareExpirityDecider: ShareExpirityDecider,
    private val sharesRepository: SharesRepository,
    resourceOpenerDecider: ResourceOpenerDecider,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    developerPreferences: DeveloperPreferences,
    hostApi: HostApi
) : ViewModel() {

    /**
     * Guards initialize so that only the first call takes effect; later calls keep the first
     * resource and do not reload the app lists.
     */
    private var initialized = false

    /**
     * Set by initialize and replaced by updateResourceWithShareInformation; any member that reads
     * it before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var resource: Resource

    /**
     * Holds every Rx subscription made here, so onCleared can stop them all in one call.
     */
    private val disposables = CompositeDisposable()
    val compatibleAppsForLinkLiveData = MutableLiveData<List<PickerItem>>()
    val compatibleAppsForBinaryLiveData = MutableLiveData<List<PickerItem>>()
    val openShareDetailsLiveData = SingleLiveData<Resource>()
    val canShowBlockingDialogLiveData = SingleLiveData<Boolean>()
    val shareDetailsLiveData = MutableLiveData<ShareDetailModel>()
    val sharingStateLiveData = MutableLiveData<SharingState>()
    val shareCreationErrorLiveData = SingleLiveData<ErrorType>()
    val launchActivityForSharingLinkLiveData = SingleLiveData<Pair<ShareDetailModel, PickerItem.AppItem>>()
    val downloadForSharingBinaryLiveData = SingleLiveData<Pair<Resource, PickerItem.AppItem>>()
    val animateSettingButtonLiveData = SingleLiveData<Void>()
    val openResourceLiveData: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()

    /**
     * Reads the share-v2 flag for the selected account from the host's remote configs, and treats
     * a null config as false. After the last collector leaves, the upstream flow stays active for
     * 5 seconds (5000 ms), and false is the value until the first config arrives.
     */
    val shareV2EnabledState: StateFlow<Boolean> = hostApi.remoteConfigsRepository.getUserConfigFlow(
        accountUuid = onlineStorageAccountManager.selectedAccount?.accountId?.value.orEmpty(),
        configClass = ShareV2Config::class
    ).map { config ->
        config?.isShareV2Enabled == true
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(
            stopTimeoutMillis = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
        ),
        initialValue = false
    )

    /**
     * Must run before any other public method, because they all read the resource.
     */
    fun initialize(res: Resource) {
        if (initialized) {
            return
        }
        initialized = true
        resource = res
        canShowBlockingDialogLiveData.value = true
        // Folders start in link mode and files start in file-sending mode; SEND_LINK is only
        // reached later through onSendLinkModeSelected.
        sharingStateLiveData.value = if (resource.isContainer()) {
            SharingState.SEND_FOLDER_LINK
        } else {
            SharingState.SEND_FILE
        }
        initApplicationsLists()
    }

    /**
     * In case the resource is already shared, we fetch the share details.
     * If not, a new share is created for folders.
     */
    fun maybeCreateAShare() {
        // Fetches the resource again from the repository, so the shared check uses the
        // repository's state rather than the copy that was passed to initialize.
        val single = sharesRepository.getResourceForId(resource.resourceId, resource.parentResourceId)
            .flatMap { syncedRes: Resource ->
                if (syncedRes.isShared) {
                    getShareDetail(syncedRes)
                        /**
                         * If the [syncedRes] is a file, a failed share detail request falls back
                         * to a basic share model, so the file can still be shared.
                         */
                        .map { result ->
                            if (result is Result.Error && !syncedRes.isContainer()) {
                                // Trace for a shared file whose detail read fails: the model gets
                                // the file's name and isShared = true, but isExpired stays null
                                // and fallbackData stays false. As a result, a link app click
                                // animates the settings button, and choosing link mode reports
                                // NO_INTERNET.
                                Result.Success(ShareDetailModel(name = syncedRes.name, isShared = syncedRes.isShared))
                            } else {
                                result
                            }
                        }
                } else {
                    if (syncedRes.isContainer()) {
                        // Only folders that are not yet shared get a share created automatically
                        // here; files wait for onMakeShareableClicked.
                        createShare(syncedRes)
                    } else {
                        /**
                         * For a file that is not shared yet, share details are built
                         * from the current resource data.
                         */
                        Single.just(
                            Result.Success(
                                ShareDetailModel(
                                    name = syncedRes.name,
                                    isShared = false,
                                    fallbackData = true
                                )
                            )
                        )
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(
            single.subscribe({ result ->
                when (result) {
                    is Result.Success -> shareDetailsLiveData.value = result.data
                    is Result.Error -> {
                        val shareError = result.error
                        // A failed read of an existing share is shown as a connectivity problem.
                        // Every other Result.Error is treated as a failed link creation.
                        if (shareError.operationType == OperationType.READING_SHARE) {
                            // postValue delivers the error on a later main-loop pass, so observers
                            // see the dialog flag set to false before the error arrives.
                            shareCreationErrorLiveData.postValue(ErrorType.NO_INTERNET)
                            canShowBlockingDialogLiveData.value = false
                        } else {
                            handleLinkCreationError(shareError.exception)
                        }
                    }
                }
            }, { error ->
                handleLinkCreationError(error)
                // Runs only for exceptions on the Rx error channel; errors wrapped in Result.Error
                // are not reported as crashes.
                CrashInfo.submitHandledCrash(error)
            })
        )
    }

    /**
     * Wraps any repository failure in a ShareError tagged CREATING_SHARE, so the subscriber in
     * maybeCreateAShare routes it to handleLinkCreationError.
     */
    private fun createShare(syncedRes: Resource): Single<Result<ShareDetailModel, ShareError>> {
        return sharesRepository.createShareSingle(syncedRes).map { result ->
            when (result) {
                is Result.Success -> {
                    val expiration = result.data.expirationDate
                    val pin = result.data.pin
                    // The share counts as PIN-protected only when the pin is non-null and not
                    // blank, so an empty or whitespace pin gives false.
                    updateResourceWithShareInformation(expiration, !(pin.isNullOrBlank()))
                    Result.Success(mapNetworkResponseToShareDetailModel(result.data))
                }

                is Result.Error ->
                    Result.Error(ShareError(OperationType.CREATING_SHARE, result.error))
            }
        }
    }

    /**
     * Queries the share by resource ID, updates the stored resource on success and tags failures
     * READING_SHARE. Both maybeCreateAShare and refreshSharingState rely on that tag.
     */
    private fun getShareDetail(syncedRes: Resource): Single<Result<ShareDetailModel, ShareError>> {
        return sharesRepository.getShareDetailSingle(syncedRes.resourceId).map { result ->
            when (result) {
                is Result.Success -> {
                    val expiration = result.data.expirationDate
                    val pin = result.data.pin
                    updateResourceWithShareInformation(expiration, !(pin.isNullOrBlank()))
                    Result.Success(mapNetworkResponseToShareDetailModel(result.data))
                }

                is Result.Error ->
                    Result.Error(ShareError(OperationType.READING_SHARE, result.error))
            }
        }
    }

    /**
     * Queries apps that accept plain text for link sharing; for files it also queries apps that
     * accept the file's MIME type. Each query runs on io and is posted on the main thread, and a
     * failure is only logged, which leaves that LiveData unset.
     */
    private fun initApplicationsLists() {
        val applicationsForLinkSharing =
            Single.fromCallable { compatibleApps.getListOfCompatibleApps(Intent.ACTION_SEND, "text/plain") }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
        disposables.add(
            applicationsForLinkSharing.subscribe({
                compatibleAppsForLinkLiveData.value = it
            }, {
                Timber.e(it)
            })
        )
        // Folders get no binary-sharing list, so compatibleAppsForBinaryLiveData is never set for
        // them.
        if (!resource.isContainer()) {
            val applicationsForBinarySharing =
                Single.fromCallable { compatibleApps.getListOfCompatibleApps(Intent.ACTION_SEND, resource.mimeType) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
            disposables.add(
                applicationsForBinarySharing.subscribe({
                    compatibleAppsForBinaryLiveData.value = it
                }, {
                    Timber.e(it)
                })
            )
        }
    }

    /**
     * Every model built from server share data has fallbackData = true, so link mode opens once a
     * share has loaded. A model built after a failed detail read has fallbackData = false, which
     * shows NO_INTERNET and leaves the state unchanged.
     */
    fun onSendLinkModeSelected() {
        if (shareDetailsLiveData.value?.fallbackData == true) {
            sharingStateLiveData.value = if (resource.isContainer()) SharingState.SEND_FOLDER_LINK else SharingState.SEND_LINK
        } else {
            shareCreationErrorLiveData.value = ErrorType.NO_INTERNET
        }
    }

    fun onSendFileModeSelected() {
        sharingStateLiveData.value = SharingState.SEND_FILE
    }

    fun onSettingsClicked() {
        openShareDetailsLiveData.value = resource
    }

    /**
     * Creates a share on demand and shows the blocking dialog until the call finishes. doFinally
     * hides the dialog on success, on failure and on disposal.
     */
    fun onMakeShareableClicked() {
        canShowBlockingDialogLiveData.postValue(true)
        val create = sharesRepository.createShareSingle(resource)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                canShowBlockingDialogLiveData.value = false
            }
        disposables.add(
            create.subscribe({ result ->
                when (result) {
                    is Result.Success -> {
                        val expiration = result.data.expirationDate
                        val pin = result.data.pin
                        updateResourceWithShareInformation(expiration, !(pin.isNullOrBlank()))
                        shareDetailsLiveData.value = mapNetworkResponseToShareDetailModel(result.data)
                    }

                    is Result.Error -> {
                        handleLinkCreationError(result.error)
                    }
                }
            }, { error ->
                handleLinkCreationError(error)
                CrashInfo.submitHandledCrash(error)
            })
        )
    }

    /**
     * Reloads the share details for the current resource. A Result.Error is only logged, so the
     * last model on screen stays in place.
     */
    fun refreshSharingState() {
        canShowBlockingDialogLiveData.postValue(true)
        val single = getShareDetail(resource)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                canShowBlockingDialogLiveData.value = false
            }

        disposables.add(
            single.subscribe({ result ->
                when (result) {
                    is Result.Success -> shareDetailsLiveData.value = result.data
                    is Result.Error -> Timber.w(result.error.exception, "Failed to refresh state")
                }
            }, { throwable ->
                CrashInfo.submitHandledCrash(
                    throwable,
                    "failed to refresh sharing state"
                )
            })
        )
    }

    /**
     * Launches the link share only when a model exists, the resource is shared and isExpired is
     * exactly false. A null isExpired, an expired share or an unshared model fires the
     * settings-button animation instead.
     */
    fun onAppSupportingLinksSharingClicked(pickerItem: PickerItem.AppItem) {
        shareDetailsLiveData.value?.let {
            if (it.isShared && shareDetailsLiveData.value?.isExpired == false) {
                launchActivityForSharingLinkLiveData.value = Pair(shareDetailsLiveData.value!!, pickerItem)
                // Reports the chosen package and class to compatibleApps after the launch event is
                // set.
                compatibleApps.onAppSelectedForSharing(pickerItem.packageName, pickerItem.className)
                return
            }
        }
        animateSettingButtonLiveData.call()
    }

    /**
     * Sends the resource and the chosen app to the download flow, without checking whether a share
     * exists.
     */
    fun onAppSupportingLinksSharingBinaryClicked(pickerItem: PickerItem.AppItem) {
        downloadForSharingBinaryLiveData.value = Pair(resource, pickerItem)
        compatibleApps.onAppSelectedForSharing(pickerItem.packageName, pickerItem.className)
    }

    /**
     * Logs the error, closes the blocking dialog and emits LINK_CREATION_FAILED. It sets values
     * directly, so it has to be called on the main thread, as all its callers here are.
     */
    private fun handleLinkCreationError(error: Throwable) {
        Timber.w(error, "Link creation failed")
        canShowBlockingDialogLiveData.value = false
        shareCreationErrorLiveData.value = ErrorType.LINK_CREATION_FAILED
    }

    public override fun onCleared() {
        // clear() disposes every subscription, so pending callbacks stop writing to LiveData, and
        // the container can still accept new ones.
        disposables.clear()
    }

    /**
     * Takes the name from the stored resource rather than from shareDetail, and builds the URL
     * from shareId. Every model from this path is marked shared, with fallbackData = true.
     */
    private fun mapNetworkResponseToShareDetailModel(shareDetail: ShareDetail) = ShareDetailModel(
        name = resource.name,
        isShared = true,
        isExpired = shareExpirityDecider.isExpired(shareDetail.expirationDate),
        shareUrl = shareUrlConstructor.constructShareUrl(shareDetail.shareId),
        writable = shareDetail.writable,
        expiration = shareDetail.expirationDate,
        fallbackData = true
    )

    /**
     * Replaces the resource with a copy instead of changing it, so later reads of resource
     * (settings, binary sharing) carry the share flags.
     */
    private fun updateResourceWithShareInformation(shareExpirationDateMillis: Long, hasSharePin: Boolean) {
        resource = resource.copy(
            isShared = true,
            shareExpirationDateMillis = shareExpirationDateMillis,
            hasSharePin = hasSharePin
        )
    }

    /**
     * Holds what the picker shows about a share; shareUrl is "-" unless it was built from a share
     * ID.
     */
    data class ShareDetailModel(
        val name: String,
        val isShared: Boolean,
        val isExpired: Boolean? = null,
        val shareUrl: String? = "-",
        val writable: Boolean? = null,
        val expiration: Long? = null,
        val fallbackData: Boolean = false
    )

    enum class SharingState {
        SEND_FILE, SEND_LINK, SEND_FOLDER_LINK
    }

    /**
     * NO_INTERNET comes from failed share reads or from blocked link mode; LINK_CREATION_FAILED
     * comes only from handleLinkCreationError.
     */
    enum class ErrorType {
        NO_INTERNET, LINK_CREATION_FAILED
    }

    /**
     * Tells maybeCreateAShare's subscriber which error branch a ShareError takes.
     */
    enum class OperationType {
        CREATING_SHARE, READING_SHARE
    }

    data class ShareError(
        val operationType: OperationType,
        val exception: Exception
    )
}
