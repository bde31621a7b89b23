/*
 * Builds the feature-toggle injection component. A caller gets a Builder, must pass it a
 * FeatureToggleInjectionModule, and then calls build(). build() wraps the module's app-context
 * factory in a SingleCheck provider, so provideAppContext() hands back a cached Context. If the
 * module is never supplied, build() fails in checkBuilderRequirement.
 */
package com.meltarix.portal.android.mail.featuretoggle.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeatureToggleInjectionComponent {
  private DaggerFeatureToggleInjectionComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private FeatureToggleInjectionModule featureToggleInjectionModule;

    private Builder() {
    }

    public Builder featureToggleInjectionModule(
        FeatureToggleInjectionModule featureToggleInjectionModule) {
      // A null module is rejected at once with a NullPointerException, rather than surfacing later
      // at build time.
      this.featureToggleInjectionModule = Preconditions.checkNotNull(featureToggleInjectionModule);
      return this;
    }

    public FeatureToggleInjectionComponent build() {
      // Throws if featureToggleInjectionModule(...) was never called, so a component cannot exist
      // without its module.
      Preconditions.checkBuilderRequirement(featureToggleInjectionModule, FeatureToggleInjectionModule.class);
      return new FeatureToggleInjectionComponentImpl(featureToggleInjectionModule);
    }
  }

  public static final class FeatureToggleInjectionComponentImpl implements FeatureToggleInjectionComponent {
    private final FeatureToggleInjectionComponentImpl featureToggleInjectionComponentImpl = this;

    Provider<Context> provideAppContextProvider;

    public FeatureToggleInjectionComponentImpl(
        FeatureToggleInjectionModule featureToggleInjectionModuleParam) {
      initialize(featureToggleInjectionModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FeatureToggleInjectionModule featureToggleInjectionModuleParam) {
      // SingleCheck keeps the first Context it gets and reuses it. It takes no lock, so concurrent
      // first calls may each reach the module.
      this.provideAppContextProvider = SingleCheck.provider(FeatureToggleInjectionModule_ProvideAppContextFactory.create(featureToggleInjectionModuleParam));
    }

    @Override
    public Context provideAppContext() {
      return provideAppContextProvider.get();
    }
  }
}
