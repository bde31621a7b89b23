/*
 * Supplies the mail view bindings that are not passed straight into MailViewInjectionComponent.
 * These are the database, a token provider, a background dispatcher and an advertising use case,
 * each derived from a bound instance or from another component.
 */
package com.meltarix.portal.mailview.di

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.mail.advertising.di.AdvertisingModule
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.mailview.MailViewModuleAdapter

import dagger.Module
import dagger.Provides

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineDispatcher

@Module
object MailViewInjectionModule {

    @Provides
    @MailViewScope
    fun provideMailDatabase(moduleAdapter: MailViewModuleAdapter): MailDatabase {
        return moduleAdapter.provideMailDatabase()
    }

    @Provides
    @MailViewScope
    fun provideOneTimeTokenProvider(ottClient: OttClient): OneTimeTokenProvider = OneTimeTokenProvider(ottClient)

    @Provides
    fun backgroundDispatcher(@Dispatcher(uipDispatcher = UipDispatchers.IO) dispatcher: CoroutineContext): CoroutineDispatcher {
        return dispatcher as CoroutineDispatcher
    }

    /**
     * This is not built from this graph. It is fetched on each request from the component returned
     * by AdvertisingModule.getComponent().
     */
    @Provides
    fun provideMarkInboxAdReadUseCase(): MarkInboxAdReadUseCase = AdvertisingModule.getComponent().provideMarkInboxAdReadUseCase()
}
