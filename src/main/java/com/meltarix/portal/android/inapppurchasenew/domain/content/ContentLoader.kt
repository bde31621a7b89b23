/*
 * Turns an in-app-purchase launch request into a ContentResult that holds UI state and tracking
 * data. It first reads the premium look-and-feel flag from remote config. It then branches on the
 * request kind: Cocos requests read products from ProductsRepo, while RawJson and Facade requests
 * go through LoadProductsFacadeUseCase. A failed Facade load can fall back to JSON carried in the
 * launch params. All facade-shaped data reaches UiState through the private toUi extension, which
 * delegates each card or toggle to ProductCardMapper. Failures end as ContentResult.Error, but a
 * cancellation that is not a timeout is rethrown.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.content

import com.meltarix.portal.android.inapppurchase.LoadProductsFacadeUseCase
import com.meltarix.portal.android.inapppurchase.ProductsRepo
import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeException
import com.meltarix.portal.android.inapppurchase.fallback.FallbackData
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager
import com.meltarix.portal.android.inapppurchase.tracking.Label
import com.meltarix.portal.android.inapppurchase.tracking.facade.ErrorTypeLabel
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.trackFacadeError
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.ProductCardMapper
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState
import com.meltarix.portal.android.lib.coroutines.runSuspendCatching
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.ThemeConfig
import kotlinx.coroutines.TimeoutCancellationException
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no mutable state of its own, only injected collaborators, so repeated or concurrent load
 * calls share nothing through this class.
 */
