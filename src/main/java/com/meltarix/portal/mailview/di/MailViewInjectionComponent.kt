/*
 * Declares the Dagger component that builds the mail view's object graph from
 * MailViewInjectionModule together with seventeen instances handed in from outside. Because it
 * extends MailViewComponent, the generated graph implements whatever that interface declares.
 * Callers build it through the nested Factory. The module's own providers draw on these bound
 * instances: the mail database comes from the module adapter, and the one-time-token provider is
 * built on the OTT client.
 */
package com.meltarix.portal.mailview.di

import android.content.Context

import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.network.StandardHttpClient
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.mailview.MailViewComponent
import com.meltarix.portal.mailview.MailViewModuleAdapter
import com.meltarix.portal.mailview.ui.WebViewHitResultUrlSanitizer

import dagger.BindsInstance
import dagger.Component

import okhttp3.OkHttpClient

@Component(modules = [MailViewInjectionModule::class])
interface MailViewInjectionComponent : MailViewComponent {

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance anaGeneralResolver: AnaGeneralResolver,
            @BindsInstance anaDispatcher: AnaDispatcher,
            @BindsInstance esimRepository: ESimRepository,
            @BindsInstance hitResultSanitizer: WebViewHitResultUrlSanitizer,
            @BindsInstance context: Context,
            @BindsInstance moduleAdapter: MailViewModuleAdapter,
            @BindsInstance networkCommunicatorProvider: NetworkCommunicatorProvider,
            @BindsInstance tracker2: Tracker,
            @BindsInstance clcCollector: Collector,
            @BindsInstance @StandardHttpClient okHttpClient: OkHttpClient,
            @BindsInstance inboxAdsRepository: InboxAdsRepository,
            @BindsInstance inboxAdsRetriever: InboxAdsRetriever,
            @BindsInstance preferencesInterface: PreferencesInterface,
            @BindsInstance accountManager: AccountManager,
            @BindsInstance remoteConfigsRepository: RemoteConfigsRepository,
            @BindsInstance ottClient: OttClient,
            @BindsInstance dispatchersComponent: DispatcherComponent
        ): MailViewInjectionComponent
    }

}
