/*
 * Fills the seven injected fields of MailFirebaseMessagingService from providers captured at
 * construction. create takes one provider per dependency and wraps them. injectMembers then
 * resolves each provider and hands the result to a matching static setter, which writes the
 * service's field directly. Each setter can also be called alone to set just one field.
 */
package com.meltarix.portal.push;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * There is one provider per injected field; they are final and set only in the constructor, so the
 * injector cannot be repointed after creation.
 */
public final class MailFirebaseMessagingService_MembersInjector implements MembersInjector<MailFirebaseMessagingService> {
  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<MailRefresherProvider> mailRefresherProvider;

  private final Provider<PushProblemTracker> pushProblemTrackerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;

  private final Provider<SecurityNotificationManager> securityNotificationManagerProvider;

  /**
   * Private, so instances come only from create, which forwards its arguments unchanged and in the
   * same order.
   */
  private MailFirebaseMessagingService_MembersInjector(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailApplication> applicationProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MessageNotificationBuilder> messageNotificationBuilderProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.mailRefresherProvider = mailRefresherProvider;
    this.pushProblemTrackerProvider = pushProblemTrackerProvider;
    this.preferencesProvider = preferencesProvider;
    this.messageNotificationBuilderProvider = messageNotificationBuilderProvider;
    this.securityNotificationManagerProvider = securityNotificationManagerProvider;
  }

  /**
   * Each provider's get is called exactly once per injection, so unscoped bindings give the
   * service fresh instances on every injectMembers call.
   */
  @Override
  public void injectMembers(MailFirebaseMessagingService instance) {
    // None of these setters reads another field, so each assignment is independent of the others.
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectMailRefresherProvider(instance, mailRefresherProvider.get());
    injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMessageNotificationBuilder(instance, messageNotificationBuilderProvider.get());
    injectSecurityNotificationManager(instance, securityNotificationManagerProvider.get());
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface and
   * not on this class.
   */
  public static MembersInjector<MailFirebaseMessagingService> create(
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailApplication> applicationProvider,
      Provider<MailRefresherProvider> mailRefresherProvider,
      Provider<PushProblemTracker> pushProblemTrackerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MessageNotificationBuilder> messageNotificationBuilderProvider,
      Provider<SecurityNotificationManager> securityNotificationManagerProvider) {
    return new MailFirebaseMessagingService_MembersInjector(folderRepositoryProvider, applicationProvider, mailRefresherProvider, pushProblemTrackerProvider, preferencesProvider, messageNotificationBuilderProvider, securityNotificationManagerProvider);
  }

  /**
   * Each static setter writes a package-visible field of the service directly, so those fields
   * cannot be private while this injector lives in the same package.
   */
  public static void injectFolderRepository(MailFirebaseMessagingService instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectApplication(MailFirebaseMessagingService instance,
      MailApplication application) {
    instance.application = application;
  }

  /**
   * The field written here is itself named mailRefresherProvider and holds a MailRefresherProvider
   * instance, not a Dagger provider.
   */
  public static void injectMailRefresherProvider(MailFirebaseMessagingService instance,
      MailRefresherProvider mailRefresherProvider) {
    instance.mailRefresherProvider = mailRefresherProvider;
  }

  public static void injectPushProblemTracker(MailFirebaseMessagingService instance,
      PushProblemTracker pushProblemTracker) {
    instance.pushProblemTracker = pushProblemTracker;
  }

  public static void injectPreferences(MailFirebaseMessagingService instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMessageNotificationBuilder(MailFirebaseMessagingService instance,
      MessageNotificationBuilder messageNotificationBuilder) {
    instance.messageNotificationBuilder = messageNotificationBuilder;
  }

  /**
   * Like the other setters, this performs no null check, so a null argument is stored as is.
   */
  public static void injectSecurityNotificationManager(MailFirebaseMessagingService instance,
      SecurityNotificationManager securityNotificationManager) {
    instance.securityNotificationManager = securityNotificationManager;
  }
}
