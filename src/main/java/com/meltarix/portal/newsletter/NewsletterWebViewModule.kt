/*
 * Process-wide holder for the newsletter web view's Dagger component, built from the host's
 * context, adapter, Lottie colors provider and the shared tracker. init must run before anything
 * reads the component; reading the lateinit property earlier throws
 * UninitializedPropertyAccessException. A second init call replaces the component.
 */
package com.meltarix.portal.newsletter

import android.content.Context
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.newsletter.di.DaggerNewsletterWebViewInjectionComponent
import com.meltarix.portal.newsletter.di.NewsletterWebViewInjectionComponent
import com.meltarix.portal.newsletter.di.NewsletterWebViewInjectionModule
import com.meltarix.portal.newsletter.util.LottieColorsProvider

object NewsletterWebViewModule {
    /**
     * The private setter means only init can assign the component.
     */
    internal lateinit var newsletterWebViewInjectionComponent: NewsletterWebViewInjectionComponent
        private set

    fun init(
        appContext: Context,
        newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter,
        lottieColorsProvider: LottieColorsProvider
    ) {
        // The tracker is fetched at init time, so TrackingModule must already be set up when init
        // is called.
        val trackingComponent = TrackingModule.getTrackingComponent()
        newsletterWebViewInjectionComponent = DaggerNewsletterWebViewInjectionComponent.builder()
            .newsletterWebViewInjectionModule(
                NewsletterWebViewInjectionModule(
                    appContext,
                    newsletterWebViewModuleAdapter,
                    lottieColorsProvider,
                    trackingComponent.tracker
                )
            )
            .build()
    }
}
