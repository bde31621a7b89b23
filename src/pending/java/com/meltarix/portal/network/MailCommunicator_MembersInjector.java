/*
 * Injects ten dependencies into the fields of an existing MailCommunicator: the HTTP client,
 * pay-mail and ramp-up managers, context, time source, logout events, smart-inbox permissions,
 * tracker, traffic control and feature toggles. The constructor and create() only store the
 * providers. injectMembers resolves each provider and passes the value to a static setter that
 * assigns the field, so MailCommunicator's fields must be reachable from this package. Only the
 * logout event manager arrives as a Lazy, so it is not built during injection.
 */
package com.meltarix.portal.network;

import android.content.Context;

import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.manager.OneInboxRampUpManager;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.TrafficControlProvider;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.util.TimeProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MailCommunicator_MembersInjector implements MembersInjector<MailCommunicator> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Despite its name, this is the provider of the TimeProvider, not the TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<LogoutEventManager> logoutEventManagerProvider;

  private final Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

  /**
   * Supplies a MailModuleTracker, which ends up in the field named trackerHelper.
   */
  private final Provider<MailModuleTracker> trackerHelperProvider;

  /**
   * This is likewise a provider of a TrafficControlProvider, stored under the name of the
   * dependency itself.
   */
  private final Provider<TrafficControlProvider> trafficControlProvider;

  private final Provider<OneInboxRampUpManager> oneInboxRampUpManagerProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public MailCommunicator_MembersInjector(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<OneInboxRampUpManager> oneInboxRampUpManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
    this.logoutEventManagerProvider = logoutEventManagerProvider;
    this.smartInboxPermissionStoreProvider = smartInboxPermissionStoreProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.trafficControlProvider = trafficControlProvider;
    this.oneInboxRampUpManagerProvider = oneInboxRampUpManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Returns the MembersInjector type, so callers depend only on injectMembers. The argument order
   * must match the constructor, since the arguments are passed through unchanged.
   */
  public static MembersInjector<MailCommunicator> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider,
      Provider<MailModuleTracker> trackerHelperProvider,
      Provider<TrafficControlProvider> trafficControlProvider,
      Provider<OneInboxRampUpManager> oneInboxRampUpManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new MailCommunicator_MembersInjector(okHttpClientProvider, payMailManagerProvider, contextProvider, timeProvider, logoutEventManagerProvider, smartInboxPermissionStoreProvider, trackerHelperProvider, trafficControlProvider, oneInboxRampUpManagerProvider, featureManagerProvider);
  }

  @Override
  public void injectMembers(MailCommunicator instance) {
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectPayMailManager(instance, payMailManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectTimeProvider(instance, timeProvider.get());
    // DoubleCheck.lazy wraps the provider so that LogoutEventManager is fetched on the first get()
    // through instance.logoutEventManager and reused after that. A new Lazy is made for each
    // injected instance.
    injectLogoutEventManager(instance, DoubleCheck.lazy(logoutEventManagerProvider));
    injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectTrafficControlProvider(instance, trafficControlProvider.get());
    injectOneInboxRampUpManager(instance, oneInboxRampUpManagerProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
  }

  /**
   * Each static setter only assigns one field, with no null check, so passing null stores null in
   * that field.
   */
  public static void injectOkHttpClient(MailCommunicator instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectPayMailManager(MailCommunicator instance,
      PayMailManager payMailManager) {
    instance.payMailManager = payMailManager;
  }

  public static void injectContext(MailCommunicator instance, Context context) {
    instance.context = context;
  }

  public static void injectTimeProvider(MailCommunicator instance, TimeProvider timeProvider) {
    instance.timeProvider = timeProvider;
  }

  /**
   * Takes the Lazy itself, so the matching field in MailCommunicator must be of type
   * Lazy<LogoutEventManager>.
   */
  public static void injectLogoutEventManager(MailCommunicator instance,
      Lazy<LogoutEventManager> logoutEventManager) {
    instance.logoutEventManager = logoutEventManager;
  }

  public static void injectSmartInboxPermissionStore(MailCommunicator instance,
      SmartInboxPermissionStore smartInboxPermissionStore) {
    instance.smartInboxPermissionStore = smartInboxPermissionStore;
  }

  public static void injectTrackerHelper(MailCommunicator instance,
      MailModuleTracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectTrafficControlProvider(MailCommunicator instance,
      TrafficControlProvider trafficControlProvider) {
    instance.trafficControlProvider = trafficControlProvider;
  }

  public static void injectOneInboxRampUpManager(MailCommunicator instance,
      OneInboxRampUpManager oneInboxRampUpManager) {
    instance.oneInboxRampUpManager = oneInboxRampUpManager;
  }

  /**
   * injectMembers calls this setter after all the others, so featureManager is the last field
   * assigned.
   */
  public static void injectFeatureManager(MailCommunicator instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
