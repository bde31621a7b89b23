/*
 * Supplies the Tracker binding by calling the module's no-argument provideTracker through a static
 * helper that rejects null.
 */
package com.meltarix.portal.android.securityverification.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope metadata, yet this class stores no Tracker and reaches the module on each get().
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class SecurityVerificationInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
    private final SecurityVerificationInjectionModule module;

    private SecurityVerificationInjectionModule_ProvideTrackerFactory(
            SecurityVerificationInjectionModule module) {
        this.module = module;
    }

    @Override
    public Tracker get() {
        return provideTracker(module);
    }

    public static SecurityVerificationInjectionModule_ProvideTrackerFactory create(
            SecurityVerificationInjectionModule module) {
        return new SecurityVerificationInjectionModule_ProvideTrackerFactory(module);
    }

    public static Tracker provideTracker(SecurityVerificationInjectionModule instance) {
        // A null result from the module becomes a NullPointerException rather than reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(instance.provideTracker());
    }
}
