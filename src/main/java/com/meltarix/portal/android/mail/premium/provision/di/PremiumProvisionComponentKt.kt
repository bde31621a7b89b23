/*
 * Assembles the activity's PremiumProvisionComponent from its launch intent, the detected brand,
 * the device locale and dependencies taken from other modules' static accessors.
 */
package com.meltarix.portal.android.mail.premium.provision.di

import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.lib.brand.Brand
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.android.mail.premium.PremiumModule
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity
import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewModel
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule

import java.util.Locale

/**
 * Needs the activity's intent and application to be available. A launch without extras gives a
 * null blocking time. With extras, 1500 stays 1500, while 0 or a missing key (default -1) becomes
 * null.
 */
internal fun PremiumProvisionComponent(activity: PremiumProvisionActivity): PremiumProvisionComponent {
    // Only positive blocking times are passed on; anything else means "not set"
    val blockingTimeMillis = activity.intent.extras?.getLong(
        "com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionActivity#PROVISION_BLOCKING_TIME_MILLIS_KEY",
        -1L
    )?.let { if (it > 0L) it else null }

    val brandId = BrandHelper.detectBrand(activity.application)

    // Underscores in the brand name become dots, so a name such as a_b is passed on as a.b.
    val city = Brand.getAppBrandName(brandId).replace("_", ".")
    return DaggerPremiumProvisionComponent.builder()
        .params(
            PremiumProvisionViewModel.Params(
                city,
                brandId == 2,
                Locale.getDefault().language,
                blockingTimeMillis
            )
        )
        .quotaRefresher(InAppPurchaseLibInitializer.getInAppPurchaseComponent().quotaRefresher())
        .remoteConfigsRepository(RemoteConfigModule.getComponent().provideRemoteConfigsRepository())
        .provisionFeatureToggleAdapter(PremiumModule.getProvisionFeatureToggleAdapter())
        .build()
}
