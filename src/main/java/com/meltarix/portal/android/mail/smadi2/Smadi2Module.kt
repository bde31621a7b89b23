/*
 * Holds the process-wide Dagger graph for this module. init builds the graph from the host's
 * context, adapter, OkHttp client and communicator provider, and both accessors read it
 * afterwards.
 */
package com.meltarix.portal.android.mail.smadi2

import android.content.Context
import com.meltarix.portal.android.mail.smadi2.di.DaggerSmadi2InjectionComponent
import com.meltarix.portal.android.mail.smadi2.di.Smadi2Component
import com.meltarix.portal.android.mail.smadi2.di.Smadi2InjectionComponent
import com.meltarix.portal.android.mail.smadi2.di.Smadi2InjectionModule
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import okhttp3.OkHttpClient

object Smadi2Module {
    /**
     * Reading this or component before init throws UninitializedPropertyAccessException, because
     * the field is lateinit.
     */
    @JvmStatic
    lateinit var smadi2InjectionComponent: Smadi2InjectionComponent
        private set

    /**
     * Returns the same instance, typed as the narrower Smadi2Component.
     */
    @JvmStatic
    val component: Smadi2Component
        get() = smadi2InjectionComponent

    @JvmStatic
    fun init(
        appContext: Context,
        moduleAdapter: Smadi2ModuleAdapter,
        okHttpClient: OkHttpClient,
        networkCommunicatorProvider: NetworkCommunicatorProvider,
    ) {
        // Calling init again replaces the graph. Callers already holding the old component are not
        // updated.
        smadi2InjectionComponent = DaggerSmadi2InjectionComponent.builder()
            .smadi2InjectionModule(
                Smadi2InjectionModule(
                    appContext,
                    moduleAdapter,
                    okHttpClient,
                    networkCommunicatorProvider,
                ),
            )
            .build()
    }
}
