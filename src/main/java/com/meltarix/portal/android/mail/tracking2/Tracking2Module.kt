/*
 * Process-wide holder of the Tracking2 Dagger component. init builds it from the app context,
 * module adapter, monitoring and remote configs. Until init has run, reading
 * tracking2InjectionComponent or calling getComponent throws UninitializedPropertyAccessException.
 */
package com.meltarix.portal.android.mail.tracking2

import android.content.Context
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.mail.tracking2.di.DaggerTracking2InjectionComponent
import com.meltarix.portal.android.mail.tracking2.di.Tracking2Component
import com.meltarix.portal.android.mail.tracking2.di.Tracking2InjectionComponent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository

internal object Tracking2Module {
    @JvmStatic
    lateinit var tracking2InjectionComponent: Tracking2InjectionComponent
        /**
         * Only init can assign the component, and a second init call replaces it with a newly
         * built one.
         */
        private set

    @JvmStatic
    fun init(
        appContext: Context,
        moduleAdapter: Tracking2ModuleAdapter,
        monitoring: Monitoring,
        remoteConfigsRepository: RemoteConfigsRepository
    ) {
        tracking2InjectionComponent = DaggerTracking2InjectionComponent.factory()
            .create(appContext, moduleAdapter, monitoring, remoteConfigsRepository)
    }

    @JvmStatic
    fun getComponent(): Tracking2Component = tracking2InjectionComponent
}
