/*
 * Supplies SecurityVerificationModuleAdapter by calling the module's no-argument
 * provideSecurityVerificationModuleAdapter. create wraps the module, and every get() routes
 * through the static helper, which rejects null.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.securityverification.SecurityVerificationModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope lets the component reuse a built adapter; the factory itself calls the module
 * again on each get().
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideSecurityVerificationModuleAdapterFactory implements Factory<SecurityVerificationModuleAdapter> {
    /**
     * Sole state of the factory, fixed at construction and used by every get() call.
     */
    private final SecurityVerificationInjectionModule module;

    private SecurityVerificationInjectionModule_ProvideSecurityVerificationModuleAdapterFactory(
            SecurityVerificationInjectionModule module) {
        this.module = module;
    }

    @Override
    public SecurityVerificationModuleAdapter get() {
        return provideSecurityVerificationModuleAdapter(module);
    }

    public static SecurityVerificationInjectionModule_ProvideSecurityVerificationModuleAdapterFactory create(
            SecurityVerificationInjectionModule module) {
        return new SecurityVerificationInjectionModule_ProvideSecurityVerificationModuleAdapterFactory(module);
    }

    public static SecurityVerificationModuleAdapter provideSecurityVerificationModuleAdapter(
            SecurityVerificationInjectionModule instance) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityVerificationModuleAdapter());
    }
}
