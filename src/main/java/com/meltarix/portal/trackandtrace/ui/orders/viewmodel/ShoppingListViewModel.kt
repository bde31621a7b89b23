/*
 * Backs the orders screen of one mail account: it builds a paged list of orders, shipments and ad
 * items from TrackAndTraceRepo, copies stored inbox ad data into the ad items, and exposes the
 * result with network, sync, filter, undo and navigation state as LiveData and flows. The paged
 * listing is created once during construction from the stored account and a filter provider, and
 * changeFilter and refreshShoppingItems push new filter sets back into it. Most work is launched
 * in viewModelScope on backgroundDispatcher, and results come back through postValue on the
 * LiveData fields. Swipe deletions go through SwipeUndoHandler, whose callbacks fill the undo list
 * that executeUndoableActions later applies. Tracking calls are routed to MailModuleTracker or to
 * ShoppingListEventsTrackerDelegate.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdImageEntity
import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.android.pcl.model.PCLMessage
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.account.Account
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.adapter.RestUiController
import com.meltarix.portal.ads.inboxad.toInboxAdAccount
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TitleDropDownItemType
import com.meltarix.portal.android.mail.advertising.data.local.entity.banner.BannerAdData
import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.InboxAdData
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker
import com.meltarix.portal.android.mail.advertising.domain.inboxad.AdLoadFinished
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.InboxAdWithImages
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.premium.PurchasedSkuInformation
import com.meltarix.portal.android.mail.trackandtrace.OrderInboxAdItem
import com.meltarix.portal.android.mail.trackandtrace.OrderPibaAdItem
import com.meltarix.portal.android.mail.trackandtrace.Shippable
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.trackandtrace.network.AttachmentsFilter
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import com.meltarix.portal.android.mail.trackandtrace.network.UnreadFilter
import com.meltarix.portal.android.mail.trackandtrace.paging.Listing
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider
import com.meltarix.portal.android.mail.tracking.MailModuleTracker
import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.AdditionalTracking2Info
import com.meltarix.portal.android.mail.tracking2.model.ProductSalesInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxComponentInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxOrderInfo
import com.meltarix.portal.android.mail.tracking2.model.SmartInboxShipmentInfo
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UclConfig
import com.meltarix.portal.helper.FolderManager
import com.meltarix.portal.mail.maillist.OneInboxRepository
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxDialogInteraction
import com.meltarix.portal.mail.maillist.view.appbar.OneInboxTabSelection
import com.meltarix.portal.model.Folder
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater
import com.meltarix.portal.pcl.MailPclMessageProvider
import com.meltarix.portal.pcl.PclLocation
import com.meltarix.portal.service.PersistentCommandEnqueuer
import com.meltarix.portal.trackandtrace.MailItemClickData
import com.meltarix.portal.trackandtrace.OrderConverter
import com.meltarix.portal.trackandtrace.OrderRepresentation
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.ui.orders.ShippableUndoable
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListAutoScrollHandlerState
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListEventsTrackerDelegate
import com.meltarix.portal.tracking.InboxAdTrackerHelper
import com.meltarix.portal.ui.maillist.MailComposeStarter
import com.meltarix.portal.util.SwipeUndoHandler
import com.meltarix.portal.util.viewmodel.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Construction throws IllegalArgumentException when preferences hold no account for accountId or
 * the repo returns no listing, so an existing account id is required. If a
 * shoppingListEventsTrackerDelegate is passed in, it is used instead of the one built from this
 * model's own shoppingItemsFlow.
 */
