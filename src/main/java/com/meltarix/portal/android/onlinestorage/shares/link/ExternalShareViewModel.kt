/*
 * Runs the screen that browses a share opened from an external link. It loads folder listings over
 * the network, tracks the navigation path inside the share and publishes the results as LiveData.
 * initialize must run first: it restores or creates the share context, registers the share with
 * the context editor, starts the first load and subscribes to the event buses for uploads,
 * renames, folder creation and trash confirmation. Every load goes through getShareDetails, which
 * runs the request on the io scheduler and maps the response into sorted resources and share info.
 * It then publishes a content state (LOADING, LOADED, a pin state or an error state) on the main
 * thread. Navigation, sort changes and successful mutations all call requestFolderContent to
 * reload the current folder, and the pin, sort order, title and path are saved to and restored
 * from a Bundle.
 */
package com.meltarix.portal.android.onlinestorage.shares.link

import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.meltarix.portal.android.lib.architecture.SingleLiveData
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManager
import com.meltarix.portal.android.onlinestorage.explorer.navigation.NavigationManagerFactory
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.OpenResourceState
import com.meltarix.portal.android.onlinestorage.explorer.resourceopener.ResourceOpenerDecider
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogResult
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameError
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseShare
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_DUPLICATE_FOLDER
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_MULTIPART_PARTIAL_ERROR
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType.GENERAL_NAME_NOT_VALID
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.shares.ConnectedSharesRepository
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.ERROR
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.ERROR.CONNECTION_PROBLEM
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.ERROR.EXPIRED_SHARE
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.LOADED
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.LOADING
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.REQUIRE_PIN
import com.meltarix.portal.android.onlinestorage.shares.link.ShareContentState.WRONG_PIN
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest.ExpiredShareException
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest.NotFoundException
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest.PinMissingException
import com.meltarix.portal.android.onlinestorage.shares.link.network.ExternalShareNetworkRequest.WrongPinException
import com.meltarix.portal.android.onlinestorage.transfer.Source
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper
import com.meltarix.portal.android.onlinestorage.utils.viewmodel.Event
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

/**
 * Holds one external share session. The collaborators handle network calls, transfers, sorting,
 * event buses, connected-share storage and the decision on how to open a file.
 */
