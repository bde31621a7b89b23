/*
 * Builds the eSim feature's Dagger component from dependencies supplied by the host app and keeps
 * it in a process-wide singleton. Call init before reading component, because reading it first
 * throws UninitializedPropertyAccessException from the unset lateinit field.
 */
package com.meltarix.portal.android.mail.esim

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.esim.di.DaggerEsimInjectionComponent
import com.meltarix.portal.android.mail.esim.di.EsimInjectionComponent
import com.meltarix.portal.android.mail.esim.di.EsimInjectionModule
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import dagger.Lazy
import okhttp3.OkHttpClient

/**
 * Singleton class that provides the EsimInjectionComponent instance
 */
object EsimModule {
    /**
     * Holds the component from the most recent init call, so a second init replaces the earlier
     * instance.
     */
    private lateinit var eSimInjectionComponent: EsimInjectionComponent

    @JvmStatic
    fun init(
        context: Context,
        accountManager: Lazy<AccountManager>,
        remoteConfigsRepository: Lazy<RemoteConfigsRepository>,
        client: OkHttpClient,
        isPayMailCustomer: () -> Boolean,
    ) {
        eSimInjectionComponent = DaggerEsimInjectionComponent
            .builder()
            .esimInjectionModule(
                EsimInjectionModule(
                    context,
                    accountManager,
                    remoteConfigsRepository,
                    client,
                    isPayMailCustomer
                )
            )
            .build()
    }

    /**
     * Every read returns the same component until init runs again.
     */
    val component: EsimInjectionComponent
        get() = eSimInjectionComponent
}
