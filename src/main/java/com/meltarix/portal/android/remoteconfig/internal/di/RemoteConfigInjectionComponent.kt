/*
 * Gives the remote-config Dagger graph its runtime inputs. The factory takes a context, an HTTP
 * client, settings, tracking, request parameters and a QA flag as bound instances, plus a module
 * instance. Everything is built within a single scope.
 */
package com.meltarix.portal.android.remoteconfig.internal.di

import android.content.Context
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider
import com.meltarix.portal.android.remoteconfig.ConfixSettings
import com.meltarix.portal.android.remoteconfig.RemoteConfigComponent
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper
import dagger.BindsInstance
import dagger.Component
import okhttp3.OkHttpClient

@Component(modules = [RemoteConfigDIModule::class])
@RemoteConfigScope
internal interface RemoteConfigInjectionComponent : RemoteConfigComponent {

    /**
     * Dagger generates this factory; each create call yields a separate graph.
     */
    @Component.Factory
    interface Factory {
        /**
         * The module is passed in rather than built by Dagger, so callers can choose its
         * constructor arguments.
         */
        fun create(
            @BindsInstance appContext: Context,
            @BindsInstance client: OkHttpClient,
            @BindsInstance confixSettings: ConfixSettings,
            @BindsInstance trackingHelper: TrackingHelper,
            @BindsInstance paramsProvider: ConfixRequestParametersProvider,
            @BindsInstance isQaBuild: Boolean,
            module: RemoteConfigDIModule,
        ): RemoteConfigInjectionComponent
    }
}
