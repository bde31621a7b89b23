/*
 * Fills the fifteen dependency fields of a FileModule that already exists, for Dagger's
 * members-injection path. The static create method takes one Provider per dependency and stores
 * them. injectMembers then asks each provider for a value and hands it to the matching public
 * static inject method, which writes one field. Those static methods also work on their own, so
 * other code can set a single field without a full injector. Providers are read when injection
 * runs, not at creation, so one injector can fill many modules, and each fill sees whatever the
 * providers return at that moment.
 */
package com.meltarix.portal.android.onlinestorage.modules;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.advertising.attentionmessage.AttentionMessagesManager;
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer;
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences;
import com.meltarix.portal.android.onlinestorage.documentsprovider.CloudDocumentsProviderEnabler;
import com.meltarix.portal.android.onlinestorage.inapppurchase.CloudIapConfigProvider;
import com.meltarix.portal.android.onlinestorage.inapppurchase.ObfuscatedIapUserIdWorker;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadModuleFeature;
import com.meltarix.portal.android.onlinestorage.notifications.ModuleNotificationManager;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler;
import com.meltarix.portal.android.onlinestorage.push.CloudPush;
import com.meltarix.portal.android.onlinestorage.push.PushMessageHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FileModule_MembersInjector implements MembersInjector<FileModule> {
  /**
   * There is one provider per FileModule field. Each is final and set once in the constructor, and
   * none is read until injectMembers runs.
   */
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<ModuleNotificationManager> moduleNotificationManagerProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<CloudPush> cloudPushProvider;

  private final Provider<AttentionMessagesManager> attentionMessagesManagerProvider;

  private final Provider<SystemUpdateMigrator> systemUpdateMigratorProvider;

  /**
   * Unlike its siblings, this field has no extra Provider suffix. It is still a Provider, whose
   * get() yields a CloudIapConfigProvider that then goes into the module field of the same name.
   */
  private final Provider<CloudIapConfigProvider> cloudIapConfigProvider;

  private final Provider<ObfuscatedIapUserIdWorker.Enqueuer>
      obfuscatedIapUserIdWorkerEnqueuerProvider;

  private final Provider<Android11PermissionsMigrator> android11PermissionsMigratorProvider;

  private final Provider<AppSettingsPreferences> appSettingsPreferencesProvider;

  private final Provider<AutoUploadModuleFeature> autoUploadModuleFeatureProvider;

  private final Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider;

  private final Provider<LocalPclEnqueuer> localPclEnqueuerProvider;

  private final Provider<AutoUploadEnabler> autoUploadEnablerProvider;

  /**
   * The constructor is private, so create is the only way to build an injector. The parameter
   * order here is the order create passes its arguments. All fifteen type arguments differ, so a
   * mismatch would not compile.
   */
  private FileModule_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ModuleNotificationManager> moduleNotificationManagerProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<CloudPush> cloudPushProvider,
      Provider<AttentionMessagesManager> attentionMessagesManagerProvider,
      Provider<SystemUpdateMigrator> systemUpdateMigratorProvider,
      Provider<CloudIapConfigProvider> cloudIapConfigProvider,
      Provider<ObfuscatedIapUserIdWorker.Enqueuer> obfuscatedIapUserIdWorkerEnqueuerProvider,
      Provider<Android11PermissionsMigrator> android11PermissionsMigratorProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<AutoUploadModuleFeature> autoUploadModuleFeatureProvider,
      Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider,
      Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider) {
    // Nothing is null-checked. A null provider is stored as is and fails with a
    // NullPointerException only when injectMembers calls get() on it.
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.moduleNotificationManagerProvider = moduleNotificationManagerProvider;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.cloudPushProvider = cloudPushProvider;
    this.attentionMessagesManagerProvider = attentionMessagesManagerProvider;
    this.systemUpdateMigratorProvider = systemUpdateMigratorProvider;
    this.cloudIapConfigProvider = cloudIapConfigProvider;
    this.obfuscatedIapUserIdWorkerEnqueuerProvider = obfuscatedIapUserIdWorkerEnqueuerProvider;
    this.android11PermissionsMigratorProvider = android11PermissionsMigratorProvider;
    this.appSettingsPreferencesProvider = appSettingsPreferencesProvider;
    this.autoUploadModuleFeatureProvider = autoUploadModuleFeatureProvider;
    this.cloudDocumentsProviderEnablerProvider = cloudDocumentsProviderEnablerProvider;
    this.localPclEnqueuerProvider = localPclEnqueuerProvider;
    this.autoUploadEnablerProvider = autoUploadEnablerProvider;
  }

  /**
   * Pulls one value from each provider and writes it into the module in field-declaration order.
   * If instance is null, the first provider's get() still runs, because arguments are evaluated
   * first, and then the first field write throws a NullPointerException. If any get() throws, the
   * fields written before it keep their new values and the later ones keep their old ones, so a
   * module can be left partly injected.
   */
  @Override
  public void injectMembers(FileModule instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectModuleNotificationManager(instance, moduleNotificationManagerProvider.get());
    injectPushMessageHandler(instance, pushMessageHandlerProvider.get());
    injectCloudPush(instance, cloudPushProvider.get());
    injectAttentionMessagesManager(instance, attentionMessagesManagerProvider.get());
    // Whether this returns a shared or a fresh SystemUpdateMigrator depends on the provider passed
    // to create. SystemUpdateMigrator_Factory in this package, for one, builds a new migrator from
    // its own two providers on every get().
    injectSystemUpdateMigrator(instance, systemUpdateMigratorProvider.get());
    injectCloudIapConfigProvider(instance, cloudIapConfigProvider.get());
    injectObfuscatedIapUserIdWorkerEnqueuer(
        instance, obfuscatedIapUserIdWorkerEnqueuerProvider.get());
    injectAndroid11PermissionsMigrator(instance, android11PermissionsMigratorProvider.get());
    injectAppSettingsPreferences(instance, appSettingsPreferencesProvider.get());
    injectAutoUploadModuleFeature(instance, autoUploadModuleFeatureProvider.get());
    injectCloudDocumentsProviderEnabler(instance, cloudDocumentsProviderEnablerProvider.get());
    injectLocalPclEnqueuer(instance, localPclEnqueuerProvider.get());
    // This is the last write. Once it returns, all fifteen fields have been replaced, including
    // any that already held a value.
    injectAutoUploadEnabler(instance, autoUploadEnablerProvider.get());
  }

  /**
   * Static entry point that wraps the fifteen providers in a new injector. It neither calls get()
   * nor checks for null, so no dependency is created or validated here.
   */
  public static MembersInjector<FileModule> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<ModuleNotificationManager> moduleNotificationManagerProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<CloudPush> cloudPushProvider,
      Provider<AttentionMessagesManager> attentionMessagesManagerProvider,
      Provider<SystemUpdateMigrator> systemUpdateMigratorProvider,
      Provider<CloudIapConfigProvider> cloudIapConfigProvider,
      Provider<ObfuscatedIapUserIdWorker.Enqueuer> obfuscatedIapUserIdWorkerEnqueuerProvider,
      Provider<Android11PermissionsMigrator> android11PermissionsMigratorProvider,
      Provider<AppSettingsPreferences> appSettingsPreferencesProvider,
      Provider<AutoUploadModuleFeature> autoUploadModuleFeatureProvider,
      Provider<CloudDocumentsProviderEnabler> cloudDocumentsProviderEnablerProvider,
      Provider<LocalPclEnqueuer> localPclEnqueuerProvider,
      Provider<AutoUploadEnabler> autoUploadEnablerProvider) {
    // Passes the arguments straight through, in the order the constructor declares them.
    return new FileModule_MembersInjector(
        onlineStorageAccountManagerProvider,
        autoUploadManagerProvider,
        moduleNotificationManagerProvider,
        pushMessageHandlerProvider,
        cloudPushProvider,
        attentionMessagesManagerProvider,
        systemUpdateMigratorProvider,
        cloudIapConfigProvider,
        obfuscatedIapUserIdWorkerEnqueuerProvider,
        android11PermissionsMigratorProvider,
        appSettingsPreferencesProvider,
        autoUploadModuleFeatureProvider,
        cloudDocumentsProviderEnablerProvider,
        localPclEnqueuerProvider,
        autoUploadEnablerProvider);
  }

  /**
   * Writes one field directly, so FileModule's field must be visible to this package. There is no
   * null check, so passing null clears the field. Each static inject method below has the same
   * shape and can be called on its own, for example in a test, to set one dependency.
   */
  public static void injectOnlineStorageAccountManager(
      FileModule instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectAutoUploadManager(
      FileModule instance, AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  public static void injectModuleNotificationManager(
      FileModule instance, ModuleNotificationManager moduleNotificationManager) {
    instance.moduleNotificationManager = moduleNotificationManager;
  }

  public static void injectPushMessageHandler(
      FileModule instance, PushMessageHandler pushMessageHandler) {
    instance.pushMessageHandler = pushMessageHandler;
  }

  public static void injectCloudPush(FileModule instance, CloudPush cloudPush) {
    instance.cloudPush = cloudPush;
  }

  public static void injectAttentionMessagesManager(
      FileModule instance, AttentionMessagesManager attentionMessagesManager) {
    instance.attentionMessagesManager = attentionMessagesManager;
  }

  public static void injectSystemUpdateMigrator(
      FileModule instance, SystemUpdateMigrator systemUpdateMigrator) {
    instance.systemUpdateMigrator = systemUpdateMigrator;
  }

  /**
   * The parameter is the CloudIapConfigProvider value itself, not a Provider, even though the name
   * ends in Provider.
   */
  public static void injectCloudIapConfigProvider(
      FileModule instance, CloudIapConfigProvider cloudIapConfigProvider) {
    instance.cloudIapConfigProvider = cloudIapConfigProvider;
  }

  public static void injectObfuscatedIapUserIdWorkerEnqueuer(
      FileModule instance, ObfuscatedIapUserIdWorker.Enqueuer obfuscatedIapUserIdWorkerEnqueuer) {
    instance.obfuscatedIapUserIdWorkerEnqueuer = obfuscatedIapUserIdWorkerEnqueuer;
  }

  public static void injectAndroid11PermissionsMigrator(
      FileModule instance, Android11PermissionsMigrator android11PermissionsMigrator) {
    instance.android11PermissionsMigrator = android11PermissionsMigrator;
  }

  public static void injectAppSettingsPreferences(
      FileModule instance, AppSettingsPreferences appSettingsPreferences) {
    instance.appSettingsPreferences = appSettingsPreferences;
  }

  public static void injectAutoUploadModuleFeature(
      FileModule instance, AutoUploadModuleFeature autoUploadModuleFeature) {
    instance.autoUploadModuleFeature = autoUploadModuleFeature;
  }

  public static void injectCloudDocumentsProviderEnabler(
      FileModule instance, CloudDocumentsProviderEnabler cloudDocumentsProviderEnabler) {
    instance.cloudDocumentsProviderEnabler = cloudDocumentsProviderEnabler;
  }

  public static void injectLocalPclEnqueuer(
      FileModule instance, LocalPclEnqueuer localPclEnqueuer) {
    instance.localPclEnqueuer = localPclEnqueuer;
  }

  public static void injectAutoUploadEnabler(
      FileModule instance, AutoUploadEnabler autoUploadEnabler) {
    // Any value already in the field is overwritten without being read, so calling injectMembers
    // twice simply replaces all fifteen references.
    instance.autoUploadEnabler = autoUploadEnabler;
  }
}
