/*
 * Fills the dependency fields of an AutouploadPreferencesPresenter after it has been constructed,
 * as a Dagger members injector. The constructor stores eleven providers. injectMembers then calls
 * get() on each one in a fixed order and hands the result to a matching static inject method,
 * which assigns one non-private field of the presenter. Nothing is cached between calls, so each
 * injectMembers call asks every provider again. Whether that yields a new object or a shared one
 * depends on how each binding is scoped.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import android.content.Context;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The QualifierMetadata lists no qualifiers, so each field is matched to its binding by type
 * alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class AutouploadPreferencesPresenter_MembersInjector implements MembersInjector<AutouploadPreferencesPresenter> {
  /**
   * Each provider is final and set exactly once by the constructor. The injector never replaces
   * them, so one injector can populate many presenter instances.
   */
  private final Provider<AutoUploadManager> managerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  /**
   * Supplies a BackupFolderHelperTools even though both this provider and the target field are
   * named backupInitializer; the type, not the name, decides what is injected.
   */
  private final Provider<BackupFolderHelperTools> backupInitializerProvider;

  private final Provider<LocalPclEnqueuer> localPclEnqueuerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider;

  private final Provider<BackupNotificationManager> backupNotificationManagerProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created until
   * injectMembers runs; create passes them in this same order.
   */
  public AutouploadPreferencesPresenter_MembersInjector(Provider<AutoUploadManager> managerProvider,
                                                        Provider<AndroidPermissions> androidPermissionsProvider,
                                                        Provider<Tracker> trackerProvider,
                                                        Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
                                                        Provider<Context> contextProvider,
                                                        Provider<AutoUploadEnabler> autoUploadEnablerProvider,
                                                        Provider<BackupFolderHelperTools> backupInitializerProvider,
                                                        Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
                                                        Provider<CustomTabsLauncher> customTabsLauncherProvider,
                                                        Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
                                                        Provider<BackupNotificationManager> backupNotificationManagerProvider) {

    this.managerProvider = managerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.trackerProvider = trackerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contextProvider = contextProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
    this.backupInitializerProvider = backupInitializerProvider;
    this.localPclEnqueuerProvider = localPclEnqueuerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.autoBackupAdvertisingProvider = autoBackupAdvertisingProvider;
    this.backupNotificationManagerProvider = backupNotificationManagerProvider;
  }

  /**
   * Forwards its eleven providers unchanged and in the same positional order to the constructor.
   * Every provider type here differs from the others, so passing two arguments in swapped
   * positions fails to compile rather than injecting the wrong object.
   */
  public static MembersInjector<AutouploadPreferencesPresenter> create(
      Provider<AutoUploadManager> managerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider, Provider<Tracker> trackerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<Context> contextProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider,
      Provider<BackupFolderHelperTools> backupInitializerProvider,
      Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<AutoBackupAdvertising> autoBackupAdvertisingProvider,
      Provider<BackupNotificationManager> backupNotificationManagerProvider) {
    return new AutouploadPreferencesPresenter_MembersInjector(managerProvider, androidPermissionsProvider, trackerProvider, onlineStorageAccountManagerProvider, contextProvider, autoUploadEnablerProvider, backupInitializerProvider, localPclEnqueuerProvider, customTabsLauncherProvider, autoBackupAdvertisingProvider, backupNotificationManagerProvider);
  }

  /**
   * Runs the eleven assignments in declaration order, with each provider's get() called right
   * before its write. If a get() throws, the fields before it are already set and the rest are
   * left untouched, leaving the presenter partly injected.
   */
  @Override
  public void injectMembers(AutouploadPreferencesPresenter instance) {
    // No null check is made: whatever a provider returns, null included, is written straight into
    // the field.
    injectManager(instance, managerProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectContext(instance, contextProvider.get());
    injectAutoUploadEnabler(instance, autoUploadEnablerProvider.get());
    injectBackupInitializer(instance, backupInitializerProvider.get());
    injectLocalPclEnqueuer(instance, localPclEnqueuerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectAutoBackupAdvertising(instance, autoBackupAdvertisingProvider.get());
    injectBackupNotificationManager(instance, backupNotificationManagerProvider.get());
  }

  /**
   * Public and static, so a caller can set this single field without building an injector. The
   * InjectedFieldSignature string names the exact field it writes, and the direct assignment only
   * compiles because that field is not private.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.manager")
  public static void injectManager(AutouploadPreferencesPresenter instance,
      AutoUploadManager manager) {
    instance.manager = manager;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.androidPermissions")
  public static void injectAndroidPermissions(AutouploadPreferencesPresenter instance,
      AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.tracker")
  public static void injectTracker(AutouploadPreferencesPresenter instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.onlineStorageAccountManager")
  public static void injectOnlineStorageAccountManager(
      AutouploadPreferencesPresenter instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  /**
   * The Context stored here is whichever one the Context provider yields; this injector does not
   * choose between kinds of context.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.context")
  public static void injectContext(AutouploadPreferencesPresenter instance, Context context) {
    instance.context = context;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.autoUploadEnabler")
  public static void injectAutoUploadEnabler(AutouploadPreferencesPresenter instance,
      AutoUploadEnabler autoUploadEnabler) {
    instance.autoUploadEnabler = autoUploadEnabler;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.backupInitializer")
  public static void injectBackupInitializer(AutouploadPreferencesPresenter instance,
      BackupFolderHelperTools backupInitializer) {
    instance.backupInitializer = backupInitializer;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.localPclEnqueuer")
  public static void injectLocalPclEnqueuer(AutouploadPreferencesPresenter instance,
      LocalPclEnqueuer localPclEnqueuer) {
    instance.localPclEnqueuer = localPclEnqueuer;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.customTabsLauncher")
  public static void injectCustomTabsLauncher(AutouploadPreferencesPresenter instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.autoBackupAdvertising")
  public static void injectAutoBackupAdvertising(AutouploadPreferencesPresenter instance,
      AutoBackupAdvertising autoBackupAdvertising) {
    instance.autoBackupAdvertising = autoBackupAdvertising;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutouploadPreferencesPresenter.backupNotificationManager")
  public static void injectBackupNotificationManager(AutouploadPreferencesPresenter instance,
      BackupNotificationManager backupNotificationManager) {
    // This is the last of the eleven writes. Adding a presenter dependency means adding a provider
    // field, a constructor and create parameter, a line in injectMembers and a method like this
    // one, all in the same position.
    instance.backupNotificationManager = backupNotificationManager;
  }
}
