/*
 * Backs a track-and-trace smart header for a single mail, exposing the order, a loading flag and a
 * permission flag as LiveData. loadData stores the mail's identifiers, collects the repository's
 * order flow into orderLiveDate, and starts a sync via updateOrderData. If a sync fails with a
 * RequestException caused by an IOException, the view model subscribes to network changes, and
 * onNetworkEnabled retries up to MAX_RETRY_COUNT times. Tracking events are either sent straight
 * away, sent once until re-armed, or saved in a set and submitted after a debounce. loadData must
 * run first, because callingFolder is lateinit and the other calls read the stored ids.
 */
package com.meltarix.portal.trackandtrace.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceException
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.helper.ConnectivityBroadcastReceiver
import com.meltarix.portal.helper.NetworkWatcherWrapper
import com.meltarix.portal.model.Folder
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.ShippableRepresentation
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Implements NetworkStateChangedCallback so that networkWatcherWrapper can report connectivity
 * changes back here to trigger retries.
 */
class TnTSmartViewFragmentViewModel(
        private val networkWatcherWrapper: NetworkWatcherWrapper,
        val orderConverter: OrderConverter,
        private val trackingHelper: TrackAndTraceTrackingHelper,
        private val mailModuleTracker: MailModuleTracker,
        private val trackAndTraceRepo: TrackAndTraceRepo,
        private val preferences: Preferences,
        private val smartInboxPermissionStore: SmartInboxPermissionStore,
        private val backgroundDispatcher: CoroutineContext = Dispatchers.IO,
        private val virtualFolderProvider: VirtualFolderProvider
) : ViewModel(), ConnectivityBroadcastReceiver.NetworkStateChangedCallback {

    /**
     * Only retryTrackAndTraceCommand increments this, so a single instance retries at most
     * MAX_RETRY_COUNT times in total.
     */
    private var retryCount: Int = 0

    private var accountId: Long = 0
    /**
     * Holds the raw mail body path; extractMailUid strips it down to the id before each repository
     * call.
     */
    private var trinityMailUuid: String = ""
    private var trackAndTraceSmartHeaderShownPixelSent: Boolean = false

    /**
     * Set only from the collected order flow; getOrderShopName and sendTrackingPixels read its
     * current value.
     */
    val orderLiveDate = MutableLiveData<ShippableRepresentation>()

    /**
     * Set to true on the calling thread, then posted back to false from the background job when
     * the sync ends.
     */
    val loadingLiveDate = MutableLiveData<Boolean>()

    /**
     * Assigned in loadData; calling trackCarrierLinkClicked before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callingFolder: Folder
    private var mailId: Long = 0

    private var synchroniseDataJob: Job? = null

    val isSIPermissionsGivenLiveData: LiveData<Boolean> get() = _isSIPermissionsGivenLiveData
    private val _isSIPermissionsGivenLiveData = MutableLiveData<Boolean>()
    private var sendTracking2EventsJob: Job? = null
    /**
     * A set, so saving the same event with equal info twice keeps one entry and sends it once per
     * flush.
     */
    private val tracking2EventsData = mutableSetOf<Tracking2Data>()

    /**
     * Returns false when no sync has started yet, false while one is running, and true once it has
     * completed or been cancelled.
     */
    fun isRemoteRequestFinished() = synchroniseDataJob?.isActive?.not() ?: false

    override fun onCleared() {
        super.onCleared()

        stopTrackAndTraceNetworkListener()
        compositeDisposable.dispose()
    }

    fun loadData(
            callingFolder: Folder,
            accountId: Long,
            mailId: Long,
            trinityMailUuid: String
    ) {
        this.callingFolder = callingFolder
        this.accountId = accountId
        this.mailId = mailId
        this.trinityMailUuid = trinityMailUuid
        // With an unknown account the fields above stay updated, but nothing is collected or
        // synced.
        val account = preferences.getAccount(accountId) ?: return
        viewModelScope.launch {
            try {
                // flowOn moves only the upstream work to backgroundDispatcher, while collect runs
                // in viewModelScope's context, which is why orderLiveDate can be assigned
                // directly. distinctUntilChanged skips an emission equal to the previous one.
                val flow = trackAndTraceRepo
                        .getOrderForMail(account.uuid, extractMailUid(trinityMailUuid))
                        .let { ShippableRepresentationFlow(it, this@TnTSmartViewFragmentViewModel) }
                        .distinctUntilChanged()
                        .flowOn(backgroundDispatcher)

                flow.collect { orderLiveDate.value = it }
            } catch (ex: Exception) {
                // Any failure ends collection, so orderLiveDate keeps its last value.
                Timber.e(ex, "something happened while getting the latest")
            }
        }
        // Runs alongside the collection above; this call never sets orderLiveDate itself, so the
        // new data can only reach it through the collected flow.
        updateOrderData()
    }

    private val compositeDisposable = CompositeDisposable()

    private fun updateOrderData() {
        val account = preferences.getAccount(accountId)
        // Skips the call while a sync is running, so repeated loadData calls or network retries do
        // not stack requests.
        if (synchroniseDataJob?.isActive == true) {
            return
        }
        account ?: return
        loadingLiveDate.value = true

        synchroniseDataJob = viewModelScope.launch(backgroundDispatcher) {
            try {
                trackAndTraceRepo.syncOrdersForMail(
                        account.uuid, extractMailUid(trinityMailUuid)
                )

                Timber.d("Finished network request and updating database")
                // Once a sync succeeds, further network events are no longer needed for retries.
                stopTrackAndTraceNetworkListener()
            } catch (trackAndTraceException: TrackAndTraceException) {
                handleTrackAndTraceDataRequestException(trackAndTraceException)
                Timber.e(trackAndTraceException, "Something went wrong while updating")
            } finally {
                // Uses postValue because this block runs on backgroundDispatcher, and it runs on
                // success and failure alike.
                loadingLiveDate.postValue(false)
            }
        }
    }

    // Strips the path parts around the mail id in a mail body URI
    private fun extractMailUid(mailBodyUri: String) =
            mailBodyUri.replace("../", "").replace("/Body", "").replace("Mail/", "")

    fun stopTrackAndTraceNetworkListener() {
        networkWatcherWrapper.unsubscribeToNetworkChanges()
    }

    /**
     * Only a RequestException whose own cause is an IOException leads to a subscription; every
     * other failure is logged and never retried.
     */
    private fun handleTrackAndTraceDataRequestException(exception: TrackAndTraceException) {
        val requestException = exception.cause
        if (requestException is RequestException &&
            requestException.cause is IOException
        ) {
            Timber.w(exception, "Subscribed to network changes.")
            networkWatcherWrapper.subscribeToNetworkChanges(this)
        }
    }

    private fun retryTrackAndTraceCommand() {
        // Needs an earlier job that has finished: if no job exists, isActive is null, which is not
        // false, so nothing is retried.
        if (retryCount < MAX_RETRY_COUNT && synchroniseDataJob?.isActive == false) {
            Timber.d("Request T&T command rescheduled with count = %s", retryCount)
            retryCount ++
            updateOrderData()
        }
    }

    override fun onNetworkEnabled() {
        Timber.d("Network enabled.")
        retryTrackAndTraceCommand()
    }

    override fun onNetworkDisabled() {
        Timber.d("Network disabled.")
    }

    companion object {
        private const val MAX_RETRY_COUNT = 5
        /**
         * Delay before queued Tracking2 events are submitted, letting rapid visibility changes
         * collapse into a single flush.
         */
        private const val TRACKING_DEBOUNCE_DELAY_MS = 500L
    }

    fun trackSmartCategoryClick() = viewModelScope.launch(backgroundDispatcher) {
        trackingHelper.trackCategoryClick(accountId, mailId)
        mailModuleTracker.onSmartHeaderClicked(FolderType.SmartFolder.Orders)
    }

    /**
     * getOrderShopName reads orderLiveDate on the background dispatcher and yields an empty string
     * when no order is loaded.
     */
    fun trackCarrierLinkClicked(smartShipper: String) =
            viewModelScope.launch(backgroundDispatcher) {
                trackingHelper.trackCarrierLinkClicked(
                        callingFolder,
                        smartShipper,
                        getOrderShopName(),
                        accountId,
                        mailId
                )
            }

    /**
     * Returns the result of Set.add, which is false if an equal event was already saved.
     */
    fun saveCarrierLogoExposeEvent(shipment: ShipmentRepresentation) =
            tracking2EventsData.add(
                    Tracking2Data(
                            Tracking2Event.Mail.MailDetail.CarrierLogoExpose,
                            listOf(
                                    ProductSalesInfo(
                                            partnerName = shipment.carrier
                                    )
                            )
                    )
            )

    /**
     * Each call cancels the pending flush; a call with an invisible mail only cancels. A visible
     * call waits 500 ms and then submits every saved event, and because the set is never cleared,
     * later flushes send the same events again.
     */
    fun sendTracking2Events(isMailVisible: Boolean) {
        sendTracking2EventsJob?.cancel()
        if (!isMailVisible) return

        sendTracking2EventsJob = viewModelScope.launch {
            delay(TRACKING_DEBOUNCE_DELAY_MS)
            tracking2EventsData.forEach { (event, info) ->
                mailModuleTracker.submitPixel(
                        trackerSection = TrackerSection(tracking2Event = event),
                        label = null,
                        tracking2Info = info
                )
            }
        }
    }

    private fun getOrderShopName(): String {
        with (orderLiveDate.value) {
            // Yields "" when no value is loaded, when the value is not an OrderRepresentation, or
            // when shopName is null.
            return if (this !is OrderRepresentation) ""
            else shopName ?: ""
        }
    }

    fun sendTrackingPixels() {
        orderLiveDate.value?.let { trackShoppingView(it) }
    }

    private fun trackShoppingView(shippable: ShippableRepresentation) {
        // Sends the shown pixel once; resetPixelWasSent allows it to be sent again.
        if (!trackAndTraceSmartHeaderShownPixelSent) {
            Timber.v(
                "trackShoppingView %s, for mail %s - sending allowed = %s",
                shippable, trinityMailUuid, trackAndTraceSmartHeaderShownPixelSent
            )
            viewModelScope.launch(backgroundDispatcher) { trackingHelper.trackShoppingViewWasShown() }
            trackAndTraceSmartHeaderShownPixelSent = true
        }
    }

    fun resetPixelWasSent() {
        trackAndTraceSmartHeaderShownPixelSent = false
    }

    fun checkSIPermission(accountId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            preferences.getAccount(accountId)?.let { account ->
                smartInboxPermissionStore.readPermission(account.uuid, PermissionType.SI_SMART_INBOX)?.let {
                    // Posts true only for a VALID SI_SMART_INBOX permission. If the account or the
                    // permission is missing, nothing is posted and earlier observers keep the
                    // previous value.
                    _isSIPermissionsGivenLiveData.postValue(it.type == PermissionType.SI_SMART_INBOX && it.state == PermissionStatus.VALID)
                }
            }
        }
    }

    /**
     * runBlocking blocks the calling thread until the provider returns the folder.
     */
    fun getVirtualFolderByFolderType(accountId: Long, folderTypeOrders: FolderType.VirtualFolder) = runBlocking(backgroundDispatcher) {
        virtualFolderProvider.getVirtualFolderByFolderType(accountId, folderTypeOrders)
    }

    /**
     * Data-class equality lets the set drop duplicates, and its component functions allow the
     * destructuring in sendTracking2Events.
     */
    data class Tracking2Data(
            val event: Tracking2Event,
            val info: List<AdditionalTracking2Info>
    )
}
