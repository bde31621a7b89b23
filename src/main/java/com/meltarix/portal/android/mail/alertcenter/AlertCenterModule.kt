/*
 * Builds the alert center's Dagger graph and keeps it in one global slot. The init call passes
 * platform and mail services straight to the generated component factory. The adapter and tracker
 * travel as Lazy values inside AlertCenterInjectionModule, so they are resolved only when the
 * graph first asks for them.
 */
package com.meltarix.portal.android.mail.alertcenter

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterInjectionComponent
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterInjectionModule
import com.meltarix.portal.android.mail.alertcenter.di.DaggerAlertCenterInjectionComponent
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.tracking.Tracker
import dagger.Lazy
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object AlertCenterModule {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException. Only init can
     * assign it, and a second init call replaces the earlier graph.
     */
    lateinit var component: AlertCenterInjectionComponent
        private set

    @JvmStatic
    fun init(
        context: Context,
        okHttpClient: OkHttpClient,
        alertCenterModuleAdapter: Lazy<AlertCenterModuleAdapter>,
        tracker: Lazy<Tracker>,
        accountManager: AccountManager,
        anaGeneralResolver: AnaGeneralResolver,
        anaDispatcher: AnaDispatcher
    ) {
        component = DaggerAlertCenterInjectionComponent.factory().create(
            context, okHttpClient, accountManager, anaGeneralResolver, anaDispatcher,
                AlertCenterInjectionModule(
                    alertCenterModuleAdapter,
                    tracker
                )
            )
    }
}
