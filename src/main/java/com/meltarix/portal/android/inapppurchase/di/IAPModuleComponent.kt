/*
 * Declares the three objects the host app obtains from the in-app purchase graph;
 * InAppPurchaseComponent extends it, so a built component supplies them.
 */
package com.meltarix.portal.android.inapppurchase.di

import com.meltarix.portal.android.inapppurchase.api.InAppPurchaseApi
import com.meltarix.portal.android.inapppurchase.cocos.IapConfigurationDownloader
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager

/**
 * What the in-app purchase library hands to the app.
 */
interface IAPModuleComponent {
    fun provideApi(): InAppPurchaseApi

    fun iapConfigurationDownloader(): IapConfigurationDownloader

    fun entryPointManager(): EntryPointManager
}
