/*
 * Builds the Dagger graph for the in-app purchase module and stores it in a process-wide companion
 * field that the module reads. The init function takes the host's dependencies and wraps the cocos
 * configuration map. It passes dispatchers, the IO scope, trackers and repositories into the
 * generated builder, and fixes some entry-point settings. The init function must run before
 * iapComponent or getInAppPurchaseComponent is read, or the lateinit field throws. Calling init
 * again replaces the graph, and objects taken from the earlier graph are not updated.
 */
package com.meltarix.portal.android.inapppurchase

import android.content.Context
import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.inapppurchase.analytics.toMediaCodeHolder
import com.meltarix.portal.android.inapppurchase.cocos.CocosConfigurations
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail
import com.meltarix.portal.android.inapppurchase.di.DaggerInAppPurchaseComponent
import com.meltarix.portal.android.inapppurchase.di.IAPModuleComponent
import com.meltarix.portal.android.inapppurchase.di.InAppPurchaseComponent
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager
import com.meltarix.portal.android.inapppurchase.tracking.ExtendedTrackingInfo
import com.meltarix.portal.android.inapppurchase.tracking.TrackAction
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

class InAppPurchaseLibInitializer {
    companion object {
        /**
         * Reading this before init throws UninitializedPropertyAccessException; internal keeps the
         * full component inside this module.
         */
        internal lateinit var component: InAppPurchaseComponent

        /**
         * Exposes the same graph outside the module typed as IAPModuleComponent; it reads the
         * field on each access, so it follows a later re-init.
         */
        val iapComponent: IAPModuleComponent
            get() = component

        @JvmStatic
        internal fun getInAppPurchaseComponent(): InAppPurchaseComponent {
            return component
        }

        /**
         * JvmOverloads generates Java overloads, so Java callers can omit defaultProducts, which
         * then is an empty map.
         */
        @JvmStatic
        @JvmOverloads
        fun init(
            appContext: Context,
            dependencies: Dependencies,
            cocosConfigurations: Map<String, CocosConfiguration>,
            crashManager: CrashManager,
            isUseDraftCocos: Boolean,
            defaultProducts: Map<String, PlayStoreDetail> = emptyMap(),
        ) {
            // Every call builds a fresh graph and overwrites component; the entry-point config
            // fixes debug off and an eight-hour client cache fallback regardless of dependencies.
            component = DaggerInAppPurchaseComponent.builder()
                .bindCocosConfiguration(CocosConfigurations(cocosConfigurations))
                .bindOkHttpInstance(dependencies.okhttpClient)
                .bindContext(appContext)
                .bindFreeProducts(defaultProducts)
                .bindCrashManager(crashManager)
                .bindUseDraftCocos(isUseDraftCocos)
                .bindIoDispatcher(dependencies.ioDispatcher)
                .bindMainDispatcher(dependencies.mainDispatcher)
                .bindIoScope(dependencies.ioScope)
                .trackIapActionListener(object : TrackIapActionListener {
                    override fun trackAction(action: TrackAction, trackingInfo: ExtendedTrackingInfo) {}
                })
                .premiumTrackerAdapter(dependencies.premiumTrackerAdapter)
                .mediaCodeHolder(dependencies.mediaCode.toMediaCodeHolder())
                .quotaRefresher(dependencies.quotaRefresher)
                .remoteConfigsRepository(dependencies.remoteConfigsRepository)
                .entryPointManagerConfig(
                    EntryPointManager.Config(
                        debug = false,
                        featureEnabled = dependencies.isPersonalizedEntryPointsEnabled,
                        clientCacheDurationFallback = 8.toDuration(DurationUnit.HOURS),
                    ),
                )
                .build()
        }
    }

    /**
     * Host-supplied objects for the graph; mediaCode is converted to a holder during init, and
     * isPersonalizedEntryPointsEnabled defaults to false and becomes featureEnabled.
     */
    data class Dependencies(
        val okhttpClient: OkHttpClient,
        val ioDispatcher: CoroutineContext,
        val mainDispatcher: CoroutineContext,
        val ioScope: CoroutineScope,
        val premiumTrackerAdapter: PremiumTrackerAdapter,
        val mediaCode: String,
        val quotaRefresher: QuotaRefresher,
        val isPersonalizedEntryPointsEnabled: Boolean = false,
        val remoteConfigsRepository: RemoteConfigsRepository,
    )
}
