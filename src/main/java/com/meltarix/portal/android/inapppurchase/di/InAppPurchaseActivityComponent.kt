package com.meltarix.portal.android.inapppurchase.di

import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * Graph of one in-app purchase screen, made from the library component with the screen's launch params.
 */
@Subcomponent
internal interface InAppPurchaseActivityComponent {
    fun inject(activity: InAppPurchaseActivity)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance params: InAppPurchaseActivity.Params): InAppPurchaseActivityComponent
    }
}

internal fun InAppPurchaseActivityComponent(params: InAppPurchaseActivity.Params): InAppPurchaseActivityComponent =
    InAppPurchaseLibInitializer.getInAppPurchaseComponent().inAppActivityFactory().create(params)
