/*
 * Exposes the module's SavedStateRegistryOwner to Dagger: create() captures the module, and get()
 * calls the static provideSaveStateRegistryOwner, which asks the module for the owner and
 * null-checks it before returning.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PremiumProvisionModule_ProvideSaveStateRegistryOwnerFactory implements Factory<SavedStateRegistryOwner> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideSaveStateRegistryOwnerFactory(
      PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public SavedStateRegistryOwner get() {
    // The owner comes straight from the module each time; this factory adds no caching, so
    // repeated calls return whatever the module returns.
    return provideSaveStateRegistryOwner(module);
  }

  public static PremiumProvisionModule_ProvideSaveStateRegistryOwnerFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideSaveStateRegistryOwnerFactory(module);
  }

  public static SavedStateRegistryOwner provideSaveStateRegistryOwner(
      PremiumProvisionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSaveStateRegistryOwner());
  }
}
