/*
 * Dagger members injector for AccountSetupCommand. It holds one Provider for each @Inject field,
 * and injectMembers copies a value from each provider into the matching field of the given
 * command. Each static inject method sets one field and can also be called alone. The command's
 * fields are package-private, so this class has to sit in the same package to assign them.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupCommand_MembersInjector implements MembersInjector<AccountSetupCommand> {
  /**
   * Providers are kept instead of values, so each injectMembers call fetches instances again;
   * whether those are shared between commands depends on how each binding is scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<AccountTypeDetector> accountTypeDetectorProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<MailAppMonProxy> appMonProvider;

  private final Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider;

  /**
   * Takes the providers in the command's field order. The create factory below passes them through
   * in the same order, so reordering parameters here needs the same change there.
   */
  public AccountSetupCommand_MembersInjector(Provider<Context> contextProvider,
      Provider<MailApplication> applicationProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailAppMonProxy> appMonProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider) {
    this.contextProvider = contextProvider;
    this.applicationProvider = applicationProvider;
    this.accountTypeDetectorProvider = accountTypeDetectorProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.appMonProvider = appMonProvider;
    this.obfuscatedUserIdWorkerEnqueuerProvider = obfuscatedUserIdWorkerEnqueuerProvider;
  }

  /**
   * Static factory that only wraps the providers; it fetches nothing until injectMembers runs.
   */
  public static MembersInjector<AccountSetupCommand> create(
      Provider<Context> contextProvider, Provider<MailApplication> applicationProvider,
      Provider<AccountTypeDetector> accountTypeDetectorProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<Preferences> preferencesProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailAppMonProxy> appMonProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider) {
    return new AccountSetupCommand_MembersInjector(contextProvider, applicationProvider, accountTypeDetectorProvider, persistentCommandEnqueuerProvider, notificationChannelManagerProvider, preferencesProvider, folderRepositoryProvider, appMonProvider, obfuscatedUserIdWorkerEnqueuerProvider);
  }

  @Override
  public void injectMembers(AccountSetupCommand instance) {
    // Every get() call happens here at injection time. If a provider throws, injection stops
    // partway and the fields after it stay null.
    injectContext(instance, contextProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectAccountTypeDetector(instance, accountTypeDetectorProvider.get());
    injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
    injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    injectAppMon(instance, appMonProvider.get());
    injectObfuscatedUserIdWorkerEnqueuer(instance, obfuscatedUserIdWorkerEnqueuerProvider.get());
  }

  /**
   * A plain field assignment with no null check; calling it again replaces the earlier value.
   */
  public static void injectContext(AccountSetupCommand instance, Context context) {
    instance.context = context;
  }

  public static void injectApplication(AccountSetupCommand instance, MailApplication application) {
    instance.application = application;
  }

  public static void injectAccountTypeDetector(AccountSetupCommand instance,
      AccountTypeDetector accountTypeDetector) {
    instance.accountTypeDetector = accountTypeDetector;
  }

  public static void injectPersistentCommandEnqueuer(AccountSetupCommand instance,
      PersistentCommandEnqueuer persistentCommandEnqueuer) {
    instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
  }

  public static void injectNotificationChannelManager(AccountSetupCommand instance,
      NotificationChannelManager notificationChannelManager) {
    instance.notificationChannelManager = notificationChannelManager;
  }

  public static void injectPreferences(AccountSetupCommand instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectFolderRepository(AccountSetupCommand instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  public static void injectAppMon(AccountSetupCommand instance, MailAppMonProxy appMon) {
    instance.appMon = appMon;
  }

  public static void injectObfuscatedUserIdWorkerEnqueuer(AccountSetupCommand instance,
      ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer) {
    instance.obfuscatedUserIdWorkerEnqueuer = obfuscatedUserIdWorkerEnqueuer;
  }
}
