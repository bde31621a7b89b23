/*
 * Fills the three dependency fields of a ShareGeneralSettingsFragment. injectMembers reads a
 * general view model factory, an access view model factory and an analytics helper from its
 * providers, in that order, and assigns each one through a static inject method that writes the
 * fragment's field directly.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui;

import com.meltarix.portal.android.onlinestorage.shares.settings.ShareAccessSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareGeneralSettingsViewModelFactory;
import com.meltarix.portal.android.onlinestorage.shares.settings.analytics.ShareSettingsAnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ShareGeneralSettingsFragment_MembersInjector implements MembersInjector<ShareGeneralSettingsFragment> {
  private final Provider<ShareGeneralSettingsViewModelFactory> generalViewModelFactoryProvider;

  private final Provider<ShareAccessSettingsViewModelFactory> accessViewModelFactoryProvider;

  private final Provider<ShareSettingsAnalyticsHelper> analyticsHelperProvider;

  private ShareGeneralSettingsFragment_MembersInjector(
      Provider<ShareGeneralSettingsViewModelFactory> generalViewModelFactoryProvider,
      Provider<ShareAccessSettingsViewModelFactory> accessViewModelFactoryProvider,
      Provider<ShareSettingsAnalyticsHelper> analyticsHelperProvider) {
    this.generalViewModelFactoryProvider = generalViewModelFactoryProvider;
    this.accessViewModelFactoryProvider = accessViewModelFactoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(ShareGeneralSettingsFragment instance) {
    // The providers are read again on each call, so injecting the same fragment twice replaces all
    // three fields with whatever the providers return at that moment.
    injectGeneralViewModelFactory(instance, generalViewModelFactoryProvider.get());
    injectAccessViewModelFactory(instance, accessViewModelFactoryProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * Returns the injector as a MembersInjector; the constructor is private, so this is the only way
   * to obtain one.
   */
  public static MembersInjector<ShareGeneralSettingsFragment> create(
      Provider<ShareGeneralSettingsViewModelFactory> generalViewModelFactoryProvider,
      Provider<ShareAccessSettingsViewModelFactory> accessViewModelFactoryProvider,
      Provider<ShareSettingsAnalyticsHelper> analyticsHelperProvider) {
    return new ShareGeneralSettingsFragment_MembersInjector(generalViewModelFactoryProvider, accessViewModelFactoryProvider, analyticsHelperProvider);
  }

  /**
   * The static inject methods store the given value as it is, null included, and throw
   * NullPointerException if instance is null. They assign the fragment's fields directly, so those
   * fields must stay visible from this package.
   */
  public static void injectGeneralViewModelFactory(ShareGeneralSettingsFragment instance,
      ShareGeneralSettingsViewModelFactory generalViewModelFactory) {
    instance.generalViewModelFactory = generalViewModelFactory;
  }

  public static void injectAccessViewModelFactory(ShareGeneralSettingsFragment instance,
      ShareAccessSettingsViewModelFactory accessViewModelFactory) {
    instance.accessViewModelFactory = accessViewModelFactory;
  }

  public static void injectAnalyticsHelper(ShareGeneralSettingsFragment instance,
      ShareSettingsAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
