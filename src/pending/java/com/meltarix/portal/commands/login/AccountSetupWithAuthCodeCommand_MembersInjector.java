/*
 * Dagger members injector for AccountSetupWithAuthCodeCommand. It keeps a Provider for each of the
 * command's ten @Inject fields, and injectMembers takes one value from each and writes it into the
 * matching field through the static setters. Those setters are plain assignments and can also be
 * used alone. Apart from the added CrashManager provider, which the command uses for its
 * breadcrumb, it matches the password command's injector.
 */
package com.meltarix.portal.commands.login;

import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupWithAuthCodeCommand_MembersInjector implements MembersInjector<AccountSetupWithAuthCodeCommand> {
  /**
   * Providers are held instead of values, so each injectMembers call asks the bindings again;
   * whether instances are shared between commands depends on their scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<AccountTypeDetector> accountTypeDetectorProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  /**
   * Present only in this injector; the auth-code command gets its crash manager by injection
   * instead of looking it up from the application component.
   */
  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<MailAppMonProxy> appMonProvider;

  private final Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider;

  /**
   * Parameter order follows the command's field order and must stay in step with the create
   * factory below.
   */
  public AccountSetupWithAuthCodeCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<MailApplication> applicationProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<CrashManager> crashManagerProvider, Provider<MailAppMonProxy> appMonProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.accountTypeDetectorProvider = accountTypeDetectorProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.appMonProvider = appMonProvider;
    this.obfuscatedUserIdWorkerEnqueuerProvider = obfuscatedUserIdWorkerEnqueuerProvider;
  }

  /**
   * Only wraps the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<AccountSetupWithAuthCodeCommand> create(
      Provider<Context> contextProvider, Provider<MailApplication> applicationProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<CrashManager> crashManagerProvider, Provider<MailAppMonProxy> appMonProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider) {
    return new AccountSetupWithAuthCodeCommand_MembersInjector(contextProvider, applicationProvider, accountTypeDetectorProvider, persistentCommandEnqueuerProvider, notificationChannelManagerProvider, preferencesProvider, folderRepositoryProvider, crashManagerProvider, appMonProvider, obfuscatedUserIdWorkerEnqueuerProvider);
  }

  @Override
  public void injectMembers(AccountSetupWithAuthCodeCommand instance) {
    // A provider that throws here stops injection partway and leaves the later fields null.
    injectContext(instance, contextProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAccountTypeDetector(instance, accountTypeDetectorProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectAppMon(instance, appMonProvider.get());
    injectObfuscatedUserIdWorkerEnqueuer(instance, obfuscatedUserIdWorkerEnqueuerProvider.get());
  }

  /**
   * Each setter overwrites its field with no null check, so calling one after injectMembers
   * replaces just that dependency.
   */
  public static void injectContext(AccountSetupWithAuthCodeCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectApplication(AccountSetupWithAuthCodeCommand instance,
      MailApplication application) {
    instance.application = application;
  }

  public static void injectAccountTypeDetector(AccountSetupWithAuthCodeCommand instance,
      AccountTypeDetector accountTypeDetector) {
    instance.accountTypeDetector = accountTypeDetector;
  }

  public static void injectPersistentCommandEnqueuer(AccountSetupWithAuthCodeCommand instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectNotificationChannelManager(AccountSetupWithAuthCodeCommand instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectPreferences(AccountSetupWithAuthCodeCommand instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFolderRepository(AccountSetupWithAuthCodeCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  /**
   * Sets the field that doCommand uses to record the start-of-login breadcrumb.
   */
  public static void injectCrashManager(AccountSetupWithAuthCodeCommand instance,
      CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectAppMon(AccountSetupWithAuthCodeCommand instance, MailAppMonProxy appMon) {
    instance.appMon = appMon;
  }

  public static void injectObfuscatedUserIdWorkerEnqueuer(
      AccountSetupWithAuthCodeCommand instance,
      ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer) {
    instance.obfuscatedUserIdWorkerEnqueuer = obfuscatedUserIdWorkerEnqueuer;
  }
}
