/*
 * Defines the in-app purchase Dagger graph under IAPScope with InAppPurchaseModule. The host
 * supplies its context, clients, dispatchers, trackers and configs through the Builder and then
 * calls build(); Dagger's build() fails for any required instance that was not set. Besides the
 * getters inherited from IAPModuleComponent, the graph exposes the quota refresher, a factory for
 * per-screen subgraphs, and member injection for two objects it does not construct itself.
 */
package com.meltarix.portal.android.inapppurchase.di

import android.content.Context
import com.meltarix.portal.android.inapppurchase.analytics.MediaCodeHolder
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter
import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi
import com.meltarix.portal.android.inapppurchase.cocos.CocosConfigurations
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager
import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher
import com.meltarix.portal.android.inapppurchase.tracking.CrashManager
import com.meltarix.portal.android.inapppurchase.tracking.TrackIapActionListener
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.BindsInstance
import dagger.Component
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

/**
 * Graph of the in-app purchase library, built once by InAppPurchaseLibInitializer.init.
 */
@IAPScope
@Component(modules = [InAppPurchaseModule::class])
internal interface InAppPurchaseComponent : IAPModuleComponent {
    /**
     * Returns the QuotaRefresher the host passed to the Builder, since that bound instance is the
     * graph's QuotaRefresher.
     */
    fun quotaRefresher(): QuotaRefresher

    /**
     * InAppPurchaseActivityComponent(params) uses this to create one child graph per screen, which
     * can use this graph's bindings.
     */
    fun inAppActivityFactory(): InAppPurchaseActivityComponent.Factory

    fun inject(inAppPurchaseApi: InAppPurchaseApi)

    fun inject(downloadIAPConfigWorker: DownloadIAPConfigWorker)

    @Component.Builder
    interface Builder {
        @BindsInstance fun bindContext(context: Context): Builder
        @BindsInstance fun bindCocosConfiguration(cocosConfiguration: CocosConfigurations): Builder
        @BindsInstance fun bindOkHttpInstance(okhttpClient: OkHttpClient): Builder
        @BindsInstance fun bindFreeProducts(freeProducts: Map<String, PlayStoreDetail>): Builder
        @BindsInstance fun bindCrashManager(crashManager: CrashManager): Builder
        // This Boolean is the one provideCocosRequestExecutors receives as isUseDraftCocos.
        @BindsInstance fun bindUseDraftCocos(isUseDraftCocos: Boolean): Builder
        @BindsInstance fun bindIoDispatcher(ioDispatcher: CoroutineContext): Builder
        @BindsInstance fun bindMainDispatcher(mainDispatcher: CoroutineContext): Builder
        @BindsInstance fun bindIoScope(ioScope: CoroutineScope): Builder
        @BindsInstance fun trackIapActionListener(tracker: TrackIapActionListener): Builder
        @BindsInstance fun premiumTrackerAdapter(tracker: PremiumTrackerAdapter): Builder
        @BindsInstance fun quotaRefresher(quotaRefresher: QuotaRefresher): Builder
        @BindsInstance fun remoteConfigsRepository(remoteConfigsRepository: RemoteConfigsRepository): Builder
        @BindsInstance fun entryPointManagerConfig(entryPointManagerConfig: EntryPointManager.Config): Builder
        @BindsInstance fun mediaCodeHolder(mediaCodeHolder: MediaCodeHolder): Builder
        fun build(): InAppPurchaseComponent
    }
}
