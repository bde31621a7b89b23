/*
 * Fills the view model factory and feature manager fields of an EnergySmartViewFragment for
 * Dagger. injectMembers takes one value from each provider and assigns them through the two static
 * inject methods, which can also be called on their own.
 */
package com.meltarix.portal.smartinbox.energy;

import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnergySmartViewFragment_MembersInjector implements MembersInjector<EnergySmartViewFragment> {
  private final Provider<EnergySmartViewFragmentViewModelFactory> energySmartViewFragmentViewModelFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  public EnergySmartViewFragment_MembersInjector(
      Provider<EnergySmartViewFragmentViewModelFactory> energySmartViewFragmentViewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.energySmartViewFragmentViewModelFactoryProvider = energySmartViewFragmentViewModelFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<EnergySmartViewFragment> create(
      Provider<EnergySmartViewFragmentViewModelFactory> energySmartViewFragmentViewModelFactoryProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new EnergySmartViewFragment_MembersInjector(energySmartViewFragmentViewModelFactoryProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(EnergySmartViewFragment instance) {
    // The view model factory is set before the feature manager. Each provider is asked once per
    // call, so injecting the same fragment twice may replace both fields with different objects.
    injectEnergySmartViewFragmentViewModelFactory(instance, energySmartViewFragmentViewModelFactoryProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Assigns the field directly, so that field on the fragment must be visible from this package
   * rather than private.
   */
  public static void injectEnergySmartViewFragmentViewModelFactory(EnergySmartViewFragment instance,
      EnergySmartViewFragmentViewModelFactory energySmartViewFragmentViewModelFactory) {
    instance.energySmartViewFragmentViewModelFactory = energySmartViewFragmentViewModelFactory;
  }

  /**
   * Same direct assignment as above, for the fragment's featureManager field.
   */
  public static void injectFeatureManager(EnergySmartViewFragment instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
