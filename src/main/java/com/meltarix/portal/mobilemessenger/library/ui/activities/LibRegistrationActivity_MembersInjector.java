/*
 * Fills the six @Inject fields of LibRegistrationActivity, each from its own provider. The
 * constructor, or create, only stores the providers. injectMembers asks each provider for one
 * value per call and hands it to the matching static setter. Each setter writes one
 * package-private field of the activity directly, and each can also be called alone to set a
 * single field.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call fetches whatever the providers
 * hand out at that moment.
 */
public final class LibRegistrationActivity_MembersInjector implements MembersInjector<LibRegistrationActivity> {
  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider;

  private final Provider<LoginLogicProvider> loginLogicProviderProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<FeedbackTracker> feedbackTrackerProvider;

  /**
   * Only stores the providers. No value is fetched until injectMembers runs.
   */
  public LibRegistrationActivity_MembersInjector(Provider<UserDataManager> userDataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider, Provider<LoginLogicProvider> loginLogicProviderProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<FeedbackTracker> feedbackTrackerProvider) {
    this.userDataManagerProvider = userDataManagerProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.serverCommunicationServiceBinderProvider = serverCommunicationServiceBinderProvider;
    this.loginLogicProviderProvider = loginLogicProviderProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.feedbackTrackerProvider = feedbackTrackerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<LibRegistrationActivity> create(Provider<UserDataManager> userDataManagerProvider, Provider<SyncManager> syncManagerProvider, Provider<RxServerCommunicationServiceBinder> serverCommunicationServiceBinderProvider, Provider<LoginLogicProvider> loginLogicProviderProvider, Provider<MessengerSettings> messengerSettingsProvider, Provider<FeedbackTracker> feedbackTrackerProvider) {
    return new LibRegistrationActivity_MembersInjector(userDataManagerProvider, syncManagerProvider, serverCommunicationServiceBinderProvider, loginLogicProviderProvider, messengerSettingsProvider, feedbackTrackerProvider);
  }

  @Override
  public void injectMembers(LibRegistrationActivity instance) {
    // Each get() runs once per call, in field order. Injecting the same activity again fetches new
    // values and overwrites the fields.
    injectUserDataManager(instance, userDataManagerProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectServerCommunicationServiceBinder(instance, serverCommunicationServiceBinderProvider.get());
    injectLoginLogicProvider(instance, loginLogicProviderProvider.get());
    injectMessengerSettings(instance, messengerSettingsProvider.get());
    injectFeedbackTracker(instance, feedbackTrackerProvider.get());
  }

  /**
   * Writes the field directly. This compiles only because the field is package-private and this
   * class is in the same package.
   */
  public static void injectUserDataManager(LibRegistrationActivity instance, UserDataManager userDataManager) {
    instance.userDataManager = userDataManager;
  }

  public static void injectSyncManager(LibRegistrationActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  /**
   * The binder set here is the one the activity connects in onCreate and closes in onDestroy.
   */
  public static void injectServerCommunicationServiceBinder(LibRegistrationActivity instance, RxServerCommunicationServiceBinder serverCommunicationServiceBinder) {
    instance.serverCommunicationServiceBinder = serverCommunicationServiceBinder;
  }

  public static void injectLoginLogicProvider(LibRegistrationActivity instance, LoginLogicProvider loginLogicProvider) {
    instance.loginLogicProvider = loginLogicProvider;
  }

  public static void injectMessengerSettings(LibRegistrationActivity instance, MessengerSettings messengerSettings) {
    instance.messengerSettings = messengerSettings;
  }

  public static void injectFeedbackTracker(LibRegistrationActivity instance, FeedbackTracker feedbackTracker) {
    instance.feedbackTracker = feedbackTracker;
  }
}
