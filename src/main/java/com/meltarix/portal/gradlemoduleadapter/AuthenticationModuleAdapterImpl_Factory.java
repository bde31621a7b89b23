/*
 * Builds AuthenticationModuleAdapterImpl objects from seventeen providers that the factory holds.
 * The static create method captures the providers. Each get() turns them into constructor
 * arguments and hands them to newInstance, which calls the constructor directly. Thirteen
 * dependencies are fetched eagerly at that moment, while four are passed as Lazy wrappers and are
 * resolved only when the adapter first uses them. The factory keeps no other state and does not
 * cache, so each get() yields a new adapter.
 */
package com.meltarix.portal.gradlemoduleadapter;

import com.meltarix.DavSyncInitializer;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier metadata are empty: the factory resolves every dependency by type alone
 * and keeps no instance between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthenticationModuleAdapterImpl_Factory implements Factory<AuthenticationModuleAdapterImpl> {
  // All seventeen provider fields are assigned once in the constructor and only read in get().
  // Their declaration order matches the constructor and create parameters.
  private final Provider<MailApplication> applicationProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  // This provider, and the ones for the security push subscriber, the folder tree refresher and
  // the notification channel manager, are never called in get(). They are wrapped in
  // DoubleCheck.lazy instead, so creating the adapter does not build them.
  private final Provider<IdentityRepo> identityRepoProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<SecurityPushSubscriber> securityPushSubscriberProvider;

  private final Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider;

  private final Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

  private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider;

  private final Provider<MailAppMonProxy> appMonProxyProvider;

  private final Provider<FirebaseHelper> firebaseHelperProvider;

  private final Provider<CommandsHelper> commandsHelperProvider;

  private final Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider;

  private final Provider<DavSyncInitializer> davSyncInitializerProvider;

  // The constructor is private so that create is the only way to obtain a factory. Adding a
  // dependency means adding it here, in create, in newInstance and in get() at the same position.
  private AuthenticationModuleAdapterImpl_Factory(
      Provider<MailApplication> applicationProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<FirebaseHelper> firebaseHelperProvider,
      Provider<CommandsHelper> commandsHelperProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<DavSyncInitializer> davSyncInitializerProvider) {
    // Only references are stored here; no provider is invoked, so building the factory does not
    // create any dependency.
    this.applicationProvider = applicationProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.userActionServiceHelperProvider = userActionServiceHelperProvider;
    this.securityPushSubscriberProvider = securityPushSubscriberProvider;
    this.mailFolderTreeRefresherProvider = mailFolderTreeRefresherProvider;
    this.navigationDrawerManagerProvider = navigationDrawerManagerProvider;
    this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.obfuscatedUserIdWorkerEnqueuerProvider = obfuscatedUserIdWorkerEnqueuerProvider;
    this.appMonProxyProvider = appMonProxyProvider;
    this.firebaseHelperProvider = firebaseHelperProvider;
    this.commandsHelperProvider = commandsHelperProvider;
    this.jsonAuthorityConfigFactoryFactoryProvider = jsonAuthorityConfigFactoryFactoryProvider;
    this.davSyncInitializerProvider = davSyncInitializerProvider;
  }

  // Java evaluates the arguments left to right, so the eager providers are called in parameter
  // order. If one throws, the later ones are never reached and no adapter is built.
  @Override
  public AuthenticationModuleAdapterImpl get() {
    // For example, identityRepoProvider becomes a DoubleCheck whose first get() calls the provider
    // and caches the result for later calls. By contrast, crashManagerProvider.get() runs right
    // here, before the adapter exists.
    return newInstance(applicationProvider.get(), crashManagerProvider.get(), playStoreAvailabilityHelperProvider.get(), DoubleCheck.lazy(identityRepoProvider), userActionServiceHelperProvider.get(), DoubleCheck.lazy(securityPushSubscriberProvider), DoubleCheck.lazy(mailFolderTreeRefresherProvider), navigationDrawerManagerProvider.get(), persistentCommandEnqueuerProvider.get(), folderRepositoryProvider.get(), DoubleCheck.lazy(notificationChannelManagerProvider), obfuscatedUserIdWorkerEnqueuerProvider.get(), appMonProxyProvider.get(), firebaseHelperProvider.get(), commandsHelperProvider.get(), jsonAuthorityConfigFactoryFactoryProvider.get(), davSyncInitializerProvider.get());
  }

  // This method only forwards to the private constructor, with the same parameter order, so a new
  // factory object is made on every call.
  public static AuthenticationModuleAdapterImpl_Factory create(
      Provider<MailApplication> applicationProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<MailFolderTreeRefresher> mailFolderTreeRefresherProvider,
      Provider<NavigationDrawerManager> navigationDrawerManagerProvider,
      Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<ObfuscatedUserIdWorker.Enqueuer> obfuscatedUserIdWorkerEnqueuerProvider,
      Provider<MailAppMonProxy> appMonProxyProvider,
      Provider<FirebaseHelper> firebaseHelperProvider,
      Provider<CommandsHelper> commandsHelperProvider,
      Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider,
      Provider<DavSyncInitializer> davSyncInitializerProvider) {
    // The argument order must match the constructor exactly. Because the types are mostly
    // distinct, a misplaced argument usually fails to compile rather than wiring the wrong object.
    return new AuthenticationModuleAdapterImpl_Factory(applicationProvider, crashManagerProvider, playStoreAvailabilityHelperProvider, identityRepoProvider, userActionServiceHelperProvider, securityPushSubscriberProvider, mailFolderTreeRefresherProvider, navigationDrawerManagerProvider, persistentCommandEnqueuerProvider, folderRepositoryProvider, notificationChannelManagerProvider, obfuscatedUserIdWorkerEnqueuerProvider, appMonProxyProvider, firebaseHelperProvider, commandsHelperProvider, jsonAuthorityConfigFactoryFactoryProvider, davSyncInitializerProvider);
  }

  // This method takes values that are already resolved, so an adapter can be built without any
  // providers. The four Lazy parameters must still be given as Lazy objects, which keeps their
  // deferred creation.
  public static AuthenticationModuleAdapterImpl newInstance(MailApplication application,
      CrashManager crashManager, PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      Lazy<IdentityRepo> identityRepo, UserActionServiceHelper userActionServiceHelper,
      Lazy<SecurityPushSubscriber> securityPushSubscriber,
      Lazy<MailFolderTreeRefresher> mailFolderTreeRefresher,
      NavigationDrawerManager navigationDrawerManager,
      PersistentCommandEnqueuer persistentCommandEnqueuer, FolderRepository folderRepository,
      Lazy<NotificationChannelManager> notificationChannelManager,
      ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer, MailAppMonProxy appMonProxy,
      FirebaseHelper firebaseHelper, CommandsHelper commandsHelper,
      JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory,
      DavSyncInitializer davSyncInitializer) {
    // This calls the adapter's constructor with no extra logic. Any checks on these arguments
    // happen inside AuthenticationModuleAdapterImpl, not in the factory.
    return new AuthenticationModuleAdapterImpl(application, crashManager, playStoreAvailabilityHelper, identityRepo, userActionServiceHelper, securityPushSubscriber, mailFolderTreeRefresher, navigationDrawerManager, persistentCommandEnqueuer, folderRepository, notificationChannelManager, obfuscatedUserIdWorkerEnqueuer, appMonProxy, firebaseHelper, commandsHelper, jsonAuthorityConfigFactoryFactory, davSyncInitializer);
  }
}
