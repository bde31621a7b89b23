/*
 * Holds the process-wide mail view wiring. init stores the host's adapter and builds the injection
 * component from the passed dependencies plus the tracking module's tracker; the getters then hand
 * both out. Both fields are lateinit, so init (or setMailViewComponent, for the component) must
 * run before any read, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.mailview

import android.content.Context
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking.di.TrackingComponent
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.meltarix.portal.mailview.di.DaggerMailViewInjectionComponent
import com.meltarix.portal.mailview.di.MailViewInjectionComponent
import com.meltarix.portal.mailview.ui.WebViewHitResultUrlSanitizer
import okhttp3.OkHttpClient

object MailViewModule {

    /**
     * Set only by init; getMailViewModuleAdapter reads it.
     */
    private lateinit var moduleAdapter: MailViewModuleAdapter

    /**
     * Set by init or replaced by setMailViewComponent, whichever ran last.
     */
    private lateinit var component: MailViewComponent

    /**
     * Initializes the `MailViewModule` and builds its injection component.
     */
    @Suppress("LongParameterList")
    @JvmStatic
    fun init(
        context: Context,
        moduleAdapter: MailViewModuleAdapter,
        preferencesInterface: PreferencesInterface,
        esimRepository: ESimRepository,
        accountManager: AccountManager,
        remoteConfigsRepository: RemoteConfigsRepository,
        ottClient: OttClient,
        okHttpClient: OkHttpClient,
        inboxAdsRepository: InboxAdsRepository,
        inboxAdsRetriever: InboxAdsRetriever,
        networkCommunicatorProvider: NetworkCommunicatorProvider,
        anaGeneralResolver: AnaGeneralResolver,
        dispatcher: AnaDispatcher,
        collector: Collector,
        dispatcherComponent: DispatcherComponent
    ) {
        // The object name qualifies the property because the parameter of the same name shadows
        // it.
        MailViewModule.moduleAdapter = moduleAdapter
        // Only the tracker of this component is used, and it is read at init time.
        val trackingComponent: TrackingComponent = TrackingModule.getTrackingComponent()
        val factory: MailViewInjectionComponent.Factory = DaggerMailViewInjectionComponent.factory()
        // Arguments are positional, so their order must match the parameters of Factory.create
        // exactly. Each init call also builds a fresh WebViewHitResultUrlSanitizer and a new
        // component.
        component = factory.create(
            anaGeneralResolver,
            dispatcher,
            esimRepository,
            WebViewHitResultUrlSanitizer(),
            context,
            moduleAdapter,
            networkCommunicatorProvider,
            trackingComponent.tracker,
            collector,
            okHttpClient,
            inboxAdsRepository,
            inboxAdsRetriever,
            preferencesInterface,
            accountManager,
            remoteConfigsRepository,
            ottClient,
            dispatcherComponent
        )
    }

    fun getMailViewModuleAdapter(): MailViewModuleAdapter = moduleAdapter

    /**
     * A custom getter reads the field on every access, so a later setMailViewComponent is seen by
     * callers that read it afterwards.
     */
    val mailViewComponent: MailViewComponent get() = component

    @JvmStatic
    fun setMailViewComponent(component: MailViewComponent) {
        MailViewModule.component = component
    }
}
