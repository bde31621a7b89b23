/*
 * Supplies PremiumProvisionNavigationFactory to the Dagger graph from a ComposeInjectionModule
 * instance that create() wraps. Every get() runs the static
 * providePremiumProvisionNavigationFactory, which calls the module method again. Nothing is cached
 * here, so whether a fresh object comes back depends on the module.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvidePremiumProvisionNavigationFactoryFactory implements Factory<PremiumProvisionNavigationFactory> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvidePremiumProvisionNavigationFactoryFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public PremiumProvisionNavigationFactory get() {
    return providePremiumProvisionNavigationFactory(module);
  }

  public static ComposeInjectionModule_ProvidePremiumProvisionNavigationFactoryFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvidePremiumProvisionNavigationFactoryFactory(module);
  }

  public static PremiumProvisionNavigationFactory providePremiumProvisionNavigationFactory(ComposeInjectionModule instance) {
    // A null from the module becomes a NullPointerException here, because this non-nullable
    // binding must always hold a value.
    return Preconditions.checkNotNullFromProvides(instance.providePremiumProvisionNavigationFactory());
  }
}
