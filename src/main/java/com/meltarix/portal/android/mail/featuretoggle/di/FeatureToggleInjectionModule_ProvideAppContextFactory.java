/*
 * Supplies the app Context from a FeatureToggleInjectionModule. get() and the static
 * provideAppContext both call the module's provideAppContext and reject a null result; create() is
 * the only way to build an instance.
 */
package com.meltarix.portal.android.mail.featuretoggle.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeatureToggleInjectionModule_ProvideAppContextFactory implements Factory<Context> {
  private final FeatureToggleInjectionModule module;

  private FeatureToggleInjectionModule_ProvideAppContextFactory(
      FeatureToggleInjectionModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static FeatureToggleInjectionModule_ProvideAppContextFactory create(
      FeatureToggleInjectionModule module) {
    return new FeatureToggleInjectionModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(FeatureToggleInjectionModule instance) {
    // A null from the module throws here, so callers of this factory never receive a null Context.
    return Preconditions.checkNotNullFromProvides(instance.provideAppContext());
  }
}
