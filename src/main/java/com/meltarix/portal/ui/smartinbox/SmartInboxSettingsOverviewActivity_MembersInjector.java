/*
 * Fills five dependency fields of a SmartInboxSettingsOverviewActivity from Dagger providers. A
 * component gets the injector through create, with one provider per dependency, and then calls
 * injectMembers on an activity that already exists. That method takes one value from each provider
 * and passes it to the matching static setter. Each static setter can also be called alone to set
 * one field, for example with a test double.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.featuretoggle.FeatureManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Its only state is the five providers, fixed at construction, so one injector can fill any number
 * of activities.
 */
public final class SmartInboxSettingsOverviewActivity_MembersInjector implements MembersInjector<SmartInboxSettingsOverviewActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Private, so create is the only way in. The references are stored as given, with no null
   * checks.
   */
  private SmartInboxSettingsOverviewActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<SmartInboxAccountProvider> smartInboxAccountProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.smartInboxAccountProvider = smartInboxAccountProvider;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  public static MembersInjector<SmartInboxSettingsOverviewActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<SmartInboxAccountProvider> smartInboxAccountProvider,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new SmartInboxSettingsOverviewActivity_MembersInjector(trackerHelperProvider, connectivityManagerWrapperProvider, smartInboxAccountProvider, preferencesProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(SmartInboxSettingsOverviewActivity instance) {
    // Each call asks the providers again, in the order of these lines, so any work a provider does
    // happens in this order. Whether two activities share an instance depends on the provider. A
    // provider that throws leaves the later fields unset.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
    injectSmartInboxAccountProvider(instance, smartInboxAccountProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  public static void injectTrackerHelper(SmartInboxSettingsOverviewActivity instance,
      Tracker trackerHelper) {
    // These are direct field writes, so each target field must be visible from this package and
    // cannot be private. A null instance throws NullPointerException here.
    instance.trackerHelper = trackerHelper;
  }

  public static void injectConnectivityManagerWrapper(
      SmartInboxSettingsOverviewActivity instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }

  public static void injectSmartInboxAccountProvider(
      SmartInboxSettingsOverviewActivity instance,
      SmartInboxAccountProvider smartInboxAccountProvider) {
    instance.smartInboxAccountProvider = smartInboxAccountProvider;
  }

  public static void injectPreferences(SmartInboxSettingsOverviewActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureManager(SmartInboxSettingsOverviewActivity instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
