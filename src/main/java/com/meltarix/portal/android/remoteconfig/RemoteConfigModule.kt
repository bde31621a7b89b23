/*
 * Keeps one process-wide RemoteConfigComponent in a static object. init builds it from
 * dependencies the app supplies, and wraps the crash and event callbacks in a TrackingHelper.
 * getComponent hands that component out, and setTestComponent can replace it. init or
 * setTestComponent must run before getComponent.
 */
package com.meltarix.portal.android.remoteconfig

import android.content.Context
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.remoteconfig.internal.di.DaggerRemoteConfigInjectionComponent
import com.meltarix.portal.android.remoteconfig.internal.di.RemoteConfigDIModule
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper
import okhttp3.OkHttpClient

object RemoteConfigModule {
    /**
     * Reading this before init or setTestComponent assigns it makes lateinit throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var remoteConfigComponent: RemoteConfigComponent

    fun init(
        appContext: Context,
        okHttpClient: OkHttpClient,
        confixSettings: ConfixSettings,
        crashReporter: (Throwable, String) -> Unit,
        eventSender: (AppMonEvent) -> Unit,
        paramsProvider: ConfixRequestParametersProvider,
        isQaBuild: Boolean = false
    ) {
        val trackingHelper = TrackingHelper(crashReporter, eventSender)
        remoteConfigComponent = DaggerRemoteConfigInjectionComponent.factory()
            .create(
                appContext,
                okHttpClient,
                confixSettings,
                trackingHelper,
                paramsProvider,
                isQaBuild,
                RemoteConfigDIModule()
            )
    }

    @JvmStatic
    fun getComponent(): RemoteConfigComponent = remoteConfigComponent

    fun setTestComponent(testInstance: RemoteConfigComponent) {
        // Overwrites whatever init built, so later getComponent calls return this instance.
        remoteConfigComponent = testInstance
    }
}
