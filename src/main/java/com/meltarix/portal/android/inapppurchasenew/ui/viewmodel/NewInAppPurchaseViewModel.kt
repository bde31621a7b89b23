/*
 * Drives the new in-app purchase screen by turning user Actions into UiState changes, analytics
 * calls and one-off Effects. Content is loaded once through ContentLoader. That load fills the
 * screen state and toolbar, and stores the tracking, debug and offer data that later analytics and
 * billing calls read. A purchase click runs through BillingOrchestrator, which yields either a
 * LaunchBilling effect or an error shown to the user. Purchase outcomes arrive separately, on a
 * flow observed from construction and handled by PurchaseResultCollector. Analytics receive a
 * tracking state mapped from the current content, which is null until content has loaded.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.MultiLandingPageUi
import com.meltarix.portal.android.inapppurchase.ui.OnePagerUi
import com.meltarix.portal.android.inapppurchase.ui.UiContentBase
import com.meltarix.portal.android.inapppurchase.ui.trackCurrentLandingPageView
import com.meltarix.portal.android.inapppurchase.ui.trackMultiLandingPageChange
import com.meltarix.portal.android.inapppurchase.ui.trackMultiLandingPageExpose
import com.meltarix.portal.android.inapppurchase.ui.trackOnePagerButtonShown
import com.meltarix.portal.android.inapppurchase.ui.trackOnePagerDiscountShown
import com.meltarix.portal.android.inapppurchase.ui.trackOnePagerTabClicked
import com.meltarix.portal.android.inapppurchase.ui.trackPurchaseClick
import com.meltarix.portal.android.inapppurchase.ui.trackPurchaseError
import com.meltarix.portal.android.inapppurchasenew.domain.billing.BillingFlowCreationResult
import com.meltarix.portal.android.inapppurchasenew.domain.billing.BillingOrchestrator
import com.meltarix.portal.android.inapppurchasenew.domain.billing.getReadableErrorMessage
import com.meltarix.portal.android.inapppurchasenew.domain.content.ContentLoader
import com.meltarix.portal.android.inapppurchasenew.domain.content.ContentResult
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.TrackingStateMapper
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.lib.string.StringValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("MagicNumber")
internal class NewInAppPurchaseViewModel(
    private val contentLoader: ContentLoader,
    private val billingOrchestrator: BillingOrchestrator,
    internal val premiumAnalytics: PremiumAnalytics,
    private val params: InAppPurchaseActivity.Params,
    private val trackingStateMapper: TrackingStateMapper,
) : ViewModel() {

    /**
     * Starts at Initial; the first Load action moves it to Loading and then to a Content subtype.
     * If loading fails it stays Loading while a NavigateBack effect is sent, and later Load
     * actions do nothing.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Initial)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Built at construction with the default title resource, then rebuilt with the loaded title
     * once content arrives.
     */
    private val _toolbarState = MutableStateFlow(createTopAppBarState())
    val toolbarState: StateFlow<TopAppBarState> = _toolbarState.asStateFlow()

    /**
     * Effects are one-shot events with no replay, so a collector that subscribes later never sees
     * earlier ones; one effect can wait in the buffer while a collector is still busy.
     */
    private val _effect = MutableSharedFlow<Effect>(extraBufferCapacity = 1)
    val effect: SharedFlow<Effect> = _effect.asSharedFlow()

    private val mediaCode: String?
        get() = params.iapLaunchRequest.mediaCode

    /**
     * These three stay null until a successful load stores them; they feed currentTrackingState
     * and, for allOffers, billing flow creation.
     */
    private var trackingInfo: TrackingInfo? = null
    private var debugInfo: DebugInfo? = null
    private var allOffers: List<Offer>? = null

    /**
     * Payload of the last launched billing flow, set by handlePurchase.
     */
    internal var lastBillingPayload: BillingPayload? = null

    /**
     * Collection runs in viewModelScope for the ViewModel's whole lifetime, so it is already
     * active before any billing flow is launched.
     */
    init {
        observePurchaseResults() // Observes the outcome AFTER billing flow is launched
    }

    /**
     * Single entry point from the UI: each Action either emits an effect directly or goes to a
     * handler that updates state and tracking.
     */
    fun onAction(action: Action) {
        when (action) {
            Action.Back -> emitEffect(Effect.NavigateBack())
            Action.Load -> loadContentIfNeeded()
            is Action.ButtonClicked -> onButtonClicked(action)
            is Action.OnePagerTabClicked -> onOnePagerTabClicked(action.index)
            is Action.LinkClicked -> emitEffect(Effect.OpenUrl(action.link))
            is Action.OnePagerOfferButtonShown -> onOnePagerOfferButtonShown(action.data)
            is Action.OnePagerDiscountShown -> onOnePagerDiscountShown()
            is Action.MultiLandingPageChangedByUserScroll -> {
                onMultiLandingPageChangedByUserScroll(action.selectedPage)
            }
        }
    }

    /**
     * Only applies to a multi landing page. The new page is written before tracking so that the
     * mapped tracking state describes the page the user scrolled to, e.g. page 2 rather than the
     * one left behind.
     */
    private fun onMultiLandingPageChangedByUserScroll(selectedPage: Int) {
        val state = _uiState.value
        if (state !is UiState.Content.MultiLandingPage) {
            return
        }
        reduce { state.copy(selectedPage = selectedPage) }
        // If mapping does not yield a MultiLandingPageUi, the state change stays but no events are
        // sent.
        val trackingState = currentTrackingState() as? MultiLandingPageUi
            ?: return
        premiumAnalytics.trackMultiLandingPageChange(trackingState)
        premiumAnalytics.trackCurrentLandingPageView(trackingState)
        premiumAnalytics.trackMultiLandingPageExpose(trackingState)
    }

    private fun onOnePagerDiscountShown() {
        val trackingState = currentTrackingState() as? OnePagerUi
            ?: return
        premiumAnalytics.trackOnePagerDiscountShown(trackingState)
    }

    private fun onOnePagerOfferButtonShown(data: ProductButtonData) {
        val trackingState = currentTrackingState() as? OnePagerUi
            ?: return
        // toUiOffer is an extension available inside the mapper's scope, hence the with block.
        val uiOffer = with(trackingStateMapper) { data.toUiOffer() }
        premiumAnalytics.trackOnePagerButtonShown(trackingState, uiOffer)
    }

    private fun onOnePagerTabClicked(
        index: Int
    ) {
        val state = _uiState.value
        if (state !is UiState.Content.OnePager) {
            return
        }
        // As with pages, the tab is stored first so the click and view events report the newly
        // selected tab; the expose effect then asks the UI to re-send its exposure.
        reduce { state.copy(selectedTab = index) }
        val trackingState = currentTrackingState() as? OnePagerUi
            ?: return
        premiumAnalytics.trackOnePagerTabClicked(trackingState)
        premiumAnalytics.trackCurrentLandingPageView(trackingState)
        emitEffect(Effect.ForceOnePagerExpose)
    }

    private fun onButtonClicked(action: Action.ButtonClicked) {
        // Handle Link first
        if (action.data.link.isNullOrEmpty().not()) {
            emitEffect(Effect.OpenUrl(action.data.link))
            return
        }
        handlePurchase(action)
    }

    /**
     * Guards against reloading, so repeated Load actions (e.g. on recomposition or re-entry) keep
     * the existing content.
     */
    private fun loadContentIfNeeded() {
        if (_uiState.value !is UiState.Initial) {
            return
        }
        viewModelScope.launch {
            reduce { UiState.Loading }
            when (val result = contentLoader.load(params)) {
                is ContentResult.Error -> {
                    emitEffect(Effect.NavigateBack())
                }
                is ContentResult.Success -> {
                    // Stored before the state becomes Content, so the tracking state mapped below
                    // already includes them.
                    trackingInfo = result.trackingInfo
                    debugInfo = result.debugInfo
                    allOffers = result.allOffers
                    _toolbarState.value = createTopAppBarState(result.title)
                    reduce { result.ui }
                    val trackingState = currentTrackingState()
                    // Every successful load sends a page view; only multi landing pages also send
                    // an expose event here.
                    premiumAnalytics.trackCurrentLandingPageView(trackingState)
                    if (trackingState is MultiLandingPageUi) {
                        premiumAnalytics.trackMultiLandingPageExpose(trackingState)
                    }
                }
            }
        }
    }

    /**
     * Orchestrates the pre-flight checks, analytics, and billing flow creation.
     */
    private fun handlePurchase(action: Action.ButtonClicked): Job {
        // A blank account id ends the attempt with NavigateBack, before any tracking or billing
        // call.
        return viewModelScope.launch {
            val obfuscatedAccountId = params.iapLaunchRequest.obfuscatedAccountId
            if (obfuscatedAccountId.isBlank()) {
                emitEffect(Effect.NavigateBack())
                return@launch // Exit coroutine
            }
            // Captured once and reused in the error branch, so error events describe the same
            // screen as the click event.
            val trackingState = currentTrackingState()
            premiumAnalytics.trackPurchaseClick(
                state = trackingState,
                sku = action.data.productId,
                uiVariant = action.data.uiVariant,
                offerId = action.data.id,
                pricingPeriod = action.data.pricingPeriod,
            )
            when (val result = billingOrchestrator.createBillingFlow(
                action = action,
                obfuscatedAccountId = obfuscatedAccountId,
                allOffers = allOffers,
                accountUuid = params.iapLaunchRequest.accountUuid
            )) {
                is BillingFlowCreationResult.Success -> {
                    // Kept before the LaunchBilling effect goes out, so it is available when the
                    // purchase result comes back.
                    lastBillingPayload = result.payload
                    emitEffect(Effect.LaunchBilling(result.billingApi, result.params, result.payload))
                }
                is BillingFlowCreationResult.Error -> {
                    Timber.e("Billing flow creation failed with code: ${result.code}")
                    // A message from the result wins; when it is null the text is derived from the
                    // response code, e.g. result.code only.
                    val message = result.message ?: getReadableErrorMessage(result.code)
                    premiumAnalytics.trackPurchaseError(trackingState, message)
                    handleTrackingAfterError(trackingState)
                    // Network errors get a snackbar without code or message, while all other codes
                    // show an error carrying both. Unlike emitEffect, emit here suspends if the
                    // buffer is full.
                    if (result.code == BillingClient.BillingResponseCode.NETWORK_ERROR) {
                        _effect.emit(Effect.ShowNetworkErrorSnackbar)
                    } else {
                        _effect.emit(Effect.ShowError(result.code, message))
                    }
                }
            }
        }
    }

    /**
     * Observes the purchase result flow.
     */
    private fun observePurchaseResults() {
        viewModelScope.launch {
            // The collector receives this ViewModel instance, and the internal members here are
            // visible to it within the module.
            billingOrchestrator.getPurchaseResults().collect(PurchaseResultCollector(this@NewInAppPurchaseViewModel))
        }
    }

    /**
     * MutableStateFlow.update retries the lambda if the value changed concurrently, so the lambda
     * may run more than once and must not have side effects.
     */
    private fun reduce(reduce: (UiState) -> UiState) {
        _uiState.update { current ->
            reduce(current)
        }
    }

    /**
     * Re-sends the page view after a failure. Multi landing pages also get an expose event, and
     * one-pagers ask the UI to force its expose.
     */
    internal fun handleTrackingAfterError(
        state: UiContentBase?
    ) {
        premiumAnalytics.trackCurrentLandingPageView(state)
        when (state) {
            is MultiLandingPageUi -> {
                premiumAnalytics.trackMultiLandingPageExpose(state)
            }
            is OnePagerUi -> {
                emitEffect(Effect.ForceOnePagerExpose)
            }
            null -> { /* before content is loaded there's no tracking required */ }
        }
    }

    /**
     * Null unless the state is Content; the mapper combines it with the stored tracking and debug
     * info and the launch request's media code, any of which may be null.
     */
    internal fun currentTrackingState(): UiContentBase? {
        return (_uiState.value as? UiState.Content)
            ?.let { state ->
                trackingStateMapper.map(
                    content = state,
                    trackingInfo = trackingInfo,
                    debugInfo = debugInfo,
                    mediaCode = mediaCode,
                )
            }
    }

    /**
     * A blank title such as "  " becomes null via takeIf and falls back to the iap_premium_upgrade
     * resource; the subtitle is the launch request's display name.
     */
    private fun createTopAppBarState(title: String? = null) = TopAppBarState(
        title = title?.takeIf { it.isNotBlank() }.toTitleStringValue(),
        subtitle = params.iapLaunchRequest.displayName.toMailAddressStringValue()
    )

    private fun String?.toTitleStringValue(): StringValue {
        return this?.let { StringValue.of(it) }
            ?: StringValue.of(R.string.iap_premium_upgrade)
    }

    /**
     * Wraps the string unchanged; nothing here checks that it is an address.
     */
    private fun String.toMailAddressStringValue(): StringValue {
        return StringValue.of(this)
    }

    /**
     * Non-suspending, so callable from plain functions; delivery follows the buffering rule of
     * _effect.
     */
    internal fun emitEffect(effect: Effect) {
        _effect.tryEmit(effect)
    }

    companion object {
        private const val BILLING_ERROR_CODE = 12
    }
}
