/*
 * Binds AdvertisementStatusCallback to MailAdvertisementStatusCallback, so premium code that asks
 * for the callback receives this app's implementation.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback
import com.meltarix.portal.manager.MailAdvertisementStatusCallback
import dagger.Binds
import dagger.Module

@Module
interface PremiumAdsStatusBindModule {
    @Binds
    fun bindAdvertisementStatusCoordinatorFactory(
        callbackImpl: MailAdvertisementStatusCallback
    ): AdvertisementStatusCallback
}
