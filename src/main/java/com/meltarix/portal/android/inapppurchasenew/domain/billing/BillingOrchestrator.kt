/*
 * Turns a clicked subscription button into ready-to-launch Google Play billing parameters and
 * relays the resulting purchase outcomes to observers. createBillingFlow connects, queries the
 * product's subscription details, looks up any current subscription being replaced, and assembles
 * BillingFlowParams with the builder extensions below. Before returning, it starts a collector on
 * ioScope that maps each billingApi purchase result into a PurchaseResult and pushes it into a
 * shared flow, which getPurchaseResults exposes. The UI receives the params and the billingApi and
 * launches the flow itself.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.billing.model.BillingPayload
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ProrationMode
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivityResult
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.Action
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds no purchase state beyond the shared results flow; per-purchase data travels in the
 * returned BillingFlowCreationResult and in the payload echoed back by billingApi.
 */
class BillingOrchestrator(
    private val billingApi: BillingApi,
    @CoroutineScopeQualifier(scope = Scope.IO)
    private val ioScope: CoroutineScope
) {
    /**
     * With replay 0 a late subscriber never sees earlier results, and a result emitted while
     * nobody collects is dropped; the one extra buffer slot lets emit return without suspending
     * when a collector is briefly behind.
     */
    private val _purchaseResults = MutableSharedFlow<PurchaseResult>(
        replay = 0,
        extraBufferCapacity = 1
    )

    /**
     * Prepares all the information needed to start the billing flow on the UI layer.
     * It does NOT launch the flow itself.
     */
    internal suspend fun createBillingFlow(
        action: Action.ButtonClicked,
        obfuscatedAccountId: String,
        allOffers: List<Offer>?,
        accountUuid: String
    ): BillingFlowCreationResult {

        Timber.i("Starting purchase flow for product: ${action.data.productId}")

        // 1. Ensure the connection to the billing service is ready.
        val connectionResult = billingApi.startConnection()
        // Any non-OK connection code is returned unchanged as the error, so callers see raw
        // BillingResponseCode values.
        if (connectionResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return BillingFlowCreationResult.Error(connectionResult.responseCode)
        }

        // 2. Query the subscription details of the clicked product.
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(action.data.productId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        // Only one product is requested, so at most one ProductDetails entry is expected back.
        val queryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        val productDetailsResult = billingApi.queryProductDetails(queryParams)
        // A failed query returns its own response code, separate from the empty-result case
        // handled next.
        if (productDetailsResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return BillingFlowCreationResult.Error(productDetailsResult.billingResult.responseCode)
        }

        // A null list and an empty list both end here as a null productDetails.
        val productDetails = productDetailsResult.productDetailsList?.firstOrNull()
        if (productDetails == null) {
            Timber.e("ProductDetails is null, purchase is not possible!")
            return BillingFlowCreationResult.Error(
                BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                "ProductDetails is null, purchase is not possible!"
            )
        }

        // 3. Find the current offer and subscription details if they exist.
        val currentOffer = allOffers?.find { it.sku == action.data.productId }
        // Runs only when the matching offer names a currentSku; otherwise purchaseToken stays null
        // and the flow is built as a fresh purchase.
        val purchaseToken = currentOffer?.currentSku?.let { billingApi.queryPurchaseToken(it) }

        // Only logs; the flow still proceeds, but without SubscriptionUpdateParams, so the old
        // subscription is not passed as replaced.
        if (currentOffer?.currentSku != null && purchaseToken == null) {
            Timber.e("Purchase token of existing subscription was null although current sku was set: ${currentOffer.currentSku}")
        }

        // 4. Build the billing flow parameters.
        val newProductDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
            .setOfferToken(productDetails, action.data.promoId)
            .setSubscriptionReplacement(currentOffer?.currentSku, currentOffer?.prorationMode)
            .build()

        // Account id attached here is returned by Play on the purchase and lets it be tied to this
        // user.
        val builder = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(obfuscatedAccountId)
            .setProductDetailsParamsList(listOf(newProductDetailsParams))

        // This is the crucial part for replacing subscriptions.
        if (purchaseToken != null) {
            // Only the old purchase token is set here; the replacement mode travels separately in
            // the per-product replacement params set above.
            builder.setSubscriptionUpdateParams(
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(purchaseToken)
                    .build()
            )
        }

        val billingFlowParams = builder.build()

        // 5. Start listening for the purchase result *before* launching the flow.
        listenToPurchaseResults(accountUuid)

        // 6. Return the successful result with everything the UI needs.
        return BillingFlowCreationResult.Success(
            billingApi = billingApi,
            params = billingFlowParams,
            payload = BillingPayload(
                action.data.id,
                action.data.productId
            )
        )
    }

    /**
     * Launches a coroutine that keeps collecting for as long as billingApi's result flow emits and
     * ioScope stays active; nothing here cancels it.
     */
    private fun listenToPurchaseResults(accountUuid: String) {
        ioScope.launch {
            billingApi.getPurchaseResults()
                .map {
                    // Each upstream element is destructured into its billing result and the
                    // payload that identifies which item the result belongs to.
                    val (billingResult, payload) = it

                    // OK is the only code mapped to success; the success result carries
                    // accountUuid captured when this listener was started.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        PurchaseResult.Success(
                            result = InAppPurchaseActivityResult.PurchaseSuccess(accountUuid, payload.sku),
                            billingPayload = payload,
                            billingResponseCode = billingResult.responseCode
                        )
                    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // A cancellation is reported as an error with a fixed message and is not
                        // logged, unlike other failures.
                        PurchaseResult.Error(
                            code = billingResult.responseCode,
                            message = "USER_CANCELED",
                            billingPayload = payload
                        )
                    } else {
                        // Every remaining code, for example ITEM_ALREADY_OWNED, is logged with the
                        // library's debug message before being converted.
                        Timber.e(
                            "failed purchasing errorCode: %s message: %s",
                            billingResult.responseCode,
                            billingResult.debugMessage
                        )
                        PurchaseResult.Error(
                            code = billingResult.responseCode,
                            message = getReadableErrorMessage(billingResult.responseCode),
                            billingPayload = payload
                        )
                    }
                }
                .collect { result ->
                    // Forward each result to the shared flow.
                    _purchaseResults.emit(result)
                }
        }
    }

    /**
     * Read-only view, so only this class can emit into the results flow.
     */
    fun getPurchaseResults(): Flow<PurchaseResult> = _purchaseResults.asSharedFlow()
}

