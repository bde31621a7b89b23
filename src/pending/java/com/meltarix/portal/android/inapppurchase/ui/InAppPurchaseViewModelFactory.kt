/*
 * Creates the in-app purchase ViewModel from its injected repositories, billing client,
 * dispatchers and analytics, plus a State built from the activity's launch parameters. The
 * constructor maps the launch request variant to a source and a fallback setting once. create then
 * hands that same State object to every ViewModel it builds.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase
import com.meltarix.portal.android.inapppurchase.ProductsRepo
import com.meltarix.portal.android.inapppurchase.analytics.MediaCodeHolder
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.billing.BillingApi
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader
import com.meltarix.portal.android.inapppurchase.fallback.FallbackData
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers

import kotlin.coroutines.CoroutineContext

/**
 * mediaCodeHolder and params are plain constructor parameters. They are read only while state is
 * built and are not kept as fields.
 */
internal class InAppPurchaseViewModelFactory(
    private val productsRepo: ProductsRepo,
    private val iapConfigDownloader: IapConfigurationDownloader,
    private val loadProductsFacadeUseCase: LoadProductsFacadeUseCase,
    private val googleBillingClient: BillingApi,
    private val crashManager: CrashManager,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext,
    @Dispatcher(UipDispatchers.Main) private val mainDispatcher: CoroutineContext,
    private val analytics: PremiumAnalytics,
    mediaCodeHolder: MediaCodeHolder,
    params: InAppPurchaseActivity.Params
) : ViewModelProvider.Factory {

    /**
     * Built once at construction, so each ViewModel from create shares this instance. Each launch
     * request variant picks its own Source: Facade carries the request's accountUuid as
     * facadeCode, RawJson keeps its raw JSON, and Cocos has no payload. Fallback is enabled only
     * for Facade requests, following their fallbackEnabled flag. Cocos and RawJson keep the
     * fallback JSON but set enabled to false. The media code comes from the request, and from
     * mediaCodeHolder only when the request's value is null.
     */
    private val state: State = State(
        accountUuid = params.iapLaunchRequest.accountUuid,
        displayName = params.iapLaunchRequest.displayName,
        source = when (params.iapLaunchRequest) {
            is IapLaunchRequest.Facade -> Source.Facade(
                facadeCode = params.iapLaunchRequest.accountUuid
            )

            is IapLaunchRequest.Cocos -> Source.Cocos
            is IapLaunchRequest.RawJson -> Source.RawJson(params.iapLaunchRequest.rawJson)
        },
        enteredFromPageUUID = params.iapLaunchRequest.entryPointId,
        obfuscatedAccountId = params.iapLaunchRequest.obfuscatedAccountId,
        startingBuyProductId = params.iapLaunchRequest.activeProductId,
        fallbackData = when (params.iapLaunchRequest) {
            is IapLaunchRequest.Facade -> FallbackData(
                fallbackJson = params.fallbackJson,
                enabled = params.iapLaunchRequest.fallbackEnabled
            )

            is IapLaunchRequest.Cocos -> FallbackData(
                fallbackJson = params.fallbackJson,
                enabled = false
            )

            is IapLaunchRequest.RawJson -> FallbackData(
                fallbackJson = params.fallbackJson,
                enabled = false
            )
        },
        mediaCode = params.iapLaunchRequest.mediaCode ?: mediaCodeHolder.value,
    )

    /**
     * modelClass is not inspected. The result is always an InAppPurchaseViewModel built from the
     * injected collaborators and the shared state, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InAppPurchaseViewModel(
            productsRepo = productsRepo,
            iapConfigDownloader = iapConfigDownloader,
            crashManager = crashManager,
            loadProductsFacadeUseCase = loadProductsFacadeUseCase,
            ioDispatcher = ioDispatcher,
            mainDispatcher = mainDispatcher,
            analytics = analytics,
            state = state,
            billingClient = googleBillingClient,
        ) as T
    }
}
