/*
 * Exposes the security verification objects that other code pulls from the dependency graph, and
 * lets SecurityVerificationActivity receive its fields; SecurityVerificationInjectionComponent
 * extends it, so Dagger generates the implementation.
 */
package com.meltarix.portal.android.securityverification.di

import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationActivity
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase

interface SecurityVerificationComponent {
    fun provideSecurityPushSubscriber(): SecurityPushSubscriber
    fun provideSecurityNotificationManager(): SecurityNotificationManager
    fun provideGetObligationFromAllSourcesUseCase(): GetObligationFromAllSourcesUseCase
    fun provideSecurityModuleAdapter(): SecurityVerificationModuleAdapter

    /**
     * Must be called with the activity before its injected fields are read, because Dagger fills
     * them in during this call.
     */
    fun inject(securityVerificationActivity: SecurityVerificationActivity)

}
