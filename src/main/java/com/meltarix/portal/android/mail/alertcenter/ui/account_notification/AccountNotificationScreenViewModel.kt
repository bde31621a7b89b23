/*
 * ViewModel for one account's alert list. It reads the account id from saved state and loads the
 * alerts into a StateFlow as Loading, Failed or Success, with the Success split into active and
 * archived lists. Screen callbacks archive cards, mark cards read the first time they are seen,
 * and send tracking events. They also resolve a card's target into a Resolution, which goes out on
 * a one-shot SharedFlow. When the ViewModel is cleared, it renews the unread counters for every
 * account.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.account_notification

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.data.network.model.AlertItemDto
import com.meltarix.portal.android.mail.alertcenter.data.network.model.UpdateAlertStateRequest
import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState.ARCHIVED
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState.OVERDUE
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState.READ
import com.meltarix.portal.android.mail.alertcenter.domain.toAlertItemCard
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterResponseError
import com.meltarix.portal.android.mail.alertcenter.tracking.AlertCenterTracker
import com.meltarix.portal.android.mail.alertcenter.tracking.toTrackingAlertInfo
import com.meltarix.portal.android.mail.ana.channel.Ignore
import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.tracking.tracking2.Tracking2Event
import com.meltarix.portal.android.mail.tracking2.model.EventType
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo
import com.meltarix.portal.android.mail.uppnative.ana.util.urnToAnaOrPass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Repository and state work launches on mainDispatcher, which defaults to Dispatchers.Main. The
 * tracking and dialog launches instead use viewModelScope's own dispatcher.
 */
