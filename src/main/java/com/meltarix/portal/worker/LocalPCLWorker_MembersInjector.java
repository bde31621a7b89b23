/*
 * Fills five dependency fields of an existing LocalPCLWorker: preferences, feature manager,
 * notification channel manager, Play Store availability helper and PCL handler. create stores one
 * provider per field, and injectMembers asks each provider for a value and writes it through the
 * matching static setter, in that fixed order. The setters are static and need no injector
 * instance, so a caller can set one field by itself without going through any provider.
 */
package com.meltarix.portal.worker;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LocalPCLWorker_MembersInjector implements MembersInjector<LocalPCLWorker> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<PclHandler> pclHandlerProvider;

  /**
   * Private, so instances come only from create, which passes the providers through in the same
   * order as these parameters.
   */
  private LocalPCLWorker_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PclHandler> pclHandlerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.pclHandlerProvider = pclHandlerProvider;
  }

  @Override
  public void injectMembers(LocalPCLWorker instance) {
    // Each get() runs right before its setter. If a provider throws, the fields earlier in this
    // sequence are already set on the worker and the later ones stay as they were.
    injectPreferences(instance, preferencesProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelperProvider.get());
    injectPclHandler(instance, pclHandlerProvider.get());
  }

  public static MembersInjector<LocalPCLWorker> create(Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PclHandler> pclHandlerProvider) {
    return new LocalPCLWorker_MembersInjector(preferencesProvider, featureManagerProvider, notificationChannelManagerProvider, playStoreAvailabilityHelperProvider, pclHandlerProvider);}

  /**
   * Each setter writes a non-private field of the worker directly. Nothing checks for null or for
   * an existing value, so a second call overwrites the first.
   */
  public static void injectPreferences(LocalPCLWorker instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFeatureManager(LocalPCLWorker instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectNotificationChannelManager(LocalPCLWorker instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectPlayStoreAvailabilityHelper(LocalPCLWorker instance,
      PlayStoreAvailabilityHelper playStoreAvailabilityHelper) {
    instance.playStoreAvailabilityHelper = playStoreAvailabilityHelper;
  }

  public static void injectPclHandler(LocalPCLWorker instance, PclHandler pclHandler) {
    instance.pclHandler = pclHandler;
  }
}
