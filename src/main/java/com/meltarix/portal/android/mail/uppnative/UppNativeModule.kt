/*
 * Builds one Dagger component from app-wide dependencies and keeps it in a process-wide singleton
 * so the rest of the module can reach it. init must run before component or injectionComponent is
 * read, or the lateinit property throws UninitializedPropertyAccessException. Callers outside the
 * module get the public UppNativeComponent view. Code inside the module casts that same instance
 * to UppNativeInjectionComponent.
 */
package com.meltarix.portal.android.mail.uppnative

import android.content.Context
import com.meltarix.portal.android.lib.ott.OttClient
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.tracking2.VisitIdProvider
import com.meltarix.portal.android.mail.uppnative.di.DaggerUppNativeInjectionComponent
import com.meltarix.portal.android.mail.uppnative.di.UppNativeComponent
import com.meltarix.portal.android.mail.uppnative.di.UppNativeInjectionComponent
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import okhttp3.OkHttpClient

/**
 * Manual DI holder of the UPP NATIVE module.
 */
object UppNativeModule {
    /**
     * Only init assigns this. A second init call replaces it, and references returned earlier keep
     * pointing to the old graph.
     */
    private lateinit var uppNativeComponent: UppNativeComponent

    fun init(
        appContext: Context,
        okHttpClient: OkHttpClient,
        networkCommunicatorProvider: NetworkCommunicatorProvider,
        accountManager: AccountManager,
        headerProvider: HeaderProvider,
        ottClient: OttClient,
        visitIdProvider: VisitIdProvider,
        anaGeneralResolver: AnaGeneralResolver,
        anaDispatcher: AnaDispatcher,
        moduleAdapter: UppNativeModuleAdapter,
        remoteConfigsRepository: RemoteConfigsRepository,
    ) {
        uppNativeComponent = DaggerUppNativeInjectionComponent.builder()
            .appContext(appContext)
            .okHttpClient(okHttpClient)
            .networkCommunicatorProvider(networkCommunicatorProvider)
            .accountManager(accountManager)
            .headerProvider(headerProvider)
            .ottClient(ottClient)
            .visitIdProvider(visitIdProvider)
            .anaGeneralResolver(anaGeneralResolver)
            .anaDispatcher(anaDispatcher)
            .moduleAdapter(moduleAdapter)
            .remoteConfigsRepository(remoteConfigsRepository)
            .build()
    }

    val component: UppNativeComponent
        get() = uppNativeComponent

    /**
     * The cast throws ClassCastException if the built component does not implement
     * UppNativeInjectionComponent.
     */
    internal val injectionComponent: UppNativeInjectionComponent
        get() = uppNativeComponent as UppNativeInjectionComponent
}
