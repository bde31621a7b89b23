/*
 * Holds the single injection component for this module: init builds it from the context, quota
 * provider and crash manager, and component hands it back to callers.
 */
package com.meltarix.portal.android.mail.ucl

import android.content.Context

import com.meltarix.portal.android.mail.ucl.di.DaggerUclInjectionComponent
import com.meltarix.portal.android.mail.ucl.di.UclInjectionComponent
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider
import com.meltarix.portal.trackingcrashes.CrashManager

object UclModule {

    private lateinit var uclInjectionComponent: UclInjectionComponent

    /**
     * Reading this before init or setUclInjectionComponent has run throws, because the lateinit
     * field is still unset.
     */
    val component: UclInjectionComponent
        get() = uclInjectionComponent

    fun init(appContext: Context, quotaProvider: QuotaProvider, crashManager: CrashManager) {
        uclInjectionComponent = DaggerUclInjectionComponent.builder()
            .appContext(appContext)
            .quotaProvider(quotaProvider)
            .crashManager(crashManager)
            .build()
    }

    /**
     * Replaces the injection component.
     */
    fun setUclInjectionComponent(uclInjectionComponent: UclInjectionComponent) {
        // Overwrites whatever init built, so every later read of component returns this instance.
        this.uclInjectionComponent = uclInjectionComponent
    }
}