class ShoppingListViewModel(
    internal val trackAndTraceRepo: TrackAndTraceRepo,
    private val preferences: Preferences,
    private val mailModuleTracker: MailModuleTracker,
    internal val accountId: Long,
    private val folder: Folder,
    internal val orderConverter: OrderConverter,
    private val mailPclMessageProvider: MailPclMessageProvider,
    private val mailDatabase: MailDatabase,
    private val folderLastVisitDateUpdater: FolderLastVisitDateUpdater,
    private val backgroundDispatcher: CoroutineContext,
    private val savedStateHandle: SavedStateHandle,
    private val virtualFolderRepository: VirtualFolderRepository,
    private val persistentCommandEnqueuer: PersistentCommandEnqueuer,
    private val inboxAdsRepository: InboxAdsRepository,
    private val inboxAdTrackerHelper: InboxAdTrackerHelper,
    private val timeRetriever: TimeRetriever,
    private val folderManager: FolderManager,
    private val restUiController: RestUiController,
    private val mailComposeStarter: MailComposeStarter,
    private val inboxAdsRetriever: InboxAdsRetriever,
    val adLoaderWrapper: ProgrammaticInboxAdLoaderWrapper,
    internal val inboxAdDeleteTracker: InboxAdDeleteTracker,
    private val endlessScrollDecider: OrdersEndlessScrollDecider,
    private val oneInboxRepository: OneInboxRepository,
    private val selectCorrectFolderInDrawerUseCase: SelectCorrectFolderInDrawerUseCase,
    private val bannerAdsRepository: BannerAdsRepository,
    private val smadiBannerUseCase: SmadiBannerUseCase,
    shoppingListEventsTrackerDelegate: ShoppingListEventsTrackerDelegate? = null,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    private val markInboxAdReadUseCase: MarkInboxAdReadUseCase,
) : ViewModel(), SwipeUndoHandler.SwipeUndoHandlerCallback<ShippableUndoable> {

    companion object {
        /**
         * Payload of the close event posted by loadUclOrPcl when no PCL message is stored for the
         * orders location.
         */
        private const val CLOSE_PCL: Boolean = true

        /**
         * Key under which the active filters are stored in SavedStateHandle as an ArrayList, so
         * they are restored on recreation; it is read at construction and rewritten by
         * changeFilter.
         */
        const val SHOPPING_LIST_FILTERS_KEY = "ShoppingListViewModel.Filters"
    }

    private val _pclMessageLiveData = MutableLiveData<PCLMessage>()
    val pclMessageLiveData: LiveData<PCLMessage>
        get() = _pclMessageLiveData

    private val _pclMessageCloseLiveData = MutableLiveData<Event<Boolean>>()
    val pclMessageCloseLiveData: LiveData<Event<Boolean>>
        get() = _pclMessageCloseLiveData

    private val _mailItemClickLiveData = MutableLiveData<Event<MailItemClickData>>()
    val mailItemClickLiveData: LiveData<Event<MailItemClickData>>
        get() = _mailItemClickLiveData

    private val _undoablesLiveData = MutableLiveData<List<ShippableUndoable>>()
    val undoablesLiveData: LiveData<List<ShippableUndoable>>
        get() = _undoablesLiveData

    // A missing saved entry yields an empty set, meaning no filter. The set is changed in place by
    // changeFilter, and this same instance is what _ordersFilterLiveData holds.
    val orderFilters: MutableSet<OrderFilter> =
        savedStateHandle.get<ArrayList<OrderFilter>>(SHOPPING_LIST_FILTERS_KEY)?.toMutableSet() ?: mutableSetOf()

    private val _ordersFilterLiveData = MutableLiveData<Set<OrderFilter>>(orderFilters)

    val ordersFilterLiveData: LiveData<Set<OrderFilter>>
        get() = _ordersFilterLiveData

    private val _popupState: MutableLiveData<Boolean> = MutableLiveData()
    val popupState: LiveData<Boolean>
        get() = _popupState

    // Set when loadMoreMails is called while a load holds the mutex; several such calls during one
    // load collapse into a single extra load after it finishes.
    private var loadOneMorePage: Boolean = false

    private val _lastSynced = MutableLiveData<Long>()
    val lastSynced: LiveData<Long> = _lastSynced

    private val _navigateToInbox = MutableSharedFlow<Unit>()
    val navigateToInbox: SharedFlow<Unit> = _navigateToInbox.asSharedFlow()

    // Passing this registers the model as the handler's callback, so the handler drives showUndoUi
    // and asks isUndoUiCurrentlyShown.
    internal val swipeUndoHandler = SwipeUndoHandler(this)

    // Logs failures of preloadAds instead of letting them reach viewModelScope.
    private val adPreloadExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    private val shoppingItemsListing: Listing<Shippable>

    init {
        // Property initializers and init blocks run in declaration order, so this block assigns
        // shoppingItemsListing before shoppingItemsFlow, refreshState and networkState below read
        // it. The account and filterSet getters have no backing fields and are safe to call this
        // early.
        val currentAccount = account ?: throw IllegalArgumentException("Invalid account uuid")
        // The trailing lambda passes a provider rather than a value, so the repo reads the filters
        // as they are whenever it invokes it.
        shoppingItemsListing = trackAndTraceRepo.getGenericOrders(
            currentAccount.id,
            currentAccount.uuid,
        ) { filterSet } ?: throw IllegalArgumentException("Invalid account uuid")
    }

    val smadiBannerAd: StateFlow<BannerAdData?> = smadiBannerUseCase.smadiBannerAd

    val deletedBannersUuid: StateFlow<Set<String>> = smadiBannerUseCase.deletedBannersUuid

    private val _event = MutableSharedFlow<ShoppingListEvents>()
    val event = _event.asSharedFlow()

    // Events go through a MutableSharedFlow with no replay, so an emission made while nothing
    // collects event is lost.
    sealed interface ShoppingListEvents {
        data object NavigateToProvisionScreen : ShoppingListEvents
    }

    /**
     * Discriminating flows based on different type of Ads.
     */
    val shoppingItemsFlow: Flow<List<Shippable>> = shoppingItemsListing.pagedList.map { shoppingItems ->
        shoppingItems
    }.distinctUntilChanged().combine(
        inboxAdsRepository.getAllInboxAdFlow(
            account!!.uuid,
            FolderType.SmartFolder.Orders.name,
        ).distinctUntilChanged(),
    ) { shoppingItems, adsList ->
        shoppingItems.forEach { shoppingItem ->
            when (shoppingItem) {
                is OrderInboxAdItem -> updatedWithAdData(
                    shoppingItem,
                    adsList.firstOrNull { (it.adData as? InboxAdData)?.uuid == shoppingItem.id },
                )

                is OrderPibaAdItem -> updatedWithAdData(
                    shoppingItem,
                    adsList.firstOrNull { (it.adData as? InboxAdData)?.uuid == shoppingItem.id },
                )

                else -> {
                }
            }
        }
        // The combine fires when either the paged list or the stored Orders ads change. On each
        // emission every inbox or PIBA ad item gets the fields of the ad whose uuid equals the
        // item id, and items without such an ad keep their values. Items are changed in place and
        // the same list object is emitted. The account!! above depends on the account check in the
        // first init block.
        shoppingItems
    }.distinctUntilChanged()

    private val _adsLoaded = MutableLiveData<AdLoadFinished>()
    val adsLoaded: LiveData<AdLoadFinished> get() = _adsLoaded

    // Refresh and paging states are taken straight from the listing and are not transformed here.
    val refreshState: LiveData<NetworkState> = shoppingItemsListing.refreshState
    val networkState: LiveData<NetworkState> = shoppingItemsListing.networkState

    var shoppingListAutoScrollHandlerState = ShoppingListAutoScrollHandlerState()

    // Declared after shoppingItemsFlow because the default delegate is built from that flow and
    // initializers run in order.
    val shoppingListEventsTrackerDelegate: ShoppingListEventsTrackerDelegate = shoppingListEventsTrackerDelegate
        ?: ShoppingListEventsTrackerDelegate(
            shoppingItemsFlow = shoppingItemsFlow,
            accountId = account?.toAccountId(),
            folder = folder,
            folderManager = folderManager,
            virtualFolderRepository = virtualFolderRepository,
        )

    init {
        // This init runs after every property above is set. removeNewFlagsFor finishes first, so
        // the new-mail counters are cleared before the subscription starts.
        viewModelScope.launch(backgroundDispatcher) {
            removeNewFlagsFor(accountId, folder.folderId)
            try {
                // collect() suspends for as long as viewModelScope lives, reloading lastSynced on
                // every shopping mail update. When there is no account, nothing is subscribed and
                // lastSynced is never set here. Cancellation of the scope is a
                // CancellationException, so it also lands in the catch below and is logged.
                account?.uuid?.let { accountUuid ->
                    mailDatabase.mailDao().getShoppingMailUpdates(accountUuid).onEach {
                        updateLastSynced(accountId)
                    }.collect()
                }
            } catch (e: Exception) {
                Timber.d("Something went wrong in subscribing to shoppingMailItem changes")
            }
        }
        // Both flows are started in coroutines of their own, so neither waits for the subscription
        // above.
        initAdLoadedFlow()
        initSmadiBannerFlow()
    }

    private fun initSmadiBannerFlow() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) } + backgroundDispatcher,
        ) {
            // The Orders folder type is given as a one-value flow; errors from the use case are
            // logged by the handler.
            smadiBannerUseCase.initSmadiBannerFlow(
                account?.uuid,
                flowOf(FolderType.SmartFolder.Orders),
            )
        }
    }

    private fun initAdLoadedFlow() {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) } + backgroundDispatcher,
        ) {
            // Each AdLoadFinished is posted from the background thread; if several are posted
            // before the main thread runs, LiveData delivers only the latest.
            adLoaderWrapper.initAdFlow().collectLatest {
                _adsLoaded.postValue(it)
            }
        }
    }

    // Refreshes the listing with the current filters, logging an IllegalArgumentException as a
    // missing account, and then requests inbox ads for this model's folder in the background. The
    // ad request is skipped when the account is gone.
    fun refreshShoppingItems() {
        try {
            shoppingItemsListing.refresh(filterSet)
        } catch (e: IllegalArgumentException) {
            Timber.e(e, "Account not found")
        }
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) } + backgroundDispatcher) {
            val currentAccount = account ?: return@launch
            inboxAdsRetriever.retrieveInboxAdsOnDemand(
                currentAccount.toInboxAdAccount(),
                folderManager.getFolderType(folder),
            )
        }
    }

    fun trackInboxAdDisplayed(mailItemUuid: String, currentTime: Long = timeRetriever.currentTimeMillis) {
        viewModelScope.launch(
            backgroundDispatcher + CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) },
        ) {
            // The repository returns the tracking URLs of the ads that are due to be marked
            // displayed at currentTime, and each URL is sent to the tracker. An empty result
            // tracks nothing.
            inboxAdsRepository.markInboxAdDisplayedIfDue(mailItemUuid, currentTime)
                .forEach { mailModuleTracker.trackCustomUrl(it) }
            Timber.d("tracked DisplayPixel of IBAs")
        }
    }

    fun getAccountId() = accountId

    fun getCurrentAccountUuid(): String? {
        return account?.uuid
    }

    // Recomputed on every read; for example {UNREAD, ATTACHMENTS} maps to {UnreadFilter.UNREAD,
    // AttachmentsFilter.ATTACHMENT}, and an empty selection maps to an empty set.
    private val filterSet: Set<Filter>
        get() = orderFilters.map(::mapOrderFilterToRequestFilter).toSet()

    private fun mapOrderFilterToRequestFilter(orderFilter: OrderFilter): Filter {
        // The when has no else, so it compiles only while these branches cover every OrderFilter
        // value; a new value needs a mapping here.
        return when (orderFilter) {
            OrderFilter.UNREAD -> UnreadFilter.UNREAD
            OrderFilter.ATTACHMENTS -> AttachmentsFilter.ATTACHMENT
        }
    }

    // The folder parameter shadows the constructor property. The local counter is cleared first,
    // then a persistent command is enqueued to clear the new-mail flags for the account and
    // folder.
    private suspend fun removeNewFlagsFor(accountId: Long, virtualFolderId: Long) {
        val folder = Folder.VirtualFolder(virtualFolderId)
        virtualFolderRepository.clearFolderNewMessagesCount(folder)
        persistentCommandEnqueuer.clearNewMails(accountId, virtualFolderId)
    }

    fun preloadAds(lastAdPositionToLoad: Int) {
        // Preloads Orders ads up to the given list position, and failures are only logged.
        viewModelScope.launch(adPreloadExceptionHandler + backgroundDispatcher) {
            adLoaderWrapper.preloadAds(accountId, lastAdPositionToLoad, FolderType.SmartFolder.Orders)
        }
    }

    fun retry() {
        shoppingItemsListing.retry()
    }

    // Posts click data only when the account has article or inbox ad mail uuids. A missing account
    // gives an empty list, so nothing is posted and no click is delivered.
    fun getMailItemClickData(folderId: Long, clickedItemMailId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            val mailUuidsOfArticles = account?.let {
                trackAndTraceRepo.getAllMailUuIdsOfSingleMailsAndInboxAds(it.uuid).toList()
            } ?: listOf()

            if (mailUuidsOfArticles.isNotEmpty()) {
                _mailItemClickLiveData.postValue(
                    Event(
                        MailItemClickData(
                            mailUuids = mailUuidsOfArticles,
                            folderId = folderId,
                            clickedItemMailId = clickedItemMailId,
                        ),
                    ),
                )
            }
        }
    }

    fun trackAdAsRead(uuid: String) {
        // Launched without backgroundDispatcher, so it starts on viewModelScope's main dispatcher.
        viewModelScope.launch { markInboxAdReadUseCase(uuid) }
    }

    fun performOrderAdItemClick(clickedAdUuid: String) {
        // The account is read once on the calling thread before the coroutine starts. The ad is
        // marked read before the click data is built.
        val currentAccount = account
        viewModelScope.launch(backgroundDispatcher) {
            markInboxAdReadUseCase(clickedAdUuid)

            // This shadows the constructor folder; the folder id sent with the click is that of
            // this account's Orders smart folder, not the model's folder.
            val folder = folderManager.getFolderForType(
                FolderType.SmartFolder.Orders,
                currentAccount!!.id,
            )
            val folderId = folder.folderId

            val mailUuidsOfArticles = trackAndTraceRepo.getAllMailUuIdsOfSingleMailsAndInboxAds(currentAccount.uuid)
                .toList()

            // Id of CLicked Ad or ad item
            val clickedMailId = mailDatabase.mailDao()
                .getMail(currentAccount.uuid, clickedAdUuid)?.id

            // Click data is posted only when there are mail uuids and the ad has a local mail row;
            // otherwise the click is dropped silently.
            if (mailUuidsOfArticles.isNotEmpty() && clickedMailId != null) {
                _mailItemClickLiveData.postValue(
                    Event(
                        MailItemClickData(
                            mailUuids = mailUuidsOfArticles,
                            folderId = folderId,
                            clickedItemMailId = clickedMailId,
                        ),
                    ),
                )
            }
        }
    }

    // Read from preferences on every access, so it can turn null if the account is removed while
    // the model lives.
    private val account: Account?
        get() = preferences.getAccount(accountId)

    fun loadUclOrPcl() {
        viewModelScope.launch(backgroundDispatcher) {
            val uclConfig = remoteConfigsRepository.getAppConfig(UclConfig::class)

            // With UCL enabled neither the PCL message nor the close event is posted, so observers
            // keep whatever they last received.
            if (uclConfig.enabled) {
                return@launch
            }

            // Only the message stored for MY_ORDERS is used. It is posted when present, and
            // otherwise observers get a close event.
            val pclMessageOptional = mailPclMessageProvider.loadPclFromLocalDatabase(accountId, PclLocation.MY_ORDERS)

            if (pclMessageOptional.isPresent) {
                _pclMessageLiveData.postValue(pclMessageOptional.value)
            } else {
                _pclMessageCloseLiveData.postValue(Event(CLOSE_PCL))
            }
        }
    }

    suspend fun trackCarrierLinkClick(
        orderPosition: Int,
        orderRepresentation: OrderRepresentation,
        shipmentRepresentation: ShipmentRepresentation,
        currentList: List<Shippable>,
    ) {
        // Null carrier or shop names become empty strings and are inserted unencoded. For example,
        // a null carrier and shop "Shop" give
        // "...&smartshipper=&smartcategory=tnt&smartshop=Shop...".
        val carrier = shipmentRepresentation.carrier ?: ""
        val shop = orderRepresentation.shopName ?: ""
        val smartTrackTrace = "smartsource=categoryview" +
            "&smartshipper=$carrier" +
            "&smartcategory=tnt" +
            "&smartshop=$shop" +
            "&foldername=tnt" + "&mailcategory=tnt" +
            "&feature=parceltracking" +
            "&trackingtype=click" +
            "&contentposition=categoryoverview"

        // Describes exactly one order holding exactly one shipment, the tapped one, at the
        // position given by the caller.
        val smartInboxComponentInfo = SmartInboxComponentInfo(
            type = "order",
            smartInboxOrderInfos = listOf(
                SmartInboxOrderInfo(
                    id = orderRepresentation.orderId,
                    position = orderPosition,
                    unreadMailCount = orderRepresentation.unreadMailCount,
                    shipments = listOf(
                        SmartInboxShipmentInfo(
                            carrier = shipmentRepresentation.carrier,
                            trackingState = shipmentRepresentation.trackingState,
                            trackingStateDetailed = shipmentRepresentation.trackingStateDetailed,
                        ),
                    ),
                ),
            ),
        )
        val userInteractionInfo = UserInteractionInfo(
            componentPath = "orders.groupedorders.carrier-link",
            eventType = "tap",
        )
        val productSalesInfo = ProductSalesInfo(
            partnerName = shipmentRepresentation.carrier,
        )

        val section = TrackerSection(tracking2Event = Tracking2Event.Mail.OrdersList.TapCarrierLinkMailList)
        // Four extra info blocks are sent in this order; the mail list block is built by the
        // delegate from the list the UI currently shows.
        mailModuleTracker.callTracker(
            accountId,
            section,
            smartTrackTrace,
            listOf<AdditionalTracking2Info>(
                smartInboxComponentInfo,
                userInteractionInfo,
                shoppingListEventsTrackerDelegate.getMailListInfo(currentList),
                productSalesInfo,
            ),
        )
    }

    // Forwards to the repo with this model's accountId and returns whatever the repo returns.
    fun setFavoriteState(mailId: Long, newFavoriteState: Boolean) = trackAndTraceRepo.setFavoriteState(
        accountId,
        mailId,
        newFavoriteState,
    )

    // The shippable is marked to be deleted in the background; mails and orders get an undo entry,
    // an ad's deletion is tracked instead (see deleteShippableInBackground).
    fun deleteShippable(shippable: Shippable) {
        viewModelScope.launch(backgroundDispatcher) {
            deleteShippableInBackground(shippable)
        }
    }

    fun changeFilter(filter: OrderFilter, active: Boolean) {
        // Adding an already active filter or removing an inactive one leaves the set unchanged but
        // still triggers a refresh.
        if (active) orderFilters.add(filter) else orderFilters.remove(filter)
        refreshShoppingItems()
        // The same set instance is assigned again; setValue notifies observers even when the
        // object is unchanged. This line and the saved-state write must run on the main thread.
        _ordersFilterLiveData.value = orderFilters
        // An ArrayList copy is stored, so later in-place changes to orderFilters do not alter the
        // saved entry until this line runs again.
        savedStateHandle[SHOPPING_LIST_FILTERS_KEY] = ArrayList(orderFilters)
    }

    // The undo list is captured before resetUndoableActions clears it. This is why the background
    // undo still sees the swiped items, even though the reset runs right after the launch and
    // does not wait for it.
    fun executeUndoableActions() {
        swipeUndoHandler.discardUndos()
        val undoables = _undoablesLiveData.value
        viewModelScope.launch(backgroundDispatcher) {
            executeUndoableActions(undoables)
        }
        // Setting the list to empty hides the undo UI and makes isUndoUiCurrentlyShown return
        // false.
        resetUndoableActions()
    }

    fun updateFolderLastVisitDate(folder: Folder) {
        viewModelScope.launch(backgroundDispatcher) {
            folderLastVisitDateUpdater.update(accountId, folder)
        }
    }

    fun resetUndoableActions() {
        // Uses the LiveData setter, so it must be called on the main thread.
        _undoablesLiveData.value = emptyList()
    }

    fun deleteMarkedGenericOrders() {
        viewModelScope.launch(backgroundDispatcher) { trackAndTraceRepo.deleteMarkedGenericOrders() }
    }

    override fun showUndoUi(undoables: List<ShippableUndoable>) {
        // Called by SwipeUndoHandler with the full current list of pending undoables, which
        // replaces the previous one.
        _undoablesLiveData.value = undoables
    }

    // A list that was never set counts as no undo UI shown.
    override fun isUndoUiCurrentlyShown(): Boolean = undoablesLiveData.value?.isNotEmpty() ?: false

    internal fun updateLastSynced(currentAccountId: Long) {
        viewModelScope.launch(backgroundDispatcher) {
            // A missing account posts 0, as does a missing sync time from the repo, so observers
            // read 0 as never synced.
            val account = preferences.getAccount(currentAccountId) ?: run {
                _lastSynced.postValue(0L)
                return@launch
            }

            val date = trackAndTraceRepo.getLastSynced(account.uuid) ?: 0L
            _lastSynced.postValue(date)
        }
    }

    suspend fun onResumeOrders(currentFolder: Folder) {
        withContext(backgroundDispatcher) {
            mailModuleTracker.onResumeOrders(currentFolder)
            // Set after the resume is tracked, so the endless-scroll decider knows the list has
            // just come back from a resume.
            endlessScrollDecider.afterOnResume = true
        }
    }

    suspend fun onPullToRefresh() {
        withContext(backgroundDispatcher) {
            mailModuleTracker.onPullToRefresh()
        }
    }

    suspend fun afterMailtabJumpToOrders() {
        withContext(backgroundDispatcher) {
            mailModuleTracker.afterMailtabJumpToOrders()
        }
    }

    fun trackMeasurePoints(measurePoints: List<String>) {
        // Each URL gets its own coroutine, so the requests run independently with no order between
        // them.
        measurePoints.forEach { url ->
            viewModelScope.launch(backgroundDispatcher) {
                mailModuleTracker.trackCustomUrl(url)
            }
        }
    }

    fun setFilterMenuStatus(visible: Boolean) {
        _popupState.value = visible
    }

    fun startMailCompose(activity: Activity, currentAccountId: Long) {
        mailComposeStarter.startCompose(activity, currentAccountId)
    }

    fun listScrolled(
        dy: Int,
        lastVisibleItemPosition: Int,
        itemCount: Int,
    ) {
        // The decider chooses from the scroll delta, the last visible position and the item count;
        // a positive answer starts an automatic, non-button load.
        if (endlessScrollDecider.shouldLoadMoreMails(dy, lastVisibleItemPosition, itemCount)) {
            Timber.i("Reached endless scroll load more point.")
            loadMoreMails(wasLoadMoreMailsButtonPressed = false)
        }
    }

    internal fun refetchBannerAd() {
        smadiBannerUseCase.refetchBannerAd()
    }

    // Guards loadMoreOperation so that only one load-more runs at a time.
    private val mutex = Mutex()

    fun loadMoreMails(wasLoadMoreMailsButtonPressed: Boolean) {
        viewModelScope.launch(backgroundDispatcher) {
            // A call made while a load runs does not queue up. It only sets loadOneMorePage and
            // returns. For example, three scroll events during one load lead to exactly one
            // further call after that load.
            if (mutex.isLocked) {
                loadOneMorePage = true
                return@launch
            }
            mutex.withLock {
                loadMoreOperation()
            }
            // The flag is checked after the lock is released, and the follow-up call launches a
            // new coroutine that goes through the same check.
            if (loadOneMorePage) {
                loadOneMorePage = false
                loadMoreMails(wasLoadMoreMailsButtonPressed)
            }
        }
    }

    private fun loadMoreOperation() {
        trackAndTraceRepo.loadMoreOperation()
    }

    private fun updatedWithAdData(item: OrderInboxAdItem, adWithImages: InboxAdWithImages?) {
        if (adWithImages == null) {
            return
        }
        // The cast holds because the item was matched through a safe cast to InboxAdData. A null
        // argument means no stored ad matched, and the item stays as it was.
        val adData = adWithImages.adData as InboxAdData
        item.adId = adData.adId
        item.adUuid = adData.uuid
        item.optOutUri = adData.optoutUrl
        item.iconUri = adData.iconUrl
        item.subject = adData.subject
        item.previewText = adData.preview
        item.isRead = adData.isRead
        item.sender = adData.sender
        item.avatarIconUri = adData.avatarIconUri
        item.isFallback = adData.isFallback
        // The images are assumed to be InboxAdImageEntity rows; the cast is not checked when it
        // runs.
        @Suppress("UNCHECKED_CAST")
        item.images = adWithImages.images as List<InboxAdImageEntity>
    }

    private fun updatedWithAdData(item: OrderPibaAdItem, adWithImages: InboxAdWithImages?) {
        if (adWithImages == null) {
            return
        }
        val adData = adWithImages.adData as InboxAdData
        item.adId = adData.adId
        item.adUuid = adData.uuid
        // PIBA items take the content URL as their ad unit id, and their unread flag is the
        // inverse of the stored isRead.
        item.adUnitId = adData.contentUrl
        item.showVisuals = adData.showVisuals
        item.isUnread = !adData.isRead
        item.accountId = accountId
    }

    fun onOneInboxChanged(selectedItem: TitleDropDownItemType) {
        // A selection other than ONEINBOX counts as the classic inbox.
        val oneInboxChosen = selectedItem == TitleDropDownItemType.ONEINBOX
        viewModelScope.launch(backgroundDispatcher) {
            account?.let { acc ->
                oneInboxRepository.onOneInboxChange(acc.uuid, oneInboxChosen)
            }
            // The choice is stored for the account before the drawer folder is chosen with reload,
            // and navigation is emitted last. With no account, storing is skipped but the folder
            // selection and navigation still happen.
            selectCorrectFolderInDrawerUseCase(currentOneInboxChecked = oneInboxChosen, withReload = true)

            // _navigateToInbox has no replay, so this emission reaches only collectors that are
            // active when it is made.
            _navigateToInbox.emit(Unit)
        }
    }

    suspend fun isInboxFolderSelected(): Boolean {
        return isOneInboxChosen()
    }

    suspend fun getToolbarDropDownItemType(): TitleDropDownItemType {
        // Maps the stored one-inbox choice to the drop-down type: true gives ONEINBOX and false
        // gives CLASSIC.
        return if (isOneInboxChosen()) TitleDropDownItemType.ONEINBOX else TitleDropDownItemType.CLASSIC
    }

    private suspend fun isOneInboxChosen(): Boolean {
        return oneInboxRepository.isOneInboxChosen(accountId)
    }

    fun getObfuscatedUserId(): String? {
        return account?.obfuscatedUserIdForIAP
    }

    fun handleFallBack(failedUuid: String) {
        viewModelScope.launch {
            // Launched on viewModelScope's main dispatcher and enables the fallback for the banner
            // whose uuid failed.
            bannerAdsRepository.enableFallback(failedUuid)
        }
    }

    fun onUpsellingSuccess(purchasedSkuInformation: PurchasedSkuInformation) {
        // Only provisional purchases navigate to the provision screen; any other purchase result
        // has no effect here.
        if (purchasedSkuInformation is PurchasedSkuInformation.Provisional) {
            viewModelScope.launch { _event.emit(ShoppingListEvents.NavigateToProvisionScreen) }
        }
    }

    /**
     * Tracks the exposure of the carrier logo of a shipment.
     */
    fun trackCarrierLogoExpose(
        currentList: List<Shippable>,
        trackingInfo: SmartInboxComponentInfo,
    ) = viewModelScope.launch {
        // Both tracking helpers return the Job from launch, so callers can wait for or cancel the
        // tracking call.
        shoppingListEventsTrackerDelegate.trackCarrierLogoExposeEvent(trackingInfo, currentList)
    }

    fun trackMailTapAction(
        currentList: List<Shippable>,
        mailId: Long,
    ) = viewModelScope.launch {
        shoppingListEventsTrackerDelegate.trackMailTapAction(
            mailId,
            currentList,
        )
    }

    suspend fun onOneInboxTabClicked(oneInboxTabSelection: OneInboxTabSelection) {
        // The account id is null when the account no longer exists, and the tracker data is built
        // with that null.
        shoppingListEventsTrackerDelegate.trackActionEvent(
            oneInboxTabSelection.getTrackerData(
                account?.toAccountId(),
                Tracking2Event.Mail.OrdersList.TapOneInboxTabItem,
            ),
        )
    }

    suspend fun onOneInboxDialogAction(oneInboxDialogInteraction: OneInboxDialogInteraction) {
        shoppingListEventsTrackerDelegate.trackActionEvent(
            oneInboxDialogInteraction.getTrackerData(
                account?.toAccountId(),
                Tracking2Event.Mail.OrdersList.OneInboxDialogActionEvent,
            ),
        )
    }

    fun trackUpsellBottomSheet(
        trackerSection: TrackerSection,
        mediaCode: String,
    ) {
    }
}