class AccountNotificationScreenViewModel(
    val handler: SavedStateHandle,
    val accountManager: AccountManager,
    val alertCenterRepository: AlertCenterRepository,
    val alertCenterTracker: AlertCenterTracker,
    val anaGeneralResolver: AnaGeneralResolver,
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel() {

    /**
     * If the "account" key is missing, construction throws IllegalStateException before init can
     * start a load.
     */
    val accountId = handler.get<AccountId>("account")
        ?: error("Account id not provided")

    /**
     * Starts as Loading, and loadAlertItems emits Loading again on every reload, so refreshes also
     * show the loading state.
     */
    private val _alertsState = MutableStateFlow<AlertCenterState>(AlertCenterState.Loading)
    val alertsState: StateFlow<AlertCenterState> = _alertsState.asStateFlow()


    /**
     * With no replay and no buffer, emit suspends until current collectors take the value. A value
     * emitted while nothing is collecting is dropped.
     */
    private val _launchAnaNavigate = MutableSharedFlow<Pair<AlertItemCard, Resolution>>()
    val launchAnaNavigate: SharedFlow<Pair<AlertItemCard, Resolution>> = _launchAnaNavigate.asSharedFlow()

    /**
     * Keyed by name and target. Each set keeps its list's expose event to once per pair for this
     * ViewModel's lifetime, so a card can be tracked once as active and once as archived.
     */
    private val viewedItems = mutableSetOf<Pair<String, String>>()
    private val archivedViewedItems = mutableSetOf<Pair<String, String>>()

    /**
     * Dialog visibility flag, false until setShowInAppPurchaseSuccessDialog changes it.
     */
    private val _showInAppPurchaseSuccessDialog = MutableStateFlow(false)
    val showInAppPurchaseSuccesDialog = _showInAppPurchaseSuccessDialog.asStateFlow()

    /**
     * Runs after the field initializers, so accountId is already set when the first load launches.
     */
    init {
        initAlertItems()
    }

    fun initAlertItems() {
        viewModelScope.launch(mainDispatcher) {
            loadAlertItems(accountId)
        }
    }

    /**
     * Any failure that is not an AlertCenterResponseError becomes UnknownError, and the original
     * throwable is not kept.
     */
    private suspend fun loadAlertItems(accountId: AccountId) {
        _alertsState.emit(AlertCenterState.Loading)

        val result = alertCenterRepository.getAlertItemsResult(accountId)
        if (result.isFailure) {
            val throwable = result.exceptionOrNull()
            val alertItemError = if (throwable is AlertCenterResponseError) {
                throwable
            } else {
                AlertCenterResponseError.UnknownError()
            }
            _alertsState.emit(AlertCenterState.Failed(alertItemError))
        } else {
            val alertItems = result.getOrDefault(emptyList())
            // Cards are sorted newest first before the split, and partition keeps that order.
            // Example: dates 3, 1, 2 where date 2 is ARCHIVED gives active [3, 1] and archived
            // [2].
            val allAlertItems = alertItems.map(AlertItemDto::toAlertItemCard).sortedByDescending { it.date }
            val (activeItems, archivedItems) = allAlertItems.partition { it.state != ARCHIVED }
            _alertsState.emit(
                AlertCenterState.Success(
                    activeAlerts = activeItems,
                    archivedAlerts = archivedItems.sortedByDescending { it.date },
                ),
            )
        }
    }

    /**
     * Sends ARCHIVED to the server and then reloads the whole list. The returned Job lets callers
     * wait for both steps.
     */
    fun archiveAndRefresh(alertName: String, alertTarget: String): Job = viewModelScope.launch(mainDispatcher) {
        val request = UpdateAlertStateRequest(alertName, alertTarget, ARCHIVED)
        alertCenterRepository.updateAlertItems(accountId, request)
        loadAlertItems(accountId)
    }

    /**
     * Tracks the swipe first, then archives on the server and patches the current state locally
     * instead of reloading.
     */
    fun doArchive(alertItemCard: AlertItemCard) {
        val swipeUserActionEvent = Tracking2Event.AlertCenterEvent.AlertsDisplay.alertSwipeToArchive
        val alertUserInteractionInfo = UserInteractionInfo(
            componentPath = "alertlist.alteritem",
            userAction = "swipe",
        )
        val parentScreenView = alertItemCard.getScreenViewEvent()
        trackRegularEvent(
            tracking2Event = swipeUserActionEvent,
            parentEvent = parentScreenView,
            alertItemCards = listOf(alertItemCard),
            userInteractionInfo = alertUserInteractionInfo,
        )
        viewModelScope.launch(mainDispatcher) {
            val request = UpdateAlertStateRequest(alertItemCard.name, alertItemCard.target, ARCHIVED)
            alertCenterRepository.updateAlertItems(accountId, request)
            val states = alertsState.value
            // The local patch happens only when the list is already in Success. In Loading or
            // Failed, the server update still happens but the screen does not change.
            if (states is AlertCenterState.Success) {
                val newArchivedItems = states.archivedAlerts.toMutableList().apply {
                    val changedDateItem = alertItemCard.copy(state = ARCHIVED, date = alertItemCard.date)
                    add(changedDateItem)
                }
                // Drops every non-archived active card with the same name and target, so
                // duplicates of that pair all leave the active list.
                val activeAlertList = states.activeAlerts.filterNot { it.name == alertItemCard.name && it.target == alertItemCard.target && it.state != ARCHIVED }
                _alertsState.emit(
                    AlertCenterState.Success(
                        activeAlerts = activeAlertList,
                        archivedAlerts = newArchivedItems.sortedByDescending { it.date },
                    ),
                )
            }
        }
    }

    /**
     * For each card, isAlreadyViewed tracks an expose event the first time it sees the pair. A
     * card first seen in the active list is also marked READ, while the archived list only gets
     * tracking.
     */
    fun updateVisibility(alertItemCards: List<AlertItemCard>, isAlertListVisibility: Boolean) {
        alertItemCards.forEach {
            val alertsPair = it.name to it.target
            if (isAlertListVisibility) {
                val exposeEvent = Tracking2Event.AlertCenterEvent.AlertsDisplay.AlertListExposeOrUpdate
                if (!isAlreadyViewed(alertPair = alertsPair, alertItemCard = it, viewedItems = viewedItems, tracking2Event = exposeEvent)) {
                    updateToRead(it)
                }
            } else {
                val exposeEvent = Tracking2Event.AlertCenterEvent.ArchiveDisplay.ArchiveListExposeOrUpdate
                isAlreadyViewed(alertPair = alertsPair, alertItemCard = it, viewedItems = archivedViewedItems, tracking2Event = exposeEvent)
            }
        }
    }

    /**
     * Cards in OVERDUE state get no READ update, so they keep that state on the server. The local
     * state is not changed here.
     */
    private fun updateToRead(alertItemCard: AlertItemCard) {
        if (alertItemCard.state != OVERDUE) {
            viewModelScope.launch(mainDispatcher) {
                val request = UpdateAlertStateRequest(alertItemCard.name, alertItemCard.target, READ)
                alertCenterRepository.updateAlertItems(accountId, request)
            }
        }
    }

    /**
     * More than a check: the first call for a pair records it, tracks the given event and returns
     * false. Later calls return true and do nothing.
     */
    private fun isAlreadyViewed(
        alertPair: Pair<String, String>,
        alertItemCard: AlertItemCard,
        viewedItems: MutableSet<Pair<String, String>>,
        tracking2Event: Tracking2Event,
    ): Boolean {
        if (viewedItems.contains(alertPair)) {
            return true
        }
        viewedItems.add(alertPair)
        trackRegularEvent(
            tracking2Event = tracking2Event,
            parentEvent = alertItemCard.getScreenViewEvent(),
            alertItemCards = listOf(alertItemCard),
        )
        return false
    }

    fun alertItemButtonClicked(alertItemCard: AlertItemCard) {
        // Any parent screen other than AlertsDisplay gets the ArchiveDisplay button event.
        val regularEvent = when (alertItemCard.getScreenViewEvent()) {
            Tracking2Event.AlertCenterEvent.AlertsDisplay -> Tracking2Event.AlertCenterEvent.AlertsDisplay.alertButtonTap
            else -> Tracking2Event.AlertCenterEvent.ArchiveDisplay.alertButtonTap
        }

        val trackingInfo = UserInteractionInfo(
            componentPath = "alertlist.alertitem.button",
            userAction = "tap",
        )

        trackRegularEvent(
            tracking2Event = regularEvent,
            parentEvent = alertItemCard.getScreenViewEvent(),
            alertItemCards = listOf(alertItemCard),
            userInteractionInfo = trackingInfo,
        )
        triggerCTA(alertItemCard)
    }

    /**
     * Looks up the account, converts the card target with the account brand, builds the launch
     * parameters and resolves the target URI.
     */
    private fun triggerCTA(alertItemCard: AlertItemCard) = viewModelScope.launch(mainDispatcher) {
        val result = runCatching {
            val account = accountManager.getAccount(accountId)
            val alertTarget = urnToAnaOrPass(
                alertItemCard.target,
                account.brand,
            )
            // requireNotNull throws when the email or the purchase user id is null. runCatching
            // catches that and sends it down the failure branch.
            val launchParams = mapOf(
                "accountUuid" to accountId.uuid,
                "displayName" to requireNotNull(account.email),
                "obfuscatedAccountId" to requireNotNull(account.accountInterfaceJava.obfuscatedUserIdForIAP),
                "brandName" to account.brand.name,
            )

            anaGeneralResolver.resolve(alertTarget.toTargetUri(), launchParams)
        }

        // Both branches emit a pair, so a collector gets either the resolved destination or an
        // Ignore that carries the error.
        result.fold(
            onSuccess = { _launchAnaNavigate.emit(alertItemCard to it) },
            onFailure = {
                Timber.e("Destination could not be found for: ${alertItemCard.target}")
                _launchAnaNavigate.emit(alertItemCard to Ignore.withError(it))
            },
        )
    }

    /**
     * Same load as init, but returns the Job so the caller can wait for the reload.
     */
    fun refresh(): Job = viewModelScope.launch(mainDispatcher) {
        loadAlertItems(accountId)
    }

    /**
     * Always uses the AlertsDisplay tap event, unlike alertItemButtonClicked, which picks the
     * event by parent screen. After tracking, it runs the same target resolution.
     */
    fun onCardItemClicked(alertItemCard: AlertItemCard) {
        val onTapEvent = Tracking2Event.AlertCenterEvent.AlertsDisplay.alertTap
        val alertUserInteractionInfo = UserInteractionInfo(
            componentPath = "alertlist.alertitem",
            userAction = "tap",
        )
        val parentScreenView = alertItemCard.getScreenViewEvent()
        trackRegularEvent(
            tracking2Event = onTapEvent,
            parentEvent = parentScreenView,
            alertItemCards = listOf(alertItemCard),
            userInteractionInfo = alertUserInteractionInfo,
        )
        triggerCTA(alertItemCard)
    }

    fun trackScreenViewEvent(
        screenViewEvent: Tracking2Event.AlertCenterEvent,
        alertItemCards: List<AlertItemCard>? = null,
        userInteractionInfo: UserInteractionInfo? = null,
        eventType: EventType? = null,
    ) {
        // Additional info goes in the order event type, interaction info, alert info. Null entries
        // are left out, so with no arguments the list is empty.
        val additionalInfo = listOfNotNull(
            eventType,
            userInteractionInfo,
            alertItemCards?.toTrackingAlertInfo(),
        )
        viewModelScope.launch {
            alertCenterTracker.trackScreenViewEvent(accountId, screenViewEvent, additionalInfo)
        }
    }

    fun trackRegularEvent(
        tracking2Event: Tracking2Event,
        parentEvent: Tracking2Event.AlertCenterEvent,
        alertItemCards: List<AlertItemCard>? = null,
        userInteractionInfo: UserInteractionInfo? = null,
        eventType: EventType? = null,
    ) {
        // Same info assembly as trackScreenViewEvent, but the tracker also gets the parent screen
        // event along with the event itself.
        val additionalInfo = listOfNotNull(
            eventType,
            userInteractionInfo,
            alertItemCards?.toTrackingAlertInfo(),
        )
        viewModelScope.launch {
            alertCenterTracker.trackRegularEvent(accountId, parentEvent, tracking2Event, additionalInfo)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so GlobalScope lets the counter renewal run
        // after the ViewModel is gone. It covers all accounts, not only accountId.
        GlobalScope.launch(mainDispatcher) {
            val accountUuids = accountManager.accounts.map { it.accountId }
            alertCenterRepository.renewAlertCenterUnreadCounters(accountUuids)
        }
    }

    /**
     * Assigning a MutableStateFlow's value does not suspend. Here the assignment happens inside a
     * launched coroutine, so it runs after this call returns, not during it.
     */
    fun setShowInAppPurchaseSuccessDialog(visible: Boolean) {
        viewModelScope.launch {
            _showInAppPurchaseSuccessDialog.value = visible
        }
    }
}