internal class ContentLoader(
    private val productsRepo: ProductsRepo,
    private val facadeUseCase: LoadProductsFacadeUseCase,
    private val productCardMapper: ProductCardMapper,
    private val crashManager: CrashManager,
    private val analytics: PremiumAnalytics,
    private val remoteConfigsRepository: RemoteConfigsRepository,
) {

    /**
     * The theme flag is read once before the branch, so the main path and the fallback of a Facade
     * request map cards with the same value.
     */
    suspend fun load(params: InAppPurchaseActivity.Params): ContentResult {
        val request = params.iapLaunchRequest
        val brandName = params.brandName
        val accountUuid = request.accountUuid
        val isPremiumLookAndFeelEnabled = isPremiumLookAndFeelEnabled(accountUuid)

        // The outer catch only sees what the per-branch handlers let through: RawJson failures,
        // which have no runCatching, and failures inside the Facade fallback. Cancellation is
        // rethrown rather than mapped to Generic.
        return try {
            when (request) {
                is IapLaunchRequest.Cocos -> runCatching {
                    loadFromCocos(request.entryPointId, brandName, isPremiumLookAndFeelEnabled)
                }.getOrElse {
                    Timber.e(it, "An error occurred while trying to update the IAP data from network")
                    ContentResult.Error(ContentError.ExceptionThrown)
                }

                is IapLaunchRequest.RawJson ->
                    loadFromRawJson(request.rawJson, brandName, isPremiumLookAndFeelEnabled)

                is IapLaunchRequest.Facade -> runSuspendCatching {
                    loadFromFacade(
                        request.accountUuid,
                        request.entryPointId,
                        brandName,
                        isPremiumLookAndFeelEnabled,
                    )
                }.getOrElse ex@{ throwable ->
                    if (throwable is FacadeException) {
                        Timber.e(throwable, "Failed to get content: ${throwable.message}")
                        analytics.trackFacadeError(Label.FacadeError(throwable.trackErrLabel))
                    } else {
                        Timber.e(
                            throwable,
                            "An error occurred while trying to update the IAP data from network",
                        )
                        analytics.trackFacadeError(Label.FacadeError(ErrorTypeLabel.GENERAL_ERROR))
                        crashManager.submitHandledCrash(
                            throwable,
                            "General Error during getting data from facade service",
                        )
                    }

                    // Tracking has already happened at this point, so a failure is reported
                    // whether or not a fallback follows. Without a fallback, both error kinds end
                    // as the same ExceptionThrown result.
                    if (!request.fallbackEnabled) {
                        return@ex ContentResult.Error(ContentError.ExceptionThrown)
                    }

                    // The fallback JSON comes from the launch params, not from the failed
                    // response. Any exception while parsing it escapes runSuspendCatching's getOrElse
                    // and is turned into ContentError.Generic by the outer catch.
                    val fallbackData = FallbackData(params.fallbackJson, enabled = true).json
                    return@ex loadFallback(fallbackData, brandName, isPremiumLookAndFeelEnabled)
                }
            }
        } catch (exception: Exception) {
            // TimeoutCancellationException is a subclass of CancellationException, so this check
            // lets a timeout become ContentError.Generic while a real cancellation still
            // propagates to the caller.
            if (exception is CancellationException && exception !is TimeoutCancellationException) throw exception
            ContentResult.Error(ContentError.Generic)
        }
    }

    /**
     * Any failure reading ThemeConfig yields false, so content still loads with the non-premium
     * look. The catch order matters: the timeout clause must come before the CancellationException
     * clause, or a timeout would be rethrown instead of downgraded.
     */
    private suspend fun isPremiumLookAndFeelEnabled(accountUuid: String): Boolean {
        return try {
            val themeConfig = remoteConfigsRepository.getUserConfig(accountUuid, ThemeConfig::class)

            themeConfig.isPremiumLookAndFeelEnabled
        } catch (timeout: TimeoutCancellationException) {
            // A timeout counts as a failed read, any other cancellation is propagated
            Timber.tag("ThemeConfig")
                .w(timeout, "Unable to read ThemeConfig")

            false
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            Timber.tag("ThemeConfig")
                .w(throwable, "Unable to read ThemeConfig")

            false
        }
    }

    /**
     * Failures from facadeUseCase are not caught here; they propagate to the handler in load,
     * which tracks them and may switch to the fallback.
     */
    private suspend fun loadFromFacade(
        accountUuid: String,
        entryPointId: String,
        brandName: String,
        isPremiumLookAndFeelEnabled: Boolean,
    ): ContentResult.Success {
        val facadeData = facadeUseCase.invoke(entryPointId, accountUuid)

        return ContentResult.Success(
            ui = facadeData.toUi(brandName, isPremiumLookAndFeelEnabled),
            trackingInfo = facadeData.trackingInfo,
            debugInfo = facadeData.debugInfo,
            title = facadeData.title,
            allOffers = facadeData.allOffers,
        )
    }

    /**
     * Unlike the facade paths, this path builds only a MultiLandingPage. It returns either Success
     * or the NoProducts error.
     */
    private suspend fun loadFromCocos(
        entryPointId: String,
        brandName: String,
        isPremiumLookAndFeelEnabled: Boolean,
    ): ContentResult {
        // Tracking info is fetched before the products and is only used if at least one product
        // comes back.
        val trackingInfo = productsRepo.getTrackingInfoForEntryPoint(entryPointId)
        val products = productsRepo.getProductsForEntryPoint(entryPointId)

        // An empty product list gives a distinct NoProducts error, so the screen never shows an
        // empty pager.
        if (products.isEmpty()) {
            Timber.w("Loading products returned zero results, perhaps there's a misconfiguration?")
            return ContentResult.Error(ContentError.NoProducts)
        }

        val productCardDataModels = products.map { productData ->
            productCardMapper.mapProductCard(productData, brandName, isPremiumLookAndFeelEnabled)
        }

        // indexOfFirst returns -1 when no product is preselected, and takeIf drops that value, so
        // the result falls back to page 0. Index 0 also falls through to 0. For example, flags
        // [false, true, false] give 1, and flags [false, false] give -1, which becomes 0.
        val preselected = products.indexOfFirst { it.preselected }
            .takeIf { it > 0 } ?: 0

        return ContentResult.Success(
            ui = UiState.Content.MultiLandingPage(
                products = productCardDataModels,
                selectedPage = preselected,
            ),
            trackingInfo = trackingInfo,
        )
    }

    /**
     * This path has no local catch. A parse or load failure reaches the outer catch in load and
     * becomes ContentError.Generic.
     */
    private suspend fun loadFromRawJson(
        rawJson: String,
        brandName: String,
        isPremiumLookAndFeelEnabled: Boolean,
    ): ContentResult.Success {
        val facadeData = facadeUseCase.getContentFromRawJson(rawJson)

        return ContentResult.Success(
            ui = facadeData.toUi(brandName, isPremiumLookAndFeelEnabled),
            trackingInfo = facadeData.trackingInfo,
            debugInfo = facadeData.debugInfo,
            title = facadeData.title,
            allOffers = facadeData.allOffers,
        )
    }

    /**
     * Unlike the Facade and RawJson paths, this result does not set title, so Success keeps its
     * default for that field.
     */
    private suspend fun loadFallback(
        fallbackJson: String,
        brandName: String,
        isPremiumLookAndFeelEnabled: Boolean,
    ): ContentResult.Success {
        val facadeData = facadeUseCase.getFallbackContent(fallbackJson)

        return ContentResult.Success(
            ui = facadeData.toUi(brandName, isPremiumLookAndFeelEnabled),
            trackingInfo = facadeData.trackingInfo,
            debugInfo = facadeData.debugInfo,
            allOffers = facadeData.allOffers,
        )
    }

    /**
     * The when over FacadeData's two shapes returns a MultiLandingPage or a OnePager. The
     * preselected page or tab index is passed through unchanged here, unlike the clamped index in
     * the Cocos path.
     */
    private fun FacadeData.toUi(
        brandName: String,
        isPremiumLookAndFeelEnabled: Boolean,
    ): UiState.Content {
        return when (val data = this) {
            is FacadeData.MultiLandingPageData -> UiState.Content.MultiLandingPage(
                products = data.productData.map { productData ->
                    productCardMapper.mapProductCard(productData, brandName, isPremiumLookAndFeelEnabled)
                },
                selectedPage = data.preselected,
            )
            is FacadeData.OnePagerData -> UiState.Content.OnePager(
                tabs = data.toggles.map { onePagerToggle ->
                    productCardMapper.mapOnePagerToggle(onePagerToggle, brandName, isPremiumLookAndFeelEnabled)
                },
                selectedTab = data.preselectedToggle,
            )
        }
    }
}
