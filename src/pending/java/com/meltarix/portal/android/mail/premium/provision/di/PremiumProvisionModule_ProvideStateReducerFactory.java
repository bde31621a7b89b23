/*
 * Hands out the PremiumProvisionViewStateReducer supplied by the module; get() passes the stored
 * module to the static provideStateReducer, which calls the module's method and checks that the
 * reducer is not null.
 */
package com.meltarix.portal.android.mail.premium.provision.di;

import com.meltarix.portal.android.mail.premium.provision.ui.PremiumProvisionViewStateReducer;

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
public final class PremiumProvisionModule_ProvideStateReducerFactory implements Factory<PremiumProvisionViewStateReducer> {
  private final PremiumProvisionModule module;

  private PremiumProvisionModule_ProvideStateReducerFactory(PremiumProvisionModule module) {
    this.module = module;
  }

  @Override
  public PremiumProvisionViewStateReducer get() {
    return provideStateReducer(module);
  }

  public static PremiumProvisionModule_ProvideStateReducerFactory create(
      PremiumProvisionModule module) {
    return new PremiumProvisionModule_ProvideStateReducerFactory(module);
  }

  public static PremiumProvisionViewStateReducer provideStateReducer(
      PremiumProvisionModule instance) {
    // Throws NullPointerException on a null reducer, and because this method is static, a caller
    // can reach the module method without creating a factory.
    return Preconditions.checkNotNullFromProvides(instance.provideStateReducer());
  }
}
