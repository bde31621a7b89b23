/*
 * Holds the process-wide netId dependency graph, which init builds from the app context, HTTP
 * client and adapter together with the tracker from the tracking module. init must run before
 * either component property is read, because reading an unset lateinit property throws. Calling
 * init again replaces the graph.
 */
package com.meltarix.portal.android.mail.netid

import android.content.Context

import com.meltarix.portal.android.mail.netid.di.DaggerNetIdInjectionComponent
import com.meltarix.portal.android.mail.netid.di.NetIdComponent
import com.meltarix.portal.android.mail.netid.di.NetIdInjectionComponent
import com.meltarix.portal.android.mail.netid.di.NetIdInjectionModule
import com.meltarix.portal.android.mail.tracking.TrackingModule

import okhttp3.OkHttpClient

object NetIdModule {

    internal lateinit var netIdInjectionComponent: NetIdInjectionComponent
        private set

    /**
     * Exposes the same graph under its narrower public type.
     */
    val netIdComponent: NetIdComponent
        get() = netIdInjectionComponent

    fun init(appContext: Context, okHttpClient: OkHttpClient, netIdModuleAdapter: NetIdModuleAdapter) {
        val trackingComponent = TrackingModule.getTrackingComponent()
        netIdInjectionComponent = DaggerNetIdInjectionComponent.builder()
            .netIdInjectionModule(
                NetIdInjectionModule(
                    appContext = appContext,
                    okHttpClient = okHttpClient,
                    moduleAdapter = netIdModuleAdapter,
                    tracker = trackingComponent.tracker
                )
            )
            .build()
    }
}
