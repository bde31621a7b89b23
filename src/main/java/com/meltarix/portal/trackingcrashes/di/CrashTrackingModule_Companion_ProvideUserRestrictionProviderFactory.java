/*
 * Dagger factory that supplies the UserRestrictionProvider, built from the Android Context by the
 * module companion's provideUserRestrictionProvider.
 */
package com.meltarix.portal.trackingcrashes.di;

import android.content.Context;

import com.meltarix.portal.trackingcrashes.UserRestrictionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory implements Factory<UserRestrictionProvider> {
  private final Provider<Context> contextProvider;

  private CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRestrictionProvider get() {
    // Each call resolves the Context again and builds through the module method; reuse depends on
    // the binding's scope.
    return provideUserRestrictionProvider(contextProvider.get());
  }

  public static CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory create(
      Provider<Context> contextProvider) {
    return new CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory(contextProvider);
  }

  public static UserRestrictionProvider provideUserRestrictionProvider(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null restriction provider from this path.
    return Preconditions.checkNotNullFromProvides(CrashTrackingModule.Companion.provideUserRestrictionProvider(context));
  }
}
