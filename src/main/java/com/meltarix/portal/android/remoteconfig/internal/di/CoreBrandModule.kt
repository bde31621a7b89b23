/*
 * Provides one AppBrand per remote-config scope, derived from the running application's package
 * name.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import android.content.Context
import com.meltarix.portal.authentication.login.AppBrand
import dagger.Module
import dagger.Provides

@Module
internal object CoreBrandModule {
    @RemoteConfigScope
    @Provides
    fun provideAppBrand(appContext: Context): AppBrand = AppBrand.of(appContext.packageName)
}
