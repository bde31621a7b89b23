/*
 * Supplies SecurityPushPreferences by calling the module's no-argument
 * provideSecurityPushPreferences through a static helper that rejects null. create stores the
 * module, and get() reaches it on every call.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope metadata lets the component reuse a built value, but this class itself keeps no
 * instance and calls the module on each get().
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideSecurityPushPreferencesFactory implements Factory<SecurityPushPreferences> {
    private final SecurityVerificationInjectionModule module;

    private SecurityVerificationInjectionModule_ProvideSecurityPushPreferencesFactory(
            SecurityVerificationInjectionModule module) {
        this.module = module;
    }

    @Override
    public SecurityPushPreferences get() {
        return provideSecurityPushPreferences(module);
    }

    public static SecurityVerificationInjectionModule_ProvideSecurityPushPreferencesFactory create(
            SecurityVerificationInjectionModule module) {
        return new SecurityVerificationInjectionModule_ProvideSecurityPushPreferencesFactory(module);
    }

    public static SecurityPushPreferences provideSecurityPushPreferences(
            SecurityVerificationInjectionModule instance) {
        // Throws a NullPointerException if the module returns null instead of passing the null on.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityPushPreferences());
    }
}
