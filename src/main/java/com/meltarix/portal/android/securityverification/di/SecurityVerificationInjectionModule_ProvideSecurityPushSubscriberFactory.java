/*
 * Supplies SecurityPushSubscriber instances built by the module from a
 * SecurityNotificationCapability and the RemoteConfigsRepository. create stores the module and
 * both providers without resolving them. Each get() asks both providers for values, then calls the
 * static helper, which calls the module and rejects a null result.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.securityverification.subscriber.SecurityNotificationCapability;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marked Reusable, so the component may reuse a subscriber, though this factory stores none and
 * rebuilds on every get().
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideSecurityPushSubscriberFactory implements Factory<SecurityPushSubscriber> {
    private final SecurityVerificationInjectionModule module;

    /**
     * Resolved first on each get(); its value is the first dependency passed to the module.
     */
    private final Provider<SecurityNotificationCapability> securityNotificationCapabilityProvider;

    /**
     * Resolved second, so it is not asked when the capability provider throws.
     */
    private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

    private SecurityVerificationInjectionModule_ProvideSecurityPushSubscriberFactory(
            SecurityVerificationInjectionModule module,
            Provider<SecurityNotificationCapability> securityNotificationCapabilityProvider,
            Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
        this.module = module;
        this.securityNotificationCapabilityProvider = securityNotificationCapabilityProvider;
        this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    }

    @Override
    public SecurityPushSubscriber get() {
        // Left-to-right argument evaluation fixes the order: capability first, then remote
        // configs, then the module call.
        return provideSecurityPushSubscriber(module, securityNotificationCapabilityProvider.get(), remoteConfigsRepositoryProvider.get());
    }

    public static SecurityVerificationInjectionModule_ProvideSecurityPushSubscriberFactory create(
            SecurityVerificationInjectionModule module,
            Provider<SecurityNotificationCapability> securityNotificationCapabilityProvider,
            Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
        // The private constructor makes this the only entry point; providers are only stored here,
        // not called.
        return new SecurityVerificationInjectionModule_ProvideSecurityPushSubscriberFactory(module, securityNotificationCapabilityProvider, remoteConfigsRepositoryProvider);
    }

    public static SecurityPushSubscriber provideSecurityPushSubscriber(
            SecurityVerificationInjectionModule instance,
            SecurityNotificationCapability securityNotificationCapability,
            RemoteConfigsRepository remoteConfigsRepository) {
        // A null from the module becomes a NullPointerException here; the static form lets callers
        // pass ready instances directly.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityPushSubscriber(securityNotificationCapability, remoteConfigsRepository));
    }
}
