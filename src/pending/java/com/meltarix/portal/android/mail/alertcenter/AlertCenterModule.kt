package com.meltarix.portal.android.mail.alertcenter

import android.content.Context
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterInjectionComponent
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterInjectionModule
import com.meltarix.portal.android.mail.alertcenter.di.DaggerAlertCenterInjectionComponent
import com.meltarix.portal.android.mail.tracking.Tracker
import dagger.Lazy
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

object AlertCenterModule {

    /**
     * Unset until init runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var component: AlertCenterInjectionComponent
        private set

    /**
     * Calling init again replaces the component, so objects taken from the old one keep their old
     * graph.
     */
    @JvmStatic
    fun init(
        context: Context,
        okHttpClient: Lazy<OkHttpClient>,
        alertCenterModuleAdapter: Lazy<AlertCenterModuleAdapter>,
        tracker: Lazy<Tracker>,
        accountManager: AccountManager
    ) {
        component = DaggerAlertCenterInjectionComponent.builder()
            .alertCenterInjectionModule(
                AlertCenterInjectionModule(
                    context,
                    okHttpClient,
                    alertCenterModuleAdapter,
                    tracker,
                    accountManager
                )
            ).build()
    }
}
