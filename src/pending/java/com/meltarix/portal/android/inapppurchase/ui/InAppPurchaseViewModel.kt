/*
 * Drives the in-app purchase screen by turning each UI action received in sendAction into an
 * update of one state flow. That flow carries the content, error codes and one-shot navigation
 * events, which the screen clears by sending Navigated, ErrorConsumed or ForceExposeEventConsumed.
 * InitialLoad connects the billing client, starts collecting purchase results, then loads content
 * from the source named in state: the products repository, the facade use case or raw JSON. When
 * fallback data is enabled, a facade failure shows the fallback JSON instead. A purchase click
 * looks up product details, picks an offer token and an optional subscription replacement, and
 * emits LaunchBillingFlow for the screen to run; the outcome later comes back through the
 * collected purchase results and closes the activity.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase
import com.meltarix.portal.android.inapppurchase.ProductsRepo
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ProrationMode
import com.meltarix.portal.android.inapppurchase.fallback.FallbackData
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager
import com.meltarix.portal.android.inapppurchase.tracking.Label
import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel
import com.meltarix.portal.android.inapppurchase.ui.Action.BackPressed
import com.meltarix.portal.android.inapppurchase.ui.Action.ContractDownload
import com.meltarix.portal.android.inapppurchase.ui.Action.ErrorConsumed
import com.meltarix.portal.android.inapppurchase.ui.Action.Exit
import com.meltarix.portal.android.inapppurchase.ui.Action.ForceExposeEventConsumed
import com.meltarix.portal.android.inapppurchase.ui.Action.InitialLoad
import com.meltarix.portal.android.inapppurchase.ui.Action.LinkClicked
import com.meltarix.portal.android.inapppurchase.ui.Action.MultiLandingPageChangedByUserScroll
import com.meltarix.portal.android.inapppurchase.ui.Action.Navigated
import com.meltarix.portal.android.inapppurchase.ui.Action.OnePagerDiscountShown
import com.meltarix.portal.android.inapppurchase.ui.Action.OnePagerOfferButtonShown
import com.meltarix.portal.android.inapppurchase.ui.Action.OnePagerTabClicked
import com.meltarix.portal.android.inapppurchase.ui.Action.OpenNetworkSettings
import com.meltarix.portal.android.inapppurchase.ui.Action.PurchaseClicked
import com.meltarix.portal.android.inapppurchase.ui.Action.RefreshProducts
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.CloseActivity
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.LaunchBillingFlow
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.NavigateBack
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.NetworkSettings
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.None
import com.meltarix.portal.android.inapppurchase.ui.NavigationEvent.OpenUrl
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * The passed-in State seeds the flow. ioDispatcher runs the repository, use-case and
 * product-detail lookups and the purchase-result collector, while mainDispatcher is used only by
 * the purchase-click coroutine.
 */
