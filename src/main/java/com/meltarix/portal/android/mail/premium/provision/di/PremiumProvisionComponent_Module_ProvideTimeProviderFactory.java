/*
 * Exposes the module's time provider to Dagger. Both get() and the static provideTimeProvider call
 * the module's own provideTimeProvider method.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.lib.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PremiumProvisionComponent_Module_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private final PremiumProvisionComponent.Module module;

  private PremiumProvisionComponent_Module_ProvideTimeProviderFactory(
      PremiumProvisionComponent.Module module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static PremiumProvisionComponent_Module_ProvideTimeProviderFactory create(
      PremiumProvisionComponent.Module module) {
    return new PremiumProvisionComponent_Module_ProvideTimeProviderFactory(module);
  }

  public static TimeProvider provideTimeProvider(PremiumProvisionComponent.Module instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null time provider never reaches the view model factory or any other consumer.
    return Preconditions.checkNotNullFromProvides(instance.provideTimeProvider());
  }
}
