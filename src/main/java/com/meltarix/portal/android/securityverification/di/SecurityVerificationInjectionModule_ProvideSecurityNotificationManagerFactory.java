/*
 * Supplies SecurityNotificationManager instances to Dagger by delegating to
 * SecurityVerificationInjectionModule.provideSecurityNotificationManager. Callers build the
 * factory through create, passing the module and five dependency providers. Each get() then pulls
 * a value from every provider and hands them to the static helper, which calls the module and
 * rejects a null result. The factory keeps no instance, so every get() reaches the module again.
 */
package com.meltarix.portal.android.securityverification.di;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.notification.data.SecurityNotificationRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty scope metadata records no scope for this binding, unlike the Reusable factories beside
 * it; nothing here holds on to a built manager between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideSecurityNotificationManagerFactory implements Factory<SecurityNotificationManager> {
    /**
     * Module whose provideSecurityNotificationManager method builds the result; it is fixed at
     * construction and shared by every get() call.
     */
    private final SecurityVerificationInjectionModule module;

    private final Provider<Context> contextProvider;

    private final Provider<AccountManager> accountManagerProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<SecurityNotificationRepository> repositoryProvider;

    /**
     * Provider for the Android 15 activity-options helper; it is resolved last, after the
     * repository, on each get().
     */
    private final Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider;

    private SecurityVerificationInjectionModule_ProvideSecurityNotificationManagerFactory(
            SecurityVerificationInjectionModule module, Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
            Provider<SecurityNotificationRepository> repositoryProvider,
            Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.trackerProvider = trackerProvider;
        this.repositoryProvider = repositoryProvider;
        this.android15ActivityOptionsProvider = android15ActivityOptionsProvider;
    }

    @Override
    public SecurityNotificationManager get() {
        // Java evaluates arguments left to right, so the providers are asked in order: context,
        // account manager, tracker, repository, then activity options. A provider that throws ends
        // the call before the module is reached.
        return provideSecurityNotificationManager(module, contextProvider.get(), accountManagerProvider.get(), trackerProvider.get(), repositoryProvider.get(), android15ActivityOptionsProvider.get());
    }

    /**
     * The only way to build the factory, since the constructor is private; it stores the providers
     * without calling them, so no dependency is resolved until get().
     */
    public static SecurityVerificationInjectionModule_ProvideSecurityNotificationManagerFactory create(
            SecurityVerificationInjectionModule module, Provider<Context> contextProvider,
            Provider<AccountManager> accountManagerProvider, Provider<Tracker> trackerProvider,
            Provider<SecurityNotificationRepository> repositoryProvider,
            Provider<Android15ActivityOptionsProvider> android15ActivityOptionsProvider) {
        return new SecurityVerificationInjectionModule_ProvideSecurityNotificationManagerFactory(module, contextProvider, accountManagerProvider, trackerProvider, repositoryProvider, android15ActivityOptionsProvider);
    }

    public static SecurityNotificationManager provideSecurityNotificationManager(
            SecurityVerificationInjectionModule instance, Context context, AccountManager accountManager,
            Tracker tracker, SecurityNotificationRepository repository,
            Android15ActivityOptionsProvider android15ActivityOptionsProvider) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers never receive null. Being static, this helper also lets code that already holds
        // the dependencies skip the providers.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityNotificationManager(context, accountManager, tracker, repository, android15ActivityOptionsProvider));
    }
}
