/*
 * Supplies an AccountDataCleaner to the Dagger object graph. It gathers twenty-five dependencies
 * from stored Provider objects and hands them to AccountCleanupModule.provideAccountDataCleaner.
 * create() is the only way to build an instance, and it stores the module and every provider
 * without calling any of them, so nothing is resolved until get() runs. get() pulls one value from
 * each provider and forwards them to the static provideAccountDataCleaner, which calls the module
 * and rejects a null result. Code that already holds resolved values can call that static method
 * directly.
 */
package com.meltarix.portal.injection.modules;

import androidx.core.app.NotificationManagerCompat;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.authentication.login.OAuth2LoginController;
import com.meltarix.portal.cleaning.AccountDataCleaner;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cleaning.AccountDeletionHelper;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.network.MobileContextCacheCleaner;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.preferences.CameraHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

/**
 * An empty ScopeMetadata means no scope applies, so nothing in this class keeps the cleaner
 * between calls. Every get() invokes the module method again, and whether the same object comes
 * back depends only on the module. The Named entry records that a dependency binding carries that
 * qualifier; a bare String such as the uuid can only be kept apart from other String bindings that
 * way.
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class AccountCleanupModule_ProvideAccountDataCleanerFactory implements Factory<AccountDataCleaner> {
  /**
   * Module instance whose provideAccountDataCleaner builds the result. create() passes it in, and
   * it is the receiver on every get(), so any state it holds is shared across all requests made
   * through this factory.
   */
  private final AccountCleanupModule module;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Resolved to a plain String on each get() and passed as the uuid argument. The type alone does
   * not say which String binding this is; the binding's qualifier is what selects it.
   */
  private final Provider<String> uuidProvider;

  /**
   * This field and the next each deliver a whole Set, and get() passes it on as returned. An empty
   * set is still a valid value, and the module decides what no holders or no tasks means. Their
   * element types are the types returned by the drafts and FedCM factories below.
   */
  private final Provider<Set<AccountDataHolder>> accountDataHoldersProvider;

  private final Provider<Set<CleanAccountData>> cleanAccountDataTasksProvider;

  private final Provider<PushManager> pushManagerProvider;

  private final Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

  private final Provider<NewsPreferenceManager> newsPreferenceManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private final Provider<NotificationChannelManager> notificationChannelManagerProvider;

  private final Provider<OAuth2LoginController> oAuth2LoginControllerProvider;

  /**
   * Supplies the same type that AccountCleanupModule_ProvideAccountDeletionHelperFactory returns,
   * so the cleaner can receive a helper built by the same module.
   */
  private final Provider<AccountDeletionHelper> accountDeletionHelperProvider;

  /**
   * Provides the Enqueuer nested in AccountDataCleanerPostWorker, not the worker itself.
   */
  private final Provider<AccountDataCleanerPostWorker.Enqueuer> accountDataCleanerPostWorkerEnqueuerProvider;

  private final Provider<IdentityRepo> identityRepoProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<VirtualFolderRepository> virtualFolderRepositoryProvider;

  private final Provider<MailRepository> mailRepositoryProvider;

  private final Provider<AttachmentRepository> attachmentRepositoryProvider;

  private final Provider<InboxAdDao> inboxAdDaoProvider;

  private final Provider<SecurityPushSubscriber> securityPushSubscriberProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<MobileContextCacheCleaner> mobileContextCacheCleanerProvider;

  private final Provider<CameraHelper> cameraHelperProvider;

  /**
   * A Provider whose value is itself a NetworkCommunicatorProvider. Calling get() on it yields
   * that object, which is passed on as is, without anything further being requested from it.
   */
  private final Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider;

  /**
   * Private so that create() is the only entry point. It only assigns fields and calls no
   * provider, so building the factory does no work, and a problem with any dependency shows up
   * only when get() runs.
   */
  private AccountCleanupModule_ProvideAccountDataCleanerFactory(AccountCleanupModule module,
      Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider, Provider<String> uuidProvider,
      Provider<Set<AccountDataHolder>> accountDataHoldersProvider,
      Provider<Set<CleanAccountData>> cleanAccountDataTasksProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<OAuth2LoginController> oAuth2LoginControllerProvider,
      Provider<AccountDeletionHelper> accountDeletionHelperProvider,
      Provider<AccountDataCleanerPostWorker.Enqueuer> accountDataCleanerPostWorkerEnqueuerProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<MobileContextCacheCleaner> mobileContextCacheCleanerProvider,
      Provider<CameraHelper> cameraHelperProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider) {
    // Each argument lands in the field of the same name. All twenty-five Provider fields have
    // distinct type arguments, so assigning a provider to the wrong field would not compile.
    this.module = module;
    this.mailApplicationProvider = mailApplicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.uuidProvider = uuidProvider;
    this.accountDataHoldersProvider = accountDataHoldersProvider;
    this.cleanAccountDataTasksProvider = cleanAccountDataTasksProvider;
    this.pushManagerProvider = pushManagerProvider;
    this.newsPushAccountManagerProvider = newsPushAccountManagerProvider;
    this.newsPreferenceManagerProvider = newsPreferenceManagerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    this.notificationChannelManagerProvider = notificationChannelManagerProvider;
    this.oAuth2LoginControllerProvider = oAuth2LoginControllerProvider;
    this.accountDeletionHelperProvider = accountDeletionHelperProvider;
    this.accountDataCleanerPostWorkerEnqueuerProvider = accountDataCleanerPostWorkerEnqueuerProvider;
    this.identityRepoProvider = identityRepoProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.virtualFolderRepositoryProvider = virtualFolderRepositoryProvider;
    this.mailRepositoryProvider = mailRepositoryProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.inboxAdDaoProvider = inboxAdDaoProvider;
    this.securityPushSubscriberProvider = securityPushSubscriberProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.mobileContextCacheCleanerProvider = mobileContextCacheCleanerProvider;
    this.cameraHelperProvider = cameraHelperProvider;
    this.networkCommunicatorProviderProvider = networkCommunicatorProviderProvider;
  }

  /**
   * If any provider throws, the exception leaves get() before the module is reached, and no
   * cleaner is produced. A null from the module surfaces as the NullPointerException raised by
   * checkNotNullFromProvides rather than as a null return.
   */
  @Override
  public AccountDataCleaner get() {
    // All twenty-five providers are resolved eagerly in argument order before the module is
    // called, so any of them that fails or is expensive does so on each request. The argument
    // order must match the module method's parameter list exactly; several neighbouring parameters
    // have distinct types, but a reorder of same-typed ones would compile and misroute values.
    return provideAccountDataCleaner(module, mailApplicationProvider.get(), preferencesProvider.get(), uuidProvider.get(), accountDataHoldersProvider.get(), cleanAccountDataTasksProvider.get(), pushManagerProvider.get(), newsPushAccountManagerProvider.get(), newsPreferenceManagerProvider.get(), notificationManagerCompatProvider.get(), notificationChannelManagerProvider.get(), oAuth2LoginControllerProvider.get(), accountDeletionHelperProvider.get(), accountDataCleanerPostWorkerEnqueuerProvider.get(), identityRepoProvider.get(), folderRepositoryProvider.get(), virtualFolderRepositoryProvider.get(), mailRepositoryProvider.get(), attachmentRepositoryProvider.get(), inboxAdDaoProvider.get(), securityPushSubscriberProvider.get(), crashManagerProvider.get(), accountAvatarRepositoryProvider.get(), mobileContextCacheCleanerProvider.get(), cameraHelperProvider.get(), networkCommunicatorProviderProvider.get());
  }

  /**
   * Entry point used to build this factory: it wraps the given module and providers and resolves
   * none of them.
   */
  public static AccountCleanupModule_ProvideAccountDataCleanerFactory create(
      AccountCleanupModule module, Provider<MailApplication> mailApplicationProvider,
      Provider<Preferences> preferencesProvider, Provider<String> uuidProvider,
      Provider<Set<AccountDataHolder>> accountDataHoldersProvider,
      Provider<Set<CleanAccountData>> cleanAccountDataTasksProvider,
      Provider<PushManager> pushManagerProvider,
      Provider<NewsPushAccountManager> newsPushAccountManagerProvider,
      Provider<NewsPreferenceManager> newsPreferenceManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerCompatProvider,
      Provider<NotificationChannelManager> notificationChannelManagerProvider,
      Provider<OAuth2LoginController> oAuth2LoginControllerProvider,
      Provider<AccountDeletionHelper> accountDeletionHelperProvider,
      Provider<AccountDataCleanerPostWorker.Enqueuer> accountDataCleanerPostWorkerEnqueuerProvider,
      Provider<IdentityRepo> identityRepoProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<VirtualFolderRepository> virtualFolderRepositoryProvider,
      Provider<MailRepository> mailRepositoryProvider,
      Provider<AttachmentRepository> attachmentRepositoryProvider,
      Provider<InboxAdDao> inboxAdDaoProvider,
      Provider<SecurityPushSubscriber> securityPushSubscriberProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<MobileContextCacheCleaner> mobileContextCacheCleanerProvider,
      Provider<CameraHelper> cameraHelperProvider,
      Provider<NetworkCommunicatorProvider> networkCommunicatorProviderProvider) {
    // The twenty-six arguments are forwarded in the constructor's order, with the module first and
    // then the providers.
    return new AccountCleanupModule_ProvideAccountDataCleanerFactory(module, mailApplicationProvider, preferencesProvider, uuidProvider, accountDataHoldersProvider, cleanAccountDataTasksProvider, pushManagerProvider, newsPushAccountManagerProvider, newsPreferenceManagerProvider, notificationManagerCompatProvider, notificationChannelManagerProvider, oAuth2LoginControllerProvider, accountDeletionHelperProvider, accountDataCleanerPostWorkerEnqueuerProvider, identityRepoProvider, folderRepositoryProvider, virtualFolderRepositoryProvider, mailRepositoryProvider, attachmentRepositoryProvider, inboxAdDaoProvider, securityPushSubscriberProvider, crashManagerProvider, accountAvatarRepositoryProvider, mobileContextCacheCleanerProvider, cameraHelperProvider, networkCommunicatorProviderProvider);
  }

  /**
   * Static so that a cleaner can be built without a factory instance from values that are already
   * resolved; get() is one such caller.
   */
  public static AccountDataCleaner provideAccountDataCleaner(AccountCleanupModule instance,
      MailApplication mailApplication, Preferences preferences, String uuid,
      Set<AccountDataHolder> accountDataHolders,
      Set<CleanAccountData> cleanAccountDataTasks, PushManager pushManager,
      NewsPushAccountManager newsPushAccountManager, NewsPreferenceManager newsPreferenceManager,
      NotificationManagerCompat notificationManagerCompat,
      NotificationChannelManager notificationChannelManager,
      OAuth2LoginController oAuth2LoginController, AccountDeletionHelper accountDeletionHelper,
      AccountDataCleanerPostWorker.Enqueuer accountDataCleanerPostWorkerEnqueuer,
      IdentityRepo identityRepo, FolderRepository folderRepository,
      VirtualFolderRepository virtualFolderRepository, MailRepository mailRepository,
      AttachmentRepository attachmentRepository, InboxAdDao inboxAdDao,
      SecurityPushSubscriber securityPushSubscriber, CrashManager crashManager,
      AccountAvatarRepository accountAvatarRepository,
      MobileContextCacheCleaner mobileContextCacheCleaner, CameraHelper cameraHelper,
      NetworkCommunicatorProvider networkCommunicatorProvider) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException otherwise, so callers of this method never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountDataCleaner(mailApplication, preferences, uuid, accountDataHolders, cleanAccountDataTasks, pushManager, newsPushAccountManager, newsPreferenceManager, notificationManagerCompat, notificationChannelManager, oAuth2LoginController, accountDeletionHelper, accountDataCleanerPostWorkerEnqueuer, identityRepo, folderRepository, virtualFolderRepository, mailRepository, attachmentRepository, inboxAdDao, securityPushSubscriber, crashManager, accountAvatarRepository, mobileContextCacheCleaner, cameraHelper, networkCommunicatorProvider));
  }
}
