/*
 * Dagger factory that builds PersonalizedEntryPointsFeature from a PersonalizedEntryPointsToggle.
 * create() wraps the toggle provider, and get() draws a toggle from it and hands it to
 * newInstance, which callers can also use directly with a toggle they already hold.
 */
package com.meltarix.portal.featuretoggle.features;

import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PersonalizedEntryPointsFeature_Factory implements Factory<PersonalizedEntryPointsFeature> {
  private final Provider<PersonalizedEntryPointsToggle> featureToggleManagerProvider;

  private PersonalizedEntryPointsFeature_Factory(
      Provider<PersonalizedEntryPointsToggle> featureToggleManagerProvider) {
    this.featureToggleManagerProvider = featureToggleManagerProvider;
  }

  @Override
  public PersonalizedEntryPointsFeature get() {
    // Every call makes a fresh provider lookup and a new feature; the factory keeps no instance.
    return newInstance(featureToggleManagerProvider.get());
  }

  public static PersonalizedEntryPointsFeature_Factory create(
      Provider<PersonalizedEntryPointsToggle> featureToggleManagerProvider) {
    return new PersonalizedEntryPointsFeature_Factory(featureToggleManagerProvider);
  }

  public static PersonalizedEntryPointsFeature newInstance(
      PersonalizedEntryPointsToggle featureToggleManager) {
    return new PersonalizedEntryPointsFeature(featureToggleManager);
  }
}