class ExternalShareViewModel(
    private val externalShareNetworkRequest: ExternalShareNetworkRequest,
    private val transferHelper: TransferHelper,
    private val externalShareContextEditor: ExternalShareContextEditor,
    private val listSorter: ResourceListSorter,
    private val externalShareAlteredEventBus: ExternalShareAlteredEventBus,
    private val resourceNameDialogEventBus: ResourceNameDialogEventBus,
    private val confirmationDialogEventBus: ConfirmationDialogEventBus,
    private val connectedSharesRepository: ConnectedSharesRepository,
    private val resourceOpenerDecider: ResourceOpenerDecider
) : ViewModel() {

    /**
     * Both the getter and the setter go straight to the navigation manager with !!, so use this
     * only after a restore or the first successful load has created the manager.
     */
    var currentScrollPosition: ScrollPosition?
        get() = navigationManager!!.getCurrentScrollPosition()
        set(value) {
            navigationManager!!.setCurrentScrollPosition(value)
        }

    val currentSortOrder: SortOrder
        get() = sortOrder

    /**
     * Starts as newest-modified-first. It is replaced from the Bundle on restore, changed only
     * through changeSortOrder, and applied to every container listing in mapResponseToResources.
     */
    private var sortOrder: SortOrder = SortOrder.MODIFICATION_DATE_DESC

    var isFileViewModeList = false

    private val error = SingleLiveData<Throwable>()
    val errorLiveData: LiveData<Throwable> = error
    private val shareContentState = MutableLiveData<ShareContentState>()
    val shareContentStateLiveData: LiveData<ShareContentState> = shareContentState
    private val title = MutableLiveData<String>()
    val titleLiveData: LiveData<String> = title
    private val shareInfo = MutableLiveData<ShareInfo>()
    val shareInfoLiveData: LiveData<ShareInfo> = shareInfo
    private val writableActionsVisibility = MutableLiveData<Boolean>()
    val writableActionsVisibilityLiveData: LiveData<Boolean> = writableActionsVisibility
    private val connectShareError = SingleLiveData<ConnectingShareErrorType>()
    val connectShareErrorLiveData: LiveData<ConnectingShareErrorType> = connectShareError
    private val resourceNameError = SingleLiveData<ResourceNameError>()
    val resourceNameErrorLiveData: LiveData<ResourceNameError> = resourceNameError
    private val moveToTrashConfirmationDialog = SingleLiveData<ConfirmationDialogFragment.ConfirmationDialogEvent>()
    val moveToTrashConfirmationDialogLiveData: LiveData<ConfirmationDialogFragment.ConfirmationDialogEvent> =
        moveToTrashConfirmationDialog
    private val gotoAllSharesVisibility = MutableLiveData<Boolean>()
    val gotoAllSharesVisibilityLiveData: LiveData<Boolean> = gotoAllSharesVisibility
    /**
     * Taken directly from the opener decider, so file-open outcomes reach observers without
     * passing through this class's own state.
     */
    val openResourceLiveData: LiveData<Event<OpenResourceState>> = resourceOpenerDecider.getOpenState()

    private lateinit var accountId: AccountId
    private lateinit var shareContext: ExternalShareContextWithPin
    /**
     * Stays null until it is restored from a Bundle that holds segments, or until the first
     * successful response creates it; callers either null-check it or rely on a load having
     * succeeded.
     */
    private var navigationManager: NavigationManager? = null
    /**
     * Assigned only inside its own null check and never reset, so the share is connected to the
     * account at most once for the life of this ViewModel.
     */
    private var connectShareToAccountDisposable: Disposable? = null
    /**
     * updateShareHasExpired and updateShareHasPin share this guard, so once either has run,
     * neither runs again for this ViewModel.
     */
    private var updateConnectedShareOnErrorDisposable: Disposable? = null
    /**
     * Holds the event-bus subscriptions and the getShareDetails subscriptions; all of them are
     * disposed in onCleared.
     */
    private var disposables = CompositeDisposable()
    private var initialized = false
    /**
     * Latches to true the first time the share header is expanded. parseShareInfo uses it to
     * decide whether to keep the user's expanded or collapsed choice across reloads.
     */
    private var shareHeaderHasBeenShown: Boolean = false

    /**
     * Should be called immediately after ViewModel comes to life. It is necessary to initialize
     * the ViewModel including getting the data and setting up observers before
     * anything else in the viewmodel is used.
     *
     * The ViewModel will initialize only once, the second and consequent calls to the
     * `initialize()` method do nothing.
     */
    fun initialize(
        savedInstanceState: Bundle?,
        ownerId: String,
        shareHash: String,
        accountId: AccountId,
        allowGotoAllShares: Boolean = true
    ) {
        // Configuration changes reuse the ViewModel, and the guard stops a second call from
        // reloading data or subscribing to the buses twice.
        if (!initialized) {
            initialized = true
            this.accountId = accountId
            if (savedInstanceState != null) {
                // The manager is rebuilt only when the Bundle actually holds stored segments;
                // otherwise it stays null and is created from the next root response.
                if (NavigationManagerFactory.isRestorableFromBundle(savedInstanceState)) {
                    navigationManager = NavigationManagerFactory.restoreOrCreate(
                        savedInstanceState,
                        NavigationManagerFactory.createRootSegment()
                    )
                }
                // The !! here and on the next line require the Bundle to come from
                // onSaveInstanceState, which always writes the context and the sort order string.
                shareContext = savedInstanceState.getParcelable(STATE_SHARE_CONTEXT)!!
                sortOrder = SortOrder.fromString(savedInstanceState.getString(STATE_SORT_ORDER))!!
                writableActionsVisibility.value = savedInstanceState.getBoolean(STATE_WRITABLE_ACTIONS_VISIBILITY)
                title.value = savedInstanceState.getString(STATE_TITLE)
                shareHeaderHasBeenShown = savedInstanceState.getBoolean(STATE_SHARE_HEADER_SHOWN)
            } else {
                // A fresh start has no pin yet; it gets filled in by getShareDetails once the user
                // enters one.
                shareContext = ExternalShareContextWithPin(ExternalShareContext(ownerId, shareHash), null)
            }
            gotoAllSharesVisibility.value = allowGotoAllShares
            // Registers the share before any request, without a pin; getShareDetails registers it
            // again with the pin once a request succeeds.
            externalShareContextEditor.addExternalShare(shareContext.externalShareContext)
            requestFolderContent()
            observeExternalShareAlteration()
            observeRenameDialog()
            observeCreateFolderNameDialog()
            observeMoveToTrashConfirmationDialog()
        }
    }

    /**
     * Refreshes only for FILE_UPLOADED events whose payload equals the id of the folder currently
     * shown, so uploads into other folders leave the listing alone.
     */
    private fun observeExternalShareAlteration() {
        val subscribe = externalShareAlteredEventBus
            .events
            .filter {
                navigationManager != null && it.eventType == ExternalShareAlteredEventBus.EventType.FILE_UPLOADED &&
                    it.payload == navigationManager?.currentNavigationSegment?.resource?.resourceId
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { Timber.e(it) })
        disposables.add(subscribe)
    }

    /**
     * Gets share details based on a resource.
     *
     * @param resourceId: A resource that can be a folder/album (containing everything under it)
     * or a file.
     * @param pin: When available a pin for the share to be used.
     */
    fun getShareDetails(
        resourceId: String = SmartDriveCommunicator.aliases.root,
        pin: String? = shareContext.pin
    ) {
        // The pin is stored before the request, so later calls that rely on the default argument
        // reuse it. Passing null explicitly clears it.
        shareContext = shareContext.copy(pin = pin)
        // The flag is true only while no navigation manager exists, which separates the very first
        // load from later reloads.
        shareContentState.value = LOADING(navigationManager == null)
        val getDetailsSingle = Single.fromCallable {
            // Blocking network call; subscribeOn below moves it and the whole map block onto the
            // io scheduler.
            externalShareNetworkRequest.getShareDetails(
                shareContext.externalShareContext.ownerId,
                shareContext.externalShareContext.shareHash, resourceId, pin
            )
        }
            .map {
                // Reached only after a successful response, so the editor now records the pin that
                // the server accepted.
                externalShareContextEditor.addExternalShare(shareContext.externalShareContext, pin)
                val parsedShareInfo =
                    if (resourceId == SmartDriveCommunicator.aliases.root) {
                        connectExternalShareToAccountIfNeeded(it)
                        parseShareInfo(it)
                    } else {
                        ShareInfo(-1L, false, false, false)
                    }
                // Runs on the io thread, which is why the title and writable-actions updates
                // inside these helpers use postValue.
                initializeNavigationManagerIfNeeded(it)
                decideWritableActionsVisibility(it)
                val resources = mapResponseToResources(it)
                externalShareContextEditor.addExternalResources(resources, shareContext.externalShareContext)
                ExternalShareState(resources, parsedShareInfo)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val subscribe = getDetailsSingle.subscribe(
            {
                // Delivered on the main thread, so setting value directly is allowed here.
                shareContentState.value = LOADED(it.resources)
                shareInfo.value = it.shareInfo
            },
            {
                // Any failure hides the write actions, whatever the error type.
                writableActionsVisibility.postValue(false)
                when (it) {
                    is PinMissingException -> {
                        // A missing pin asks the UI for one and records on the connected share
                        // that it is pin-protected.
                        shareContentState.value = REQUIRE_PIN
                        updateShareHasPin()
                    }
                    is WrongPinException -> {
                        shareContentState.value = WRONG_PIN
                    }
                    is ExpiredShareException -> {
                        shareContentState.value = EXPIRED_SHARE
                        updateShareHasExpired()
                    }
                    is NotFoundException -> {
                        handleNotFoundShare()
                    }
                    is SmartDriveException -> {
                        // Only network-type SmartDriveExceptions show CONNECTION_PROBLEM; every
                        // other SmartDriveException follows the same path as an unknown error.
                        if (it.type.isNetworkException()) {
                            shareContentState.value = CONNECTION_PROBLEM
                            error.value = it
                        } else {
                            handleGetDetailsUnknownException(it)
                        }
                    }
                    else -> {
                        handleGetDetailsUnknownException(it)
                    }
                }
            }
        )

        disposables.add(subscribe)
    }

    /**
     * Expiration falls back to -1 when absent. If the header has never been expanded, isExpanded
     * is always true. Otherwise it keeps the previous choice, defaulting to true when there is no
     * prior info. Example: the user expands and then collapses the header, so the flag is true and
     * isExpanded is false, and the next root reload stays collapsed.
     */
    private fun parseShareInfo(shareResponse: ResponseInfo): ShareInfo {
        shareResponse.share!!.run {
            // Casts the first element, so the root response is expected to carry a non-empty share
            // list whose head is a ResponseShare.Share with a permission.
            val shareContent = share[0] as ResponseShare.Share
            return ShareInfo(
                shareContent.expirationMillis ?: -1,
                shareContent.resourcePermission?.writable!!,
                true,
                if (shareHeaderHasBeenShown) {
                    shareInfo.value == null || shareInfo.value!!.isExpanded
                } else {
                    true
                }
            )
        }
    }

    /**
     * A rename runs only while a listing is loaded and the name really differs. Dialog errors go
     * to resourceNameError instead.
     */
    private fun observeRenameDialog() {
        val subscribe = resourceNameDialogEventBus.getEvents("EXTERNAL_SHARE_RENAME_TAG")
            .subscribe(
                {
                    when (it) {
                        is ResourceNameDialogResult.SuccessRenaming -> {
                            val contentState = shareContentState.value
                            if (contentState is LOADED && isNameChanged(contentState, it)) {
                                rename(it)
                            }
                        }
                        is ResourceNameDialogResult.Error -> resourceNameError.value = it.error
                        else -> Unit
                    }
                },
                { Timber.e(it) }
            )
        disposables.add(subscribe)
    }

    private fun observeMoveToTrashConfirmationDialog() {
        val subscribe = confirmationDialogEventBus.getEvents("MOVE_TO_TRASH_CONFIRMATION_TAG")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ moveToTrashConfirmationDialog.value = it }, { Timber.e(it) })
        disposables.add(subscribe)
    }

    private fun observeCreateFolderNameDialog() {
        val subscribe = resourceNameDialogEventBus.getEvents("EXTERNAL_SHARE_CREATE_FOLDER_TAG")
            .subscribe({
                when (it) {
                    is ResourceNameDialogResult.SuccessCreating -> {
                        if (shareContentState.value is LOADED) {
                            createFolder(it.newName)
                        }
                    }
                    is ResourceNameDialogResult.Error -> resourceNameError.value = it.error
                    else -> Unit
                }
            }, { Timber.e(it) })
        disposables.add(subscribe)
    }

    private fun rename(resourceNameResult: ResourceNameDialogResult.SuccessRenaming) {
        Completable.fromCallable {
            externalShareNetworkRequest.renameResource(
                shareContext.externalShareContext.ownerId,
                shareContext.externalShareContext.shareHash,
                resourceNameResult.resourceToRename.resourceId,
                resourceNameResult.newName,
                shareContext.pin
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, { error.value = (it) })
    }

    /**
     * Returns false only when the loaded list has the renamed resource already under the new name.
     * Example: renaming id "a" from "x" to "x" gives false. If "a" is not in the list at all, the
     * result is true.
     */
    private fun isNameChanged(
        contentState: LOADED,
        resourceNameResult: ResourceNameDialogResult.SuccessRenaming
    ): Boolean {
        for (resource in contentState.resources) {
            if (resource.resourceId == resourceNameResult.resourceToRename.resourceId &&
                resource.name == resourceNameResult.newName
            ) {
                return false
            }
        }
        return true
    }

    /**
     * Marks the connected share as expired by storing 1 as its expiration millis, off the main
     * thread.
     */
    private fun updateShareHasExpired() {
        if (updateConnectedShareOnErrorDisposable == null) {
            updateConnectedShareOnErrorDisposable = Single.fromCallable {
                connectedSharesRepository.updateConnectedShareOnError(
                    accountId, shareContext.externalShareContext, shareExpirationMillis = 1L
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ Timber.v("Share expiration millis updated!") }, {
                    Timber.e(it, "Couldn't update share expiration millis")
                })
        }
    }

    private fun updateShareHasPin() {
        if (updateConnectedShareOnErrorDisposable == null) {
            updateConnectedShareOnErrorDisposable = Single.fromCallable {
                // The third argument sets the stored share's hasPin flag, as the log messages
                // below indicate.
                connectedSharesRepository.updateConnectedShareOnError(
                    accountId, shareContext.externalShareContext, true
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({ Timber.v("Share hasPin set to true!") }, { Timber.e(it, "Couldn't set hasPin value") })
        }
    }

    /**
     * The repository lookup runs on io, so every state change here goes through postValue. A
     * connected share gets NOT_FOUND_CONNECTED, is deleted, and CONNECTED_SHARE_MODIFIED is
     * posted; any other share, or a failed lookup, gets NOT_FOUND.
     */
    private fun handleNotFoundShare() {
        Completable.fromCallable {
            if (connectedSharesRepository.isShareConnected(shareContext.externalShareContext)) {
                shareContentState.postValue(ERROR.NOT_FOUND_CONNECTED)
                connectedSharesRepository.deleteShare(shareContext.externalShareContext.shareHash)
                externalShareAlteredEventBus.post(
                    ExternalShareAlteredEventBus.Event(ExternalShareAlteredEventBus.EventType.CONNECTED_SHARE_MODIFIED)
                )
            } else {
                shareContentState.postValue(ERROR.NOT_FOUND)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                {
                },
                {
                    shareContentState.postValue(ERROR.NOT_FOUND)
                    Timber.w(it, "Error while trying to figure out if share is connected")
                }
            )
    }

    /**
     * Called only for root responses and guarded by its disposable, so at most one connect attempt
     * is made. Every failure is emitted as a ConnectingShareErrorType, and only UNKNOWN and
     * LIMIT_REACHED are also reported as handled crashes.
     */
    private fun connectExternalShareToAccountIfNeeded(shareResponse: ResponseInfo) {
        if (connectShareToAccountDisposable == null) {
            connectShareToAccountDisposable = Single.fromCallable {
                connectedSharesRepository.createOrUpdateConnectedShare(
                    accountId,
                    shareContext.externalShareContext,
                    shareResponse
                )
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { Timber.v("Share connected to the account!") },
                    {
                        val errorType = ConnectingShareErrorType.fromThrowable(it)
                        connectShareError.value = errorType
                        when (errorType) {
                            ConnectingShareErrorType.UNKNOWN -> CrashInfo.submitHandledCrash(
                                it, "Share couldn't connect to the account"
                            )
                            ConnectingShareErrorType.LIMIT_REACHED -> CrashInfo.submitHandledCrash(
                                it, "Share couldn't connect to the account. Limit reached"
                            )
                            else -> Unit
                        }
                    }
                )
        }
    }

    /**
     * Updated only at the root and only when the header list is non-empty, so subfolder loads keep
     * whatever value the root set. isRoot is true when no manager exists, but by this point
     * initializeNavigationManagerIfNeeded has already run.
     */
    private fun decideWritableActionsVisibility(shareResponse: ResponseInfo) {
        val shareHeader = shareResponse.share
        if (isRoot() && shareHeader != null && shareHeader.share.isNotEmpty()) {
            writableActionsVisibility.postValue(
                (shareHeader.share[0] as ResponseShare.Share).resourcePermission?.writable!!
            )
        }
    }

    private fun handleGetDetailsUnknownException(exception: Throwable) {
        // Sets the UNKNOWN state, emits the throwable to the UI, and reports it as a handled
        // crash.
        shareContentState.value = ERROR.UNKNOWN
        error.value = exception
        CrashInfo.submitHandledCrash(exception, "Unknown exception when getSharedDetails")
    }

    /**
     * The first successful response becomes the root segment of a new manager, and its resource
     * name becomes the title.
     */
    private fun initializeNavigationManagerIfNeeded(shareResponse: ResponseInfo) {
        if (navigationManager == null) {
            navigationManager = NavigationManagerFactory.restoreOrCreate(
                null, NavigationManagerFactory.createSegment(shareResponse)
            )
            title.postValue(navigationManager!!.currentNavigationSegment.resource.name)
        }
    }

    /**
     * For a container, its children are converted and sorted by the current order. For a single
     * file, the result is a one-item list built from the whole response.
     */
    private fun mapResponseToResources(shareResponse: ResponseInfo): List<Resource> {
        return if (shareResponse.info.isContainer) {
            listSorter.getSortedList(
                ToResourceConverter.convert(shareResponse.info.children, true),
                sortOrder
            )
        } else {
            listOf(ToResourceConverter.convert(shareResponse))
        }
    }

    /**
     * Choosing the order already in use does nothing; any other order reloads the current folder
     * so the list comes back sorted.
     */
    fun changeSortOrder(sortOrder: SortOrder) {
        if (this.sortOrder != sortOrder) {
            this.sortOrder = sortOrder
            requestFolderContent()
        }
    }

    /**
     * Creates the folder inside the current segment. It is reached only from the dialog observer
     * when a listing is LOADED, which implies the manager exists. Duplicate, invalid-name and
     * network errors are only shown; any other failure is also reported as a crash.
     */
    private fun createFolder(folderName: String) {
        Completable.fromCallable {
            externalShareNetworkRequest.createContainerResource(
                shareContext.externalShareContext.ownerId,
                shareContext.externalShareContext.shareHash,
                navigationManager!!.currentNavigationSegment.resource.resourceId,
                folderName,
                shareContext.pin
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refresh() }, {
                if (it is SmartDriveException) {
                    when {
                        it.type == GENERAL_DUPLICATE_FOLDER ||
                            it.type == GENERAL_NAME_NOT_VALID ||
                            it.type.isNetworkException() ->
                            error.value = it
                        else -> {
                            error.value = it
                            CrashInfo.submitHandledCrash(
                                it, "Unknown exception when creating a folder in external share"
                            )
                        }
                    }
                } else {
                    error.value = it
                    CrashInfo.submitHandledCrash(
                        it, "Unknown exception when creating a folder in external share"
                    )
                }
            })
    }

    /**
     * On a partial multipart error some resources may already be trashed, so the error is shown
     * and the list is refreshed. Network errors are only shown, and anything else is also reported
     * as a crash.
     */
    fun moveResourcesToTrash(resourceIds: List<String>) {
        Completable.fromCallable {
            externalShareNetworkRequest.moveResourcesToTrash(
                shareContext.externalShareContext.ownerId,
                shareContext.externalShareContext.shareHash,
                resourceIds,
                shareContext.pin
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { refresh() },
                {
                    when {
                        it is SmartDriveException && it.type.isNetworkException() -> error.value = it
                        it is SmartDriveException && it.type == GENERAL_MULTIPART_PARTIAL_ERROR -> {
                            error.value = it
                            refresh()
                        }
                        else -> {
                            error.value = it
                            CrashInfo.submitHandledCrash(
                                it, "Unknown exception when trashing resources in external share"
                            )
                        }
                    }
                }
            )
    }

    /**
     * The share context is passed with the downloads, so they carry the current pin.
     */
    fun downloadResources(resources: Set<Resource>) {
        transferHelper.startDownloadOfExternalResource(resources, shareContext)
    }

    /**
     * Uploads go into the folder currently shown. Without a manager nothing is known to upload
     * into, so the call is logged and dropped.
     */
    fun uploadResources(uris: List<Uri>) {
        if (navigationManager != null) {
            val sources = Source.fromUris(uris)
            val folderIdToUploadTo = navigationManager!!.currentNavigationSegment.resource.resourceId
            transferHelper.startManualUploadIntoSharedFolder(sources, folderIdToUploadTo, shareContext)
        } else {
            Timber.e("Trying to uploadResources() before initializing navigationManager")
        }
    }

    /**
     * Returns true only when the manager moved up a level and a reload started. At the root, or
     * before a manager exists, it returns false so the caller can handle back itself.
     */
    fun backPressed(): Boolean {
        val didGoUp = navigationManager?.goUp() ?: false
        if (didGoUp) {
            requestFolderContent()
        }
        return didGoUp
    }

    /**
     * Treated as root before the first load creates a manager.
     */
    fun isRoot(): Boolean {
        return navigationManager?.isRoot ?: true
    }

    /**
     * The title is set at once from the segment, before the request finishes. The first load has
     * no manager yet, so it uses the root alias and the stored pin.
     */
    private fun requestFolderContent() {
        if (navigationManager != null) {
            title.value = navigationManager!!.currentNavigationSegment.resource.name
            getShareDetails(navigationManager!!.currentNavigationSegment.resource.resourceId)
        } else {
            getShareDetails()
        }
    }

    fun refresh() {
        requestFolderContent()
    }

    /**
     * Folders are navigated into here. Files go to the opener decider with the loaded list as
     * context, but only while the state is LOADED.
     */
    fun onResourceClick(
        resource: Resource,
        scrollPosition: ScrollPosition?,
        bypassMalwareDialog: Boolean = true
    ) {
        if (resource.isContainer()) {
            openFolder(resource, scrollPosition)
            return
        }

        val contentState = shareContentState.value
        if (contentState is LOADED) {
            resourceOpenerDecider.handleResource(
                resource,
                contentState.resources,
                parentResourceId = resource.parentResourceId,
                bypassMalwareDialog = bypassMalwareDialog,
                fileOpenScreen = FileOpenScreen.EXTERNAL_SHARES
            )
        } else {
            Timber.wtf("how do you click when its not loaded?")
        }
    }

    /**
     * Saves the scroll position of the folder being left before descending, so going back can
     * restore it. Does nothing without a manager.
     */
    private fun openFolder(resource: Resource, scrollPosition: ScrollPosition?) {
        navigationManager?.let {
            storeCurrentScrollPosition(scrollPosition)
            it.goDown(NavigationSegment(resource))
            requestFolderContent()
        }
    }

    fun storeCurrentScrollPosition(scrollPosition: ScrollPosition?) {
        navigationManager?.setCurrentScrollPosition(scrollPosition)
    }

    fun onShareHeaderStateChanged(expanded: Boolean) {
        // Collapsing never clears the flag; only a first expansion sets it.
        shareHeaderHasBeenShown = shareHeaderHasBeenShown || expanded
        shareInfo.value = shareInfo.value?.copy(isExpanded = expanded)
    }

    /**
     * Navigation segments are saved only when a manager exists; otherwise initialize leaves it
     * null on restore and rebuilds it from the next root response.
     */
    fun onSaveInstanceState(outState: Bundle) {
        if (navigationManager != null) {
            NavigationManagerFactory.storeNavigationSegments(
                outState, navigationManager!!.navigationSegments
            )
        }

        outState.putParcelable(STATE_SHARE_CONTEXT, shareContext)
        outState.putString(STATE_SORT_ORDER, sortOrder.value)
        // Fallbacks keep the Bundle complete even if no load has finished, so the !! reads in
        // initialize do not fail on these keys.
        outState.putBoolean(STATE_WRITABLE_ACTIONS_VISIBILITY, writableActionsVisibility.value ?: false)
        outState.putString(STATE_TITLE, title.value ?: "")
        outState.putBoolean(STATE_SHARE_HEADER_SHOWN, shareHeaderHasBeenShown)
    }

    fun isCurrentResourceMoments(): Boolean {
        return navigationManager?.currentNavigationSegment?.resource?.isMomentsFolder ?: false
    }

    /**
     * Clears the bus and load subscriptions held in the composite.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Keys shared by onSaveInstanceState and the restore branch of initialize; both must use the
     * same names.
     */
    companion object {
        private const val STATE_SHARE_CONTEXT = "state_share_context"
        private const val STATE_SORT_ORDER = "state_sort_order"
        private const val STATE_WRITABLE_ACTIONS_VISIBILITY = "state_writable_actions_visibility"
        private const val STATE_TITLE = "state_title"
        private const val STATE_SHARE_HEADER_SHOWN = "STATE_SHARE_HEADER_SHOWN"
    }
}
