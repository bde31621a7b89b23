/*
 * Registers CloudDeeplinkResolver in the string-keyed resolver map under its DEEPLINK key, so
 * links whose first path segment is "cloud" reach it.
 */
package com.meltarix.portal.deeplink.di

import com.meltarix.portal.deeplink.resolver.CloudDeeplinkResolver
import com.meltarix.portal.deeplink.resolver.DeeplinkResolver
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
interface DeeplinkModule {
    @Binds
    @IntoMap
    @StringKey(CloudDeeplinkResolver.DEEPLINK)
    fun bindCloudDeeplinkResolver(resolver: CloudDeeplinkResolver): DeeplinkResolver
}
