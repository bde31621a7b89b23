/*
 * Fills the dependency fields of a MailListViewModelFactory that already exists, using Dagger's
 * MembersInjector contract rather than constructor injection. The constructor, or the static
 * create method, only stores 25 Provider references. Nothing is fetched from them at that point.
 * Each call to injectMembers then calls get() on every provider in a fixed order. It hands each
 * result to one public static setter, which writes one field of the target. Those setters can also
 * be called on their own, to set a single field without building the full injector.
 */
package com.meltarix.portal.ui.maillist.viewmodel;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.notifications.NotificationCanceler;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.view.EndlessScrollDecider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one Provider per injected field of MailListViewModelFactory and is immutable once built,
 * because every field is final and assigned exactly once in the constructor.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MailListViewModelFactory_MembersInjector implements MembersInjector<MailListViewModelFactory> {
  // Each field holds a Provider, not the dependency itself, so the real object is obtained only
  // when injectMembers runs. Injecting two factories calls get() twice on each provider; whether
  // both calls return the same object depends on how that provider is bound.
  private final Provider<Context> contextProvider;

  private final Provider<FolderProviderClient> folderProviderClientProvider;

  private final Provider<MailListProcessor> mailListProcessorProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UserActionServiceHelper> userActionServiceHelperProvider;

  private final Provider<EndlessScrollDecider> endlessScrollDeciderProvider;

  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<MailSyncer> mailSyncerProvider;

  private final Provider<AppMessageDispatcher> messageDispatcherProvider;

  private final Provider<FolderHelperWrapper> folderHelperWrapperProvider;

  private final Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

  private final Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

  private final Provider<DraftRepo> draftRepoProvider;

  // Unlike its neighbours, this field has no extra Provider suffix, although it still holds a
  // Provider whose get() returns a MailListActionProvider.
  private final Provider<MailListActionProvider> mailListActionProvider;

  private final Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<NotificationCanceler> notificationCancelerProvider;

  private final Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

  // The field and setter names say inAppPurchaseApi, but the type delivered is IapWrapper; the
  // target field of that name must accept an IapWrapper.
  private final Provider<IapWrapper> inAppPurchaseApiProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  // The get() call returns a MailRefresherProvider, which is stored on the target as
  // refresherProvider. So on the factory that name refers to the MailRefresherProvider object, not
  // to this javax Provider.
  private final Provider<MailRefresherProvider> refresherProvider;

  // Takes the providers in the same order as the field declarations and does no null checks. A
  // null provider is stored as is and only fails, with a NullPointerException, when injectMembers
  // reaches it.
  public MailListViewModelFactory_MembersInjector(Provider<Context> contextProvider,
      Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailListProcessor> mailListProcessorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<EndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<DraftRepo> draftRepoProvider,
      Provider<MailListActionProvider> mailListActionProvider,
      Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<NotificationCanceler> notificationCancelerProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<IapWrapper> inAppPurchaseApiProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRefresherProvider> refresherProvider) {
    // Plain reference copies; no provider is invoked here, so building the injector cannot trigger
    // creation of any dependency.
    this.contextProvider = contextProvider;
    this.folderProviderClientProvider = folderProviderClientProvider;
    this.mailListProcessorProvider = mailListProcessorProvider;
    this.mailProviderClientProvider = mailProviderClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.userActionServiceHelperProvider = userActionServiceHelperProvider;
    this.endlessScrollDeciderProvider = endlessScrollDeciderProvider;
    this.trackerProvider = trackerProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.mailSyncerProvider = mailSyncerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.folderHelperWrapperProvider = folderHelperWrapperProvider;
    this.googleInboxAdLoaderProvider = googleInboxAdLoaderProvider;
    this.inboxAdTrackerHelperProvider = inboxAdTrackerHelperProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.mailListActionProvider = mailListActionProvider;
    this.deleteNotUndoableSwipesPreferencesProvider = deleteNotUndoableSwipesPreferencesProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.notificationCancelerProvider = notificationCancelerProvider;
    this.inboxAdRoomDatabaseProvider = inboxAdRoomDatabaseProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.folderLastVisitDateUpdaterProvider = folderLastVisitDateUpdaterProvider;
    this.inAppPurchaseApiProvider = inAppPurchaseApiProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.refresherProvider = refresherProvider;
  }

  // Static factory that forwards all 25 providers, in the same order, to the constructor. Every
  // parameter has a different Provider type argument, so swapping two arguments, for example
  // contextProvider with preferencesProvider, is a compile error rather than a silent
  // misassignment.
  public static MembersInjector<MailListViewModelFactory> create(
      Provider<Context> contextProvider, Provider<FolderProviderClient> folderProviderClientProvider,
      Provider<MailListProcessor> mailListProcessorProvider,
      Provider<MailProviderClient> mailProviderClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UserActionServiceHelper> userActionServiceHelperProvider,
      Provider<EndlessScrollDecider> endlessScrollDeciderProvider,
      Provider<MailModuleTracker> trackerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<MailSyncer> mailSyncerProvider,
      Provider<AppMessageDispatcher> messageDispatcherProvider,
      Provider<FolderHelperWrapper> folderHelperWrapperProvider,
      Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
      Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider,
      Provider<DraftRepo> draftRepoProvider, Provider<MailListActionProvider> mailListActionProvider,
      Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<NotificationCanceler> notificationCancelerProvider,
      Provider<InboxAdRoomDatabase> inboxAdRoomDatabaseProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<IapWrapper> inAppPurchaseApiProvider, Provider<FolderRepository> folderRepositoryProvider,
      Provider<MailRefresherProvider> refresherProvider) {
    // Builds a new injector on every call; nothing is cached or shared between the returned
    // instances.
    return new MailListViewModelFactory_MembersInjector(contextProvider, folderProviderClientProvider, mailListProcessorProvider, mailProviderClientProvider, preferencesProvider, userActionServiceHelperProvider, endlessScrollDeciderProvider, trackerProvider, rxCommandExecutorProvider, mailSyncerProvider, messageDispatcherProvider, folderHelperWrapperProvider, googleInboxAdLoaderProvider, inboxAdTrackerHelperProvider, draftRepoProvider, mailListActionProvider, deleteNotUndoableSwipesPreferencesProvider, crashManagerProvider, notificationCancelerProvider, inboxAdRoomDatabaseProvider, featureManagerProvider, folderLastVisitDateUpdaterProvider, inAppPurchaseApiProvider, folderRepositoryProvider, refresherProvider);
  }

  // Overwrites all 25 fields of the given factory, one after another, in declaration order. If one
  // get() throws, the fields before it keep their new values and the fields after it are left
  // untouched. For example, a failure in the fifth provider leaves context, folderProviderClient,
  // mailListProcessor and mailProviderClient set, with the other 21 unchanged.
  @Override
  public void injectMembers(MailListViewModelFactory instance) {
    // A null instance is not detected up front: contextProvider.get() still runs first, and the
    // NullPointerException comes from the field write inside injectContext.
    injectContext(instance, contextProvider.get());
    injectFolderProviderClient(instance, folderProviderClientProvider.get());
    injectMailListProcessor(instance, mailListProcessorProvider.get());
    injectMailProviderClient(instance, mailProviderClientProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectUserActionServiceHelper(instance, userActionServiceHelperProvider.get());
    injectEndlessScrollDecider(instance, endlessScrollDeciderProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectMailSyncer(instance, mailSyncerProvider.get());
    injectMessageDispatcher(instance, messageDispatcherProvider.get());
    injectFolderHelperWrapper(instance, folderHelperWrapperProvider.get());
    injectGoogleInboxAdLoader(instance, googleInboxAdLoaderProvider.get());
    injectInboxAdTrackerHelper(instance, inboxAdTrackerHelperProvider.get());
    injectDraftRepo(instance, draftRepoProvider.get());
    injectMailListActionProvider(instance, mailListActionProvider.get());
    injectDeleteNotUndoableSwipesPreferences(instance, deleteNotUndoableSwipesPreferencesProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
    injectNotificationCanceler(instance, notificationCancelerProvider.get());
    injectInboxAdRoomDatabase(instance, inboxAdRoomDatabaseProvider.get());
    injectFeatureManager(instance, featureManagerProvider.get());
    injectFolderLastVisitDateUpdater(instance, folderLastVisitDateUpdaterProvider.get());
    injectInAppPurchaseApi(instance, inAppPurchaseApiProvider.get());
    injectFolderRepository(instance, folderRepositoryProvider.get());
    // Last step; only after this returns are all dependencies of the factory present, so the
    // factory should not be used before injectMembers completes.
    injectRefresherProvider(instance, refresherProvider.get());
  }

  // Each static setter is a single unconditional field write with no null check. Passing null
  // stores null. The direct assignment compiles only because the target fields are not private and
  // this class shares their package.
  public static void injectContext(MailListViewModelFactory instance, Context context) {
    instance.context = context;
  }

  public static void injectFolderProviderClient(MailListViewModelFactory instance,
      FolderProviderClient folderProviderClient) {
    instance.folderProviderClient = folderProviderClient;
  }

  public static void injectMailListProcessor(MailListViewModelFactory instance,
      MailListProcessor mailListProcessor) {
    instance.mailListProcessor = mailListProcessor;
  }

  public static void injectMailProviderClient(MailListViewModelFactory instance,
      MailProviderClient mailProviderClient) {
    instance.mailProviderClient = mailProviderClient;
  }

  // Writes the Preferences object as given; any later reads on the factory see this same
  // reference, not a copy.
  public static void injectPreferences(MailListViewModelFactory instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectUserActionServiceHelper(MailListViewModelFactory instance,
      UserActionServiceHelper userActionServiceHelper) {
    instance.userActionServiceHelper = userActionServiceHelper;
  }

  public static void injectEndlessScrollDecider(MailListViewModelFactory instance,
      EndlessScrollDecider endlessScrollDecider) {
    instance.endlessScrollDecider = endlessScrollDecider;
  }

  // The setter name uses tracker while the value type is MailModuleTracker; the target field is
  // named tracker to match.
  public static void injectTracker(MailListViewModelFactory instance, MailModuleTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectRxCommandExecutor(MailListViewModelFactory instance,
      RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectMailSyncer(MailListViewModelFactory instance, MailSyncer mailSyncer) {
    instance.mailSyncer = mailSyncer;
  }

  public static void injectMessageDispatcher(MailListViewModelFactory instance,
      AppMessageDispatcher messageDispatcher) {
    instance.messageDispatcher = messageDispatcher;
  }

  public static void injectFolderHelperWrapper(MailListViewModelFactory instance,
      FolderHelperWrapper folderHelperWrapper) {
    instance.folderHelperWrapper = folderHelperWrapper;
  }

  public static void injectGoogleInboxAdLoader(MailListViewModelFactory instance,
      GoogleInboxAdLoader googleInboxAdLoader) {
    instance.googleInboxAdLoader = googleInboxAdLoader;
  }

  public static void injectInboxAdTrackerHelper(MailListViewModelFactory instance,
      InboxAdTrackerHelper inboxAdTrackerHelper) {
    instance.inboxAdTrackerHelper = inboxAdTrackerHelper;
  }

  // Like the other setters, it can be called again after injectMembers to replace a single
  // dependency on an already injected factory.
  public static void injectDraftRepo(MailListViewModelFactory instance, DraftRepo draftRepo) {
    instance.draftRepo = draftRepo;
  }

  public static void injectMailListActionProvider(MailListViewModelFactory instance,
      MailListActionProvider mailListActionProvider) {
    instance.mailListActionProvider = mailListActionProvider;
  }

  public static void injectDeleteNotUndoableSwipesPreferences(MailListViewModelFactory instance,
      DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences) {
    instance.deleteNotUndoableSwipesPreferences = deleteNotUndoableSwipesPreferences;
  }

  // Assigns the CrashManager straight to the field; calling it twice keeps only the second value.
  public static void injectCrashManager(MailListViewModelFactory instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }

  public static void injectNotificationCanceler(MailListViewModelFactory instance,
      NotificationCanceler notificationCanceler) {
    instance.notificationCanceler = notificationCanceler;
  }

  public static void injectInboxAdRoomDatabase(MailListViewModelFactory instance,
      InboxAdRoomDatabase inboxAdRoomDatabase) {
    instance.inboxAdRoomDatabase = inboxAdRoomDatabase;
  }

  public static void injectFeatureManager(MailListViewModelFactory instance,
      FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }

  public static void injectFolderLastVisitDateUpdater(MailListViewModelFactory instance,
      FolderLastVisitDateUpdater folderLastVisitDateUpdater) {
    instance.folderLastVisitDateUpdater = folderLastVisitDateUpdater;
  }

  // Writes the IapWrapper into the field named inAppPurchaseApi; no conversion or wrapping happens
  // here.
  public static void injectInAppPurchaseApi(MailListViewModelFactory instance,
      IapWrapper inAppPurchaseApi) {
    instance.inAppPurchaseApi = inAppPurchaseApi;
  }

  public static void injectFolderRepository(MailListViewModelFactory instance,
      FolderRepository folderRepository) {
    instance.folderRepository = folderRepository;
  }

  // Completes the set of 25 setters, one for each field of the injector; adding a field to the
  // factory needs a new provider field, constructor and create parameters, a get() call in
  // injectMembers, and a setter like this one.
  public static void injectRefresherProvider(MailListViewModelFactory instance,
      MailRefresherProvider refresherProvider) {
    instance.refresherProvider = refresherProvider;
  }
}
