/*
 * Re-exposes objects owned by the security-verification library's component to this graph. Each
 * provider only forwards a call to SecurityVerificationModule.getComponent(), and this module
 * constructs nothing itself. No provider is scoped, so every injection queries that component
 * again, and reuse of instances is decided there. To change how any of these objects is built,
 * change the library component.
 */
package com.meltarix.portal.injection.modules

import com.meltarix.portal.android.securityverification.SecurityVerificationModule
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromAllSourcesUseCase
import dagger.Module
import dagger.Provides

@Module
class SecurityVerificationDaggerModule {

    @Provides
    fun provideSecurityModuleAdapter(): SecurityVerificationModuleAdapter {
        return SecurityVerificationModule.getComponent().provideSecurityModuleAdapter()
    }

    @Provides
    fun provideSecurityPushSubscriber(): SecurityPushSubscriber {
        return SecurityVerificationModule.getComponent().provideSecurityPushSubscriber()
    }

    @Provides
    fun provideGetObligationFromAllSourcesUseCase(): GetObligationFromAllSourcesUseCase {
        return SecurityVerificationModule.getComponent().provideGetObligationFromAllSourcesUseCase()
    }

    @Provides
    fun provideSecurityNotificationManager(): SecurityNotificationManager {
        return SecurityVerificationModule.getComponent().provideSecurityNotificationManager()
    }
}
