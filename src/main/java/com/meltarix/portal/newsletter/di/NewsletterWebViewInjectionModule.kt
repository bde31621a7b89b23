/*
 * Supplies Dagger with the four dependencies passed to this module's constructor. The module
 * creates nothing itself: whoever builds the component must construct the module with these values
 * first. Each provider hands back the same stored instance.
 */
package com.meltarix.portal.newsletter.di

import android.content.Context
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter
import com.meltarix.portal.newsletter.util.LottieColorsProvider
import dagger.Module
import dagger.Provides
import dagger.Reusable

@Module
internal class NewsletterWebViewInjectionModule(
    private val appContext: Context,
    private val newsletterWebViewModuleAdapter: NewsletterWebViewModuleAdapter,
    private val lottieColorsProvider: LottieColorsProvider,
    private val tracker: Tracker
) {

    /**
     * Reusable lets Dagger cache the result, but because every provider returns a constructor
     * field, each request sees the same object anyway.
     */
    @Provides
    @Reusable
    fun provideAppContext(): Context {
        return appContext
    }

    @Provides
    @Reusable
    fun provideModuleAdapter(): NewsletterWebViewModuleAdapter {
        return newsletterWebViewModuleAdapter
    }

    @Provides
    @Reusable
    fun provideLottieColors(): LottieColorsProvider {
        return lottieColorsProvider
    }

    @Provides
    @Reusable
    fun provideTracker(): Tracker {
        return tracker
    }
}