/**
 * Sets an offer token for subscription products.
 * 1. If promotionId == null -> ALWAYS takes Base Offer.
 * 2. If promotionId is set -> Takes Promo Offer (Exact ID match).
 * 3. Fallback -> Base Offer (if promo set but not found).
 */
fun BillingFlowParams.ProductDetailsParams.Builder.setOfferToken(
    productDetails: ProductDetails,
    promoId: String?,
): BillingFlowParams.ProductDetailsParams.Builder {
    // Only for Subscriptions we set offer token(s). For One-time products we pass none.
    if (productDetails.productType != BillingClient.ProductType.SUBS) return this

    // When subscriptionOfferDetails is null, both lookups below yield null and no token is set.
    val offers = productDetails.subscriptionOfferDetails
    // The base offer is the first entry whose offerId is null; a promoted offer always has its own
    // id.
    val baseOffer = offers?.firstOrNull { it.offerId == null }
    // Find Promo Offer only if ID is set
    val promoOffer = if (promoId != null) offers?.find { it.offerId == promoId } else null

    // Branch order matters: promoId null is tested first, so the promoOffer branch is reached only
    // when an id was given. Example: promoId "x" with no offer "x" falls to the else branch and
    // uses the base token.
    when {
        promoId == null -> {
            // Always Base Offer if no promo logic is requested
            if (baseOffer != null) setOfferToken(baseOffer.offerToken)
        }
        promoOffer != null -> {
            // Promo ID set and found -> Take it
            setOfferToken(promoOffer.offerToken)
        }
        else -> {
            // Promo ID set but NOT found -> Fallback to base
            Timber.e(
                "No promotional offer for product id ${productDetails.productId} found, " +
                    "although promotion id was set: $promoId",
            )
            // Fallback
            if (baseOffer != null)
                // If no base offer exists either, the builder is returned with no offer token at
                // all.
                setOfferToken(baseOffer.offerToken)
        }
    }
    // Returns the same builder so the call chains like the library's own setters.
    return this
}

fun BillingFlowParams.ProductDetailsParams.Builder.setSubscriptionReplacement(
    currentSku: String?,
    prorationMode: ProrationMode?,
): BillingFlowParams.ProductDetailsParams.Builder {
    // Unknown proration maps to null, which skips replacement params entirely.
    val code = prorationMode?.toBillingReplacementMode()
    // Both the old product id and a known mode are required; either missing leaves the builder
    // unchanged.
    if (currentSku != null && code != null) {
        setSubscriptionProductReplacementParams(
            BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams.newBuilder()
                .setOldProductId(currentSku)
                .setReplacementMode(code)
                .build()
        )
    }
    return this
}

/**
 * Converts a failed response code to a readable label; codes not listed, such as 99, produce
 * "Purchase failed (code: 99)".
 */
fun getReadableErrorMessage(responseCode: Int): String {
    return when (responseCode) {
        -3 -> "SERVICE_TIMEOUT"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        else -> "Purchase failed (code: $responseCode)"
    }
}

// === Enums & Contracts ===

// Maps to the billing library's subscription replacement mode values.
private fun ProrationMode.toBillingReplacementMode(): Int? = when (this) {
    ProrationMode.WithTimeProration  -> 1
    ProrationMode.ChargeProratedPrice    -> 2
    ProrationMode.WithoutProration  -> 3
    ProrationMode.ChargeFullPrice  -> 4
    ProrationMode.Deferred  -> 5
    // Null here makes setSubscriptionReplacement skip the replacement params.
    ProrationMode.Unknown  -> null
}
