/*
 * Declares the Dagger entry points of the advertising feature. Each accessor hands a caller one
 * object resolved from AdvertisingInjectionModule's bindings, and inject fills the fields of a
 * SmartHeaderAdFragment. AdvertisingModule holds the one built instance and uses these accessors
 * to run its startup calls.
 */
package com.meltarix.portal.android.mail.advertising.di

import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository
import com.meltarix.portal.android.mail.advertising.domain.BannerAdsCleaner
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider
import com.meltarix.portal.android.mail.advertising.domain.MetaSdkInitializer
import com.meltarix.portal.android.mail.advertising.domain.usecase.id5.ID5UseCase
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase
import com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad.SmartHeaderAdFragment
import dagger.Component

/**
 * The component has no scope annotation, so Dagger runs a binding again on each accessor call;
 * objects the module only returns from its constructor fields are still the same instances every
 * time.
 */
@Component(modules = [AdvertisingInjectionModule::class])
interface AdvertisingInjectionComponent {
    fun provideBannerAdsRepository(): BannerAdsRepository
    fun provideMarkInboxAdReadUseCase(): MarkInboxAdReadUseCase
    fun provideInboxAdDao(): InboxAdDao
    fun provideEndlessInboxAdDao(): EndlessInboxAdDao
    fun provideAdsPreferences(): AdsPreferences
    fun provideInboxAdRoomDatabase(): InboxAdRoomDatabase
    fun provideBannerAdsCleaner(): BannerAdsCleaner
    /**
     * Despite the accessor's name it returns ID5UseCase; AdvertisingModule.postInit calls
     * manageID5 on it.
     */
    fun provideID5Manager(): ID5UseCase
    fun provideMetaSdkInitializer(): MetaSdkInitializer
    fun provideID5Provider(): ID5Provider

    /**
     * The fragment has to call this itself, because Android, not Dagger, creates fragments; only
     * its fields marked for injection are set.
     */
    fun inject(smartHeaderAdFragment: SmartHeaderAdFragment)
}
