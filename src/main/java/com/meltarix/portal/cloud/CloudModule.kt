/*
 * Dagger module that supplies CloudPluginImpl wherever CloudPlugin is injected.
 */
package com.meltarix.portal.cloud

import dagger.Binds
import dagger.Module

@Module
interface CloudModule {
    @Binds
    fun bindCloudPlugin(cloudPluginImpl: CloudPluginImpl): CloudPlugin
}