internal class InAppPurchaseViewModel(
    private val productsRepo: ProductsRepo,
    private val iapConfigDownloader: IapConfigurationDownloader,
    private val crashManager: CrashManager,
    private val loadProductsFacadeUseCase: LoadProductsFacadeUseCase,
    private val mainDispatcher: CoroutineContext,
    private val ioDispatcher: CoroutineContext,
    private val billingClient: BillingApi,
    private val analytics: PremiumAnalytics,
    state: State,
) : ViewModel() {

    /**
     * All changes go through update, which applies each lambda against the latest value. Loaders
     * and the purchase-result collector can therefore write from different threads without losing
     * each other's fields.
     */
    private val _state = MutableStateFlow(state)
    internal val state = _state.asStateFlow()

    /**
     * Navigation events, errorCode and forceExposeEvent are plain state fields, not a queue. They
     * stay set until the matching acknowledgement action arrives, and a second event set before
     * that replaces the first.
     */
    fun sendAction(action: Action) {
        when (action) {
            is PurchaseClicked -> onPurchaseClicked(action.productId, action.uiVariant, action.offerId, action.pricingPeriod, action.promoId)
            // Only InitialLoad goes through the billing connection. RefreshProducts calls
            // refreshProducts with newInstance false, which does nothing for a Facade source.
            InitialLoad -> fetchProducts()
            RefreshProducts -> refreshProducts()
            is ContractDownload -> _state.update { it.copy(navigationEvent = OpenUrl(action.url)) }
            is Exit -> trackExit(analytics, state.value.uiContent)
            BackPressed -> _state.update { it.copy(navigationEvent = NavigateBack) }
            is Action.CloseActivity -> _state.update { it.copy(navigationEvent = NavigationEvent.CloseActivity(action.result)) }
            OpenNetworkSettings -> _state.update { it.copy(navigationEvent = NetworkSettings) }
            // Navigated resets the event to None, so the screen sees each event once as long as it
            // acknowledges after handling it.
            Navigated -> _state.update { it.copy(navigationEvent = None) }
            ErrorConsumed -> _state.update { it.copy(errorCode = null) }
            ForceExposeEventConsumed -> _state.update { it.copy(forceExposeEvent = false) }
            is MultiLandingPageChangedByUserScroll -> {
                // If we are in the middle of reloading content, abort
                if (state.value.uiContent?.isPlaceHolderData == true) return
                // Only multi-landing-page content can change page. For any other content type the
                // action returns without updating state or tracking.
                val multiLandingPage = state.value.uiContent as? MultiLandingPageUi ?: return
                // The new preselected page goes into state first, and the change, view and expose
                // events are then tracked in that order against the updated content.
                val newContent = multiLandingPage.copy(preselected = action.selectedPage)
                _state.update { it.copy(uiContent = newContent) }
                trackMultiLandingPageChange(analytics, newContent)
                trackCurrentLandingPageView(analytics, newContent)
                trackMultiLandingPageExpose(analytics, newContent)
            }
            // This reads the content without changing state and tracks only when a one-pager is
            // shown.
            OnePagerDiscountShown -> (state.value.uiContent as? OnePagerUi)?.let {
                trackOnePagerDiscountShown(analytics, it)
            }
            is OnePagerTabClicked -> (_state.value.uiContent as? OnePagerUi)?.let {
                // The new selection and forceExposeEvent = true are written in one update, so the
                // screen re-sends the expose event for the new tab. The flag stays true until
                // ForceExposeEventConsumed.
                val newContent = it.copy(selection = action.selection)
                _state.update { s -> s.copy(forceExposeEvent = true, uiContent = newContent) }
                trackOnePagerTabClicked(analytics, newContent)
                trackCurrentLandingPageView(analytics, newContent)
            }
            is OnePagerOfferButtonShown -> (state.value.uiContent as? OnePagerUi)?.let {
                trackOnePagerButtonShown(analytics, it, action.offer)
            }
            is LinkClicked -> _state.update { it.copy(navigationEvent = OpenUrl(action.link)) }
        }
    }

    /**
     * When fallback is enabled, the fallback JSON is shown and the given updater is never applied;
     * otherwise only the updater runs. Example: a FacadeException with fallback disabled sets
     * errorCode to 100, but with fallback enabled it shows fallback content instead.
     */
    private suspend fun errorStateHandle(fallbackData: FallbackData, errorStateUpdate: (State) -> State) {
        if (fallbackData.enabled) {
            showFallback(fallbackData.json)
        } else {
            _state.update(errorStateUpdate)
        }
    }

    private fun fetchProducts() {
        // An empty account id in state ends the screen with NavigateBack before any billing
        // connection is attempted.
        if (state.value.obfuscatedAccountId.isEmpty()) {
            _state.update { it.copy(navigationEvent = NavigateBack) }
            return
        }
        viewModelScope.launch {
            // startConnection suspends until the connection result arrives, and only an OK
            // response code continues.
            val billingResult = billingClient.startConnection()
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // A new collector is launched each time a connection succeeds here, and it runs
                // before any content is loaded.
                observePurchaseResults()
                // Passing true skips the Facade early return in refreshProducts. For a Cocos
                // source it also makes loadProducts show a placeholder and download the
                // configuration.
                refreshProducts(true)
            } else {
                // Every non-OK response code closes the activity with the BillingClientConnection
                // error.
                _state.update { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.BillingClientConnection)) }
            }
        }
    }

    /**
     * After error screen has happened we need to track events for newly loaded
     * screen.
     */
    private fun handleTrackingAfterError(state: UiContentBase?) {
        trackCurrentLandingPageView(analytics, state)
        // Multi-landing pages send their expose event here directly, while a one-pager leaves it
        // to the screen through forceExposeEvent. Null or other content gets only the view event.
        if (state is MultiLandingPageUi) {
            trackMultiLandingPageExpose(analytics, state)
        } else if (state is OnePagerUi) {
            // make sure the expose event is resent after we've gone through the broken screen.
            _state.update { it.copy(forceExposeEvent = true) }
        }
    }

    /**
     * Serves the Cocos source, with the whole body running on ioDispatcher. When refreshData is
     * true, the products already in the repository are shown inside the placeholder page, then the
     * configuration is downloaded and the products are read again. When it is false, only the
     * second read happens.
     */
    private suspend fun loadProducts(entryPointId: String, refreshData: Boolean) {
        try {
            withContext(ioDispatcher) {
                // Tracking info is read before any download, so it reflects the repository as it
                // was before this refresh.
                val trackingInfo = productsRepo.getTrackingInfoForEntryPoint(entryPointId)
                if (refreshData) {
                    val products = productsRepo.getProductsForEntryPoint(entryPointId)
                    _state.update { it.copy(uiContent = PlaceholderMultiLandingPageUI.copy(products = products)) }
                    iapConfigDownloader.download()
                }
                val productList = productsRepo.getProductsForEntryPoint(entryPointId)

                // A non-empty list becomes a real page with the index from findPreselected, and an
                // empty list closes the activity with NoProducts.
                if (productList.isNotEmpty()) {
                    _state.update {
                        val preselected = productList.findPreselected()
                        it.copy(uiContent = MultiLandingPageUi(false, trackingInfo, debugInfo = null, mediaCode = state.value.mediaCode, products = productList, preselected = preselected))
                    }
                } else {
                    Timber.w("Loading products returned zero results, perhaps there's a misconfiguration?")
                    _state.update { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.NoProducts)) }
                }
            }
        } catch (e: Exception) {
            // Any exception here, including one from the configuration download, closes the
            // activity with ExceptionThrown; this path never uses fallback data.
            Timber.e(e, "An error occurred while trying to update the IAP data from network")
            _state.update { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown)) }
        }
    }

    /**
     * The placeholder page is set before the network call. allOffers is stored before the UI is
     * built because onPurchaseClicked later looks up currentSku and prorationMode in it.
     */
    private suspend fun loadProductsFromIAPS(accountUuid: String, entryPointId: String) {
        try {
            _state.update { it.copy(uiContent = PlaceholderMultiLandingPageUI) }
            val facadeData = withContext(ioDispatcher) {
                loadProductsFacadeUseCase(entryPointId, accountUuid)
            }
            _state.update { it.copy(allOffers = facadeData.allOffers) }
            toUiContent(facadeData)
        } catch (facadeException: FacadeException) {
            // A FacadeException is tracked with its own error label. Other exceptions are tracked
            // as a general error and also reported to the crash manager.
            Timber.e(facadeException, "Failed to get content: ${facadeException.message}")
            trackFacadeError(analytics, Label.FacadeError(facadeException.trackErrLabel))
            // Fallback settings are read from state at the moment of failure, not when loading
            // started.
            errorStateHandle(state.value.fallbackData) { it.copy(errorCode = 100) }
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while trying to update the IAP data from network")
            trackFacadeError(analytics, Label.FacadeError(ErrorTypeLabel.GENERAL_ERROR))
            crashManager.submitHandledCrash(e, "General Error during getting data from facade service")
            errorStateHandle(state.value.fallbackData) { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown)) }
        }
    }

    /**
     * Raw JSON is parsed on the coroutine's own dispatcher, which is viewModelScope's main
     * dispatcher when called from refreshProducts. Any failure sets errorCode 110 and leaves the
     * placeholder in uiContent; no fallback or tracking runs.
     */
    private suspend fun loadProductsFromRawJson(rawJson: String) {
        try {
            _state.update { it.copy(uiContent = PlaceholderMultiLandingPageUI) }
            val facadeData = loadProductsFacadeUseCase.getContentFromRawJson(rawJson)
            _state.update { it.copy(allOffers = facadeData.allOffers) }
            toUiContent(facadeData)
        } catch (e: Exception) {
            _state.update { it.copy(errorCode = 110) }
        }
    }

    /**
     * This is the last step for a failure: if the fallback JSON also fails, the activity closes
     * with ExceptionThrown.
     */
    private suspend fun showFallback(fallbackJson: String) {
        try {
            val facadeData = loadProductsFacadeUseCase.getFallbackContent(fallbackJson)
            _state.update { it.copy(allOffers = facadeData.allOffers) }
            toUiContent(facadeData)
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while trying to update the IAP data from network")
            crashManager.submitHandledCrash(e, "Fallback data error")
            _state.update { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.ExceptionThrown)) }
        }
    }

    /**
     * Multi-landing data gets both view and expose tracking, while a one-pager gets only the view
     * event because its expose is driven by forceExposeEvent. Any other FacadeData subtype leaves
     * state unchanged.
     */
    private fun toUiContent(facadeData: FacadeData) {
        if (facadeData is FacadeData.MultiLandingPageData) {
            MultiLandingPageUi(
                false,
                trackingInfo = facadeData.trackingInfo,
                products = facadeData.productData,
                preselected = facadeData.preselected,
                debugInfo = facadeData.debugInfo,
                mediaCode = state.value.mediaCode,
            ).apply {
                // Inside apply, this is the new UI object, so the instance stored in state is
                // exactly the one that gets tracked.
                _state.update { it.copy(uiContent = this) }
                trackCurrentLandingPageView(analytics, this)
                trackMultiLandingPageExpose(analytics, this)
            }
        } else if (facadeData is FacadeData.OnePagerData) {
            OnePagerUi(
                false,
                trackingInfo = facadeData.trackingInfo,
                toggles = facadeData.toggles,
                selection = facadeData.preselectedToggle,
                debugInfo = facadeData.debugInfo,
                mediaCode = state.value.mediaCode,
            ).apply {
                _state.update { it.copy(uiContent = this) }
                trackCurrentLandingPageView(analytics, this)
            }
        }
    }

    /**
     * With newInstance false, a Facade source is never reloaded. Example: RefreshProducts with a
     * Cocos source calls loadProducts with refreshData false, which shows no placeholder,
     * downloads nothing and only re-reads the repository.
     */
    private fun refreshProducts(newInstance: Boolean = false) {
        if (!newInstance && state.value.source is Source.Facade) return

        viewModelScope.launch {
            // The source is read once when the coroutine starts and smart-cast to reach
            // accountUuid or rawJson.
            when (val source = state.value.source) {
                is Source.Cocos -> loadProducts(state.value.entryPointId, newInstance)
                is Source.Facade -> loadProductsFromIAPS(source.accountUuid, state.value.entryPointId)
                is Source.RawJson -> loadProductsFromRawJson(source.rawJson)
            }
        }
    }

    /**
     * Returns the index of the first card flagged preselected, or 0. Example: flags [false, true,
     * false] give 1; no flag makes indexOfFirst return -1, which becomes 0; a flag on the first
     * card gives 0.
     */
    fun List<UiProductCard>.findPreselected(): Int {
        val preselected = indexOfFirst { it.preselected }
        return if (preselected > 0) preselected else 0
    }

    /**
     * The collector lives as long as viewModelScope, and every purchase result it receives closes
     * the activity with that result.
     */
    private fun observePurchaseResults() {
        viewModelScope.launch(ioDispatcher) {
            //  ProductsRepo is responsible for purchase verification, therefore Activity need not do anything.
            billingClient.purchaseResults.collect { purchaseResult ->
                _state.update { it.copy(navigationEvent = CloseActivity(purchaseResult)) }
            }
        }
    }

    private fun onPurchaseClicked(
        productId: String,
        uiVariant: String,
        offerId: Long,
        pricingPeriod: PricingPeriod,
        promoId: String?,
    ) {
        // Runs on mainDispatcher and switches to ioDispatcher only for the product-details query.
        // The click is tracked before that query, so it is recorded even when the details turn out
        // to be missing.
        viewModelScope.launch(mainDispatcher) {
            trackPurchaseClick(analytics, state.value.uiContent, productId, uiVariant, offerId, pricingPeriod)
            Timber.i("Starting purchase flow for product: " + productId)
            val productDetailsList = withContext(ioDispatcher) {
                billingClient.loadProductDetailsList(productId)
            }
            // Only the first entry is used. A null list and an empty list both lead to a tracked
            // error and a NoProducts close.
            val productDetails = productDetailsList?.firstOrNull()

            if (productDetails == null) {
                Timber.e("ProductDetails is null, purchase is not possible!")
                trackPurchaseError(analytics, state.value.uiContent, "ProductDetails is null, purchase is not possible!")
                _state.update { it.copy(navigationEvent = CloseActivity(InAppPurchaseActivityResult.Error.NoProducts)) }
                return@launch
            }

            // Both values come from the offer in allOffers whose sku equals productId. If
            // allOffers is null or has no match, both are null and no replacement or update
            // parameters are added.
            val currentSku = state.value.allOffers?.find { offer -> offer.sku == productId }?.currentSku
            val prorationMode = state.value.allOffers?.find { offer -> offer.sku == productId }?.prorationMode
            // A missing token only logs an error and the flow continues. Replacement parameters
            // can still be set from currentSku, while SubscriptionUpdateParams is skipped.
            val purchaseToken = currentSku?.let { billingClient.queryPurchaseToken(it) }

            if (currentSku != null && purchaseToken == null) {
                Timber.e("Purchase token of existing subscription was null although current sku was set: $currentSku")
            }

            // Builds the single ProductDetailsParams entry, adding the chosen offer token and,
            // when applicable, the subscription replacement through the extensions below.
            val productDetailsParamsBuilder = ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails, promoId)
                .setSubscriptionReplacement(currentSku, prorationMode)
                .build()

            // The account id from state is attached, and the old purchase token is added only when
            // one was found.
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParamsBuilder))
                .setObfuscatedAccountId(state.value.obfuscatedAccountId)
                .apply {
                    purchaseToken?.let { oldPurchaseToken ->
                        setSubscriptionUpdateParams(
                            SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldPurchaseToken).build(),
                        )
                    }
                }.build()

            // The billing flow is not started here. The event hands the billing API, the
            // parameters and a BillingPayload with offerId and productId to the screen.
            _state.update {
                it.copy(
                    navigationEvent = LaunchBillingFlow(
                        billingApi = billingClient,
                        params = billingFlowParams,
                        billingPayload = BillingPayload(offerId, productId),
                    ),
                )
            }
        }
    }

    /**
     * Maps ProrationMode to the integer replacement mode, with Unknown or null giving no mode.
     * Replacement parameters are added only when both currentSku and a mode exist; otherwise the
     * builder is returned unchanged. Example: currentSku "a" with WithoutProration sets old
     * product "a" and mode 3.
     */
    internal fun BillingFlowParams.ProductDetailsParams.Builder.setSubscriptionReplacement(
        currentSku: String?,
        prorationMode: ProrationMode?,
    ): BillingFlowParams.ProductDetailsParams.Builder {
        // Play Billing replacement mode values
        val flowMode = when (prorationMode) {
            ProrationMode.ChargeFullPrice -> 4
            ProrationMode.ChargeProratedPrice -> 2
            ProrationMode.Deferred -> 5
            ProrationMode.WithoutProration -> 3
            ProrationMode.WithTimeProration -> 1
            ProrationMode.Unknown, null -> null
        }
        if (currentSku != null && flowMode != null) {
            val subscriptionReplacementParams = SubscriptionProductReplacementParams.newBuilder()
                .setOldProductId(currentSku)
                .setReplacementMode(flowMode)
                .build()
            setSubscriptionProductReplacementParams(subscriptionReplacementParams)
        }
        return this
    }

    /**
     * Only subscription products get a token; for others the builder is returned unchanged. The
     * base offer is the entry with a null offerId, and a matching promo offer takes precedence.
     * Example: promoId "p" with no matching offer logs an error and uses the base token, and with
     * neither offer found no token is set. The inner setOfferToken calls take a String, so they
     * resolve to the library builder's own method, not this extension.
     */
    internal fun BillingFlowParams.ProductDetailsParams.Builder.setOfferToken(
        productDetails: ProductDetails,
        promoId: String?,
    ): BillingFlowParams.ProductDetailsParams.Builder {
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val baseOffer = productDetails.subscriptionOfferDetails?.find { it.offerId == null }
            val promoOffer = promoId?.let { productDetails.subscriptionOfferDetails?.find { it.offerId == promoId } }
            if (promoId != null && promoOffer == null) {
                Timber.e("No promotional offer for product id ${productDetails.productId} found, although promotion id was set: $promoId")
            }

            when {
                promoOffer != null -> setOfferToken(promoOffer.offerToken)
                baseOffer != null -> setOfferToken(baseOffer.offerToken)
            }
        }
        return this
    }

    /**
     * Prints the response code, then maps known codes to their constant names. Any other code is
     * returned as its number, so code 99 gives "99".
     */
    fun BillingResult.getReadableError(): String {
        println("getReadableError: $responseCode")
        return when (responseCode) {
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "SERVICE_TIMEOUT"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
            BillingClient.BillingResponseCode.OK -> "OK"
            BillingClient.BillingResponseCode.USER_CANCELED -> "USER_CANCELED"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
            BillingClient.BillingResponseCode.ERROR -> "ERROR"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
            else -> responseCode.toString()
        }
    }

    companion object {
        const val IAP_FACADE_DATA_ERROR = "An error occurred while trying to update the IAP data from network"
    }
}
