/*
 * Supplies the androidx BiometricManager binding by passing a Context to
 * ApplicationModule.provideBiometricManager. create stores the module and the context provider;
 * get resolves the context on each call and delegates to the static helper, which rejects a null
 * result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: no scope is recorded and this factory keeps no manager, so each get call asks the
 * module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvideBiometricManagerFactory implements Factory<BiometricManager> {
  private final ApplicationModule module;

  // Resolved lazily inside get, not when the factory is built.
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideBiometricManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    // The context is fetched first, so a provider failure stops the call before the module method
    // runs.
    return provideBiometricManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideBiometricManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideBiometricManagerFactory(module, contextProvider);
  }

  public static BiometricManager provideBiometricManager(ApplicationModule instance,
      Context context) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBiometricManager(context));
  }
}
