/*
 * Supplies the security verification graph. Runtime values such as the context, adapter, account
 * manager, tracker and dispatcher come in through the constructor and are returned as given. The
 * other providers build the subscriber, use cases, notification manager and Room database from
 * those values. Only the database is scoped; every other provider returns a new object on each
 * request. The subscriber provider calls sibling methods directly, so its dependencies come from
 * this module rather than from Dagger lookups.
 */
package com.meltarix.portal.android.securityverification.di

import android.content.Context
import androidx.room.Room
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter
import com.meltarix.portal.android.securityverification.SecurityVerificationScope
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository
import com.meltarix.portal.android.securityverification.notification.data.persistence.SecurityNotificationDatabase
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences
import com.meltarix.portal.android.securityverification.subscriber.SecurityNotificationCapability
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationFromRequestOrNotificationUseCase
import com.meltarix.portal.android.securityverification.unverifiedlogin.GetObligationWithRetriesUseCase
import com.meltarix.portal.android.securityverification.unverifiedlogin.RequestUnverifiedLoginObligationUseCase
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher

@Module
class SecurityVerificationInjectionModule(private val appContext: Context,
                                          private val securityVerificationModuleAdapter: SecurityVerificationModuleAdapter,
                                          private val accountManager: AccountManager,
                                          private val tracker: Tracker,
                                          private val backgroundDispatcher: CoroutineDispatcher
) {

    @Provides
    fun provideAppContext(): Context {
        return appContext
    }

    @Provides
    fun provideSecurityVerificationModuleAdapter(): SecurityVerificationModuleAdapter {
        return securityVerificationModuleAdapter;
    }

    @Provides
    fun provideTracker(): Tracker {
        return tracker
    }

    /**
     * The return type is inferred as CoroutineDispatcher, which is how Dagger binds it for the
     * providers below that take a dispatcher parameter.
     */
    @Provides
    fun backgroundDispatcher() = backgroundDispatcher

    /**
     * Unscoped, so each call wraps the application context in a new SecurityPushPreferences.
     */
    @Provides
    fun provideSecurityPushPreferences(): SecurityPushPreferences {
        return SecurityPushPreferences(provideAppContext())
    }

    /**
     * RemoteConfigsRepository comes from the component's dependency, while Dagger resolves
     * SecurityNotificationCapability from the graph.
     */
    @Provides
    fun provideSecurityPushSubscriber(securityNotificationCapability: SecurityNotificationCapability,
                                      remoteConfigsRepository: RemoteConfigsRepository
    ) : SecurityPushSubscriber {
        return SecurityPushSubscriber(backgroundDispatcher(),securityNotificationCapability,
                provideSecurityVerificationModuleAdapter(), provideSecurityPushPreferences(),
                provideTracker(), remoteConfigsRepository)
    }

    /**
     * Returns the [AccountManager] implementation handed to this module.
     */
    @Provides
    fun provideAccountManager(): AccountManager {
        return accountManager
    }

    /**
     * Scoped, so the component builds one Room database and reuses it. The file name must stay the
     * same, or notifications stored under the old name are no longer read.
     */
    @SecurityVerificationScope
    @Provides
    fun provideSecurityNotificationDatabase(context: Context): SecurityNotificationDatabase =
        Room.databaseBuilder(
                context,
                SecurityNotificationDatabase::class.java,
                "security_notification_database"
        ).build()

    /**
     * Builds GetObligationWithRetriesUseCase from the request-or-notification use case and the
     * remote configs, creating a new instance on each request.
     */
    @Provides
    fun provideRequestObligationWithRetriesUseCase(getObligationFromRequestOrNotificationUseCase: GetObligationFromRequestOrNotificationUseCase,
                                                   remoteConfigsRepository: RemoteConfigsRepository
    ): GetObligationWithRetriesUseCase {
        return GetObligationWithRetriesUseCase(getObligationFromRequestOrNotificationUseCase, remoteConfigsRepository )
    }

    /**
     * Every parameter comes from the graph: the context, account manager and tracker from this
     * module's constructor values, the repository through Dagger's own lookup, and the options
     * provider from provideAndroid15OptionsProvider.
     */
    @Provides
    fun provideSecurityNotificationManager(
        context: Context,
        accountManager: AccountManager,
        tracker: Tracker,
        repository: SecurityNotificationRepository,
        android15ActivityOptionsProvider: Android15ActivityOptionsProvider,
    ): SecurityNotificationManager {
        return SecurityNotificationManager(
            context,
            accountManager,
            tracker,
            repository,
            android15ActivityOptionsProvider
        )
    }

    /**
     * The set passed here holds the target [AccountBrand]s for unverified login obligations.
     */
    @Provides
    fun provideUnverifiedLoginTargetAccountBrands(
            moduleAdapter: SecurityVerificationModuleAdapter,
            remoteConfigsRepository: RemoteConfigsRepository,
            backgroundDispatcher: CoroutineDispatcher
    ): RequestUnverifiedLoginObligationUseCase {
        // Despite the provider's name, this returns the use case itself. The target brand set is a
        // fixed literal here, so changing the targeted brands means editing it.
        return RequestUnverifiedLoginObligationUseCase(
                moduleAdapter,
                remoteConfigsRepository,
                setOf(AccountBrand.WEBDE, AccountBrand.GMXNET),
                backgroundDispatcher,
        )
    }

    /**
     * Creates a new provider each time it is requested.
     */
    @Provides
    fun provideAndroid15OptionsProvider() = Android15ActivityOptionsProvider()
}
