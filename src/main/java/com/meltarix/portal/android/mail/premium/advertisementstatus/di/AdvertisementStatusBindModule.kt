/*
 * Dagger binding module that supplies AdvertisementStatusAppLifecycleObserver wherever a plain
 * LifecycleObserver is requested, without a separate provider method.
 */
package com.meltarix.portal.android.mail.premium.advertisementstatus.di

import androidx.lifecycle.LifecycleObserver
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusAppLifecycleObserver
import dagger.Binds
import dagger.Module

@Module
internal interface AdvertisementStatusBindModule {
    @Binds
    fun bindLifeCycleObserver(adsLifecycleObserver: AdvertisementStatusAppLifecycleObserver): LifecycleObserver
}
