package com.meltarix.portal.injection;
import android.content.Context;

import coil3.ImageLoader;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.view.ViewHeightObserver;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_DeleteDraftDialogPreferencesFactory;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.modules.MailModule;
import com.meltarix.portal.modules.MailModule_MembersInjector;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.PollWorker_MembersInjector;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand_MembersInjector;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment_MembersInjector;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ui.main.MainFragment;
import com.meltarix.portal.ui.main.MainFragment_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.AboutActivity;
import com.meltarix.portal.ui.preferences.AboutActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker_MembersInjector;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker_MembersInjector;
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker;
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker_MembersInjector;
import com.meltarix.portal.worker.TracoUpdateWorker;
import com.meltarix.portal.worker.TracoUpdateWorker_MembersInjector;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the component implementation; the class itself carries no state.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Fills already-constructed objects field by field. Every inject method below writes into the
   * instance it is given and returns that same object, so a call can wrap a constructor
   * expression. Each method reads provider fields, so all of them must be assigned before the
   * first injection, or .get() fails with a NullPointerException.
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Kept so its provider methods can be called directly on every injection instead of through a
     * cached provider.
     */
    private final ApplicationModule applicationModule;

    /**
     * Dependency component; values taken from it are null-checked on use, not when the component
     * is built.
     */
    private final DispatcherComponent dispatcherComponent;

    private final ComposeDaggerModule composeDaggerModule;

    /**
     * Provider fields are package-private and not final. Each .get() runs at injection time, so
     * whether two targets share an object depends on each provider's scope, not on this class.
     */
    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<AccountRemover> accountRemoverProvider;

    dagger.internal.Provider<MailIntentResolver> mailIntentResolverProvider;

    dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

    dagger.internal.Provider<MailTimeFormatter> provideMailTimeFormatterProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<IAPConfigurationProvider> iAPConfigurationProvider;

    dagger.internal.Provider<PollController> pollControllerProvider;

    dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

    dagger.internal.Provider<ImageLoader> provideCacheControlImageLoaderProvider;

    dagger.internal.Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;

    dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

    dagger.internal.Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<BannerAdProvider> bannerAdProvider;

    dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

    dagger.internal.Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider;

    dagger.internal.Provider<AccountIdHelper> accountIdHelperProvider;

    dagger.internal.Provider<SmartInboxHeaderViewModelFactory> smartInboxHeaderViewModelFactoryProvider;

    /**
     * Only two members are set here. Any other fields of MailModule stay at their defaults unless
     * something else assigns them.
     */
    private MailModule injectMailModule(MailModule instance) {
      MailModule_MembersInjector.injectIapConfigurationProvider(instance, iAPConfigurationProvider.get());
      MailModule_MembersInjector.injectAppContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    private AndroidAccountUpdateHandlerCommand injectAndroidAccountUpdateHandlerCommand(
        AndroidAccountUpdateHandlerCommand instance) {
      // The Context handed to this command comes from the MailApplication provider, not from
      // provideApplicationContextProvider, so it is the application object typed as
      // MailApplication.
      AndroidAccountUpdateHandlerCommand_MembersInjector.injectContext(instance, provideMailApplicationProvider.get());
      AndroidAccountUpdateHandlerCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      AndroidAccountUpdateHandlerCommand_MembersInjector.injectAccountRemover(instance, accountRemoverProvider.get());
      AndroidAccountUpdateHandlerCommand_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      return instance;
    }

    /**
     * Largest target here: every dependency is resolved at the moment of injection. Plain .get()
     * calls and helper calls therefore run each time a new fragment instance is injected, for
     * example after recreation.
     */
    private ShoppingListFragment injectShoppingListFragment(ShoppingListFragment instance) {
      ShoppingListFragment_MembersInjector.injectMailModuleTracker(instance, mailModuleTrackerProvider.get());
      ShoppingListFragment_MembersInjector.injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
      // The logo loader the fragment calls "trusted" is whatever the cache-control ImageLoader
      // provider returns.
      ShoppingListFragment_MembersInjector.injectTrustedLogoImageLoader(instance, provideCacheControlImageLoaderProvider.get());
      ShoppingListFragment_MembersInjector.injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
      // orderConverter() and the other helper calls in this method run once per injection. No
      // value from them is cached in a field here.
      ShoppingListFragment_MembersInjector.injectOrderConverter(instance, orderConverter());
      ShoppingListFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      ShoppingListFragment_MembersInjector.injectMailTimeFormatter(instance, provideMailTimeFormatterProvider.get());
      ShoppingListFragment_MembersInjector.injectMailRefresherProvider(instance, mailRefresherProvider.get());
      ShoppingListFragment_MembersInjector.injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferences());
      ShoppingListFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // Calls the module's factory method directly on each injection. The launcher's lifetime is
      // whatever ApplicationModule returns per call, with no provider in between.
      ShoppingListFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      // A new ExternalUrlLauncher is built for every injected fragment and is never shared with
      // other targets.
      ShoppingListFragment_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      ShoppingListFragment_MembersInjector.injectMailListActionProvider(instance, mailListActionProvider.get());
      ShoppingListFragment_MembersInjector.injectBackgroundDispatcher(instance, provideBackgroundDispatcherProvider.get());
      ShoppingListFragment_MembersInjector.injectSwipeToUpsellHelper(instance, swipeToUpsellHelper());
      ShoppingListFragment_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
      ShoppingListFragment_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
      // A new factory per fragment; the same holds for CategoryRejectionFragment below.
      ShoppingListFragment_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
      ShoppingListFragment_MembersInjector.injectBannerAdProvider(instance, bannerAdProvider.get());
      ShoppingListFragment_MembersInjector.injectAppBarInteractionCarrier(instance, appBarInteractionCarrierProvider.get());
      ShoppingListFragment_MembersInjector.injectIbaImageUrlLauncher(instance, ibaImageUrlLauncher());
      ShoppingListFragment_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      // A new observer per fragment, so height observations are not shared between fragment
      // instances.
      ShoppingListFragment_MembersInjector.injectBannerAdViewHeightObserver(instance, new ViewHeightObserver());
      return instance;
    }

    private AboutActivity injectAboutActivity(AboutActivity instance) {
      // Base-class members are set before the AboutActivity members. A subclass injector that
      // reads base fields during its own setup depends on this order.
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      // The tracker provider is queried twice for this activity, once here for the base field and
      // again for AboutActivity's own field. Both fields hold the same object only if that
      // provider is scoped.
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // A new OrientationUtil for every activity instance.
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      AboutActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      AboutActivity_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      return instance;
    }

    private AboutPreferenceFragment injectAboutPreferenceFragment(AboutPreferenceFragment instance) {
      AboutPreferenceFragment_MembersInjector.injectViewModelFactory(instance, aboutPreferencesViewModelFactory());
      AboutPreferenceFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      // Same direct module call as in the shopping list fragment: each fragment gets its own call
      // to the factory method.
      AboutPreferenceFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      return instance;
    }

    private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
      GeneralSettingsFragment_MembersInjector.injectTrackerHelper(instance, mailModuleTrackerProvider.get());
      GeneralSettingsFragment_MembersInjector.injectConfirmDeletePreferences(instance, confirmDeletePreferences());
      GeneralSettingsFragment_MembersInjector.injectNotUndoableSwipesPreferences(instance, deleteNotUndoableSwipesPreferences());
      // The only dependency taken from ComposeDaggerModule. It is resolved through the module's
      // factory method on every injection.
      GeneralSettingsFragment_MembersInjector.injectDeleteDraftDialogPreferences(instance, ComposeDaggerModule_DeleteDraftDialogPreferencesFactory.deleteDraftDialogPreferences(composeDaggerModule));
      // The same helper as the shopping list fragment uses, called again here. Sharing state
      // between the two depends on what attachmentsPreviewMailListPreferences() returns.
      GeneralSettingsFragment_MembersInjector.injectAttachmentsPreviewMailListPreference(instance, attachmentsPreviewMailListPreferences());
      GeneralSettingsFragment_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      return instance;
    }

    private SmartInboxHeaderFragment injectSmartInboxHeaderFragment(SmartInboxHeaderFragment instance) {
      SmartInboxHeaderFragment_MembersInjector.injectTracker(instance, mailModuleTrackerProvider.get());
      // smartInboxViewCounter() runs per injection, so each header fragment receives the counter
      // produced at that call.
      SmartInboxHeaderFragment_MembersInjector.injectCounter(instance, smartInboxViewCounter());
      SmartInboxHeaderFragment_MembersInjector.injectViewModelFactory(instance, smartInboxHeaderViewModelFactoryProvider.get());
      SmartInboxHeaderFragment_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      return instance;
    }

    private CategoryRejectionFragment injectCategoryRejectionFragment(CategoryRejectionFragment instance) {
      CategoryRejectionFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      CategoryRejectionFragment_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
      CategoryRejectionFragment_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
      return instance;
    }

    private PermissionPlayOutProgressFragment injectPermissionPlayOutProgressFragment(
        PermissionPlayOutProgressFragment instance) {
      PermissionPlayOutProgressFragment_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      return instance;
    }

    private PermissionPlayOutLogicFragment injectPermissionPlayOutLogicFragment(
        PermissionPlayOutLogicFragment instance) {
      PermissionPlayOutLogicFragment_MembersInjector.injectViewModelFactory(instance, permissionPlayOutLogicViewModelFactory());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      MainFragment_MembersInjector.injectTracker(instance, mailModuleTrackerProvider.get());
      MainFragment_MembersInjector.injectMailIntentResolver(instance, mailIntentResolverProvider.get());
      MainFragment_MembersInjector.injectMainFragmentViewModelFactory(instance, mainFragmentViewModelFactory());
      MainFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // This takes the concrete MailListModuleAdapterImpl provider, separate from
      // provideMailListModuleAdapterProvider used by the shopping list. The two targets get the
      // same object only if both providers resolve to one scoped instance.
      MainFragment_MembersInjector.injectMailListModuleAdapterImpl(instance, mailListModuleAdapterImplProvider.get());
      MainFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      MainFragment_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      MainFragment_MembersInjector.injectAppBarInteractionCarrier(instance, appBarInteractionCarrierProvider.get());
      MainFragment_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
      MainFragment_MembersInjector.injectAccountIdHelper(instance, accountIdHelperProvider.get());
      return instance;
    }

    /**
     * Workers are injected when they are created. The dispatcher is taken from the
     * background-dispatcher provider, not from dispatcherComponent.
     */
    private StorageQuotaLocalPclWorker injectStorageQuotaLocalPclWorker(StorageQuotaLocalPclWorker instance) {
      StorageQuotaLocalPclWorker_MembersInjector.injectStorageQuotaLocalPclScheduler(instance, storageQuotaLocalPclScheduler());
      // The worker's IO dispatcher field receives the background dispatcher. Changing that
      // provider's binding moves this worker's IO work as well.
      StorageQuotaLocalPclWorker_MembersInjector.injectIoDispatcher(instance, provideBackgroundDispatcherProvider.get());
      return instance;
    }

    private NewsPushSubscriptionUpdateWorker injectNewsPushSubscriptionUpdateWorker(
        NewsPushSubscriptionUpdateWorker instance) {
      NewsPushSubscriptionUpdateWorker_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      NewsPushSubscriptionUpdateWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    private UpdateAttachmentPreviewSupportedFileTypesWorker injectUpdateAttachmentPreviewSupportedFileTypesWorker(
        UpdateAttachmentPreviewSupportedFileTypesWorker instance) {
      UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector.injectAttachmentRepository(instance, provideAttachmentRepositoryProvider.get());
      return instance;
    }

    private TracoUpdateWorker injectTracoUpdateWorker(TracoUpdateWorker instance) {
      // tracoConsentUpdater() is invoked once per worker instance.
      TracoUpdateWorker_MembersInjector.injectTracoConsentUpdater(instance, tracoConsentUpdater());
      // Read straight from the dependency component on every injection. checkNotNullFromComponent
      // throws NullPointerException if ioDispatcher() returns null, so a worker is never left with
      // a null dispatcher.
      TracoUpdateWorker_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
      return instance;
    }

    private SmartInboxPermissionsReloadWorker injectSmartInboxPermissionsReloadWorker(
        SmartInboxPermissionsReloadWorker instance) {
      SmartInboxPermissionsReloadWorker_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      SmartInboxPermissionsReloadWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Only the poll controller is injected. Whether successive workers share one controller
     * depends on that provider's scope.
     */
    private PollWorker injectPollWorker(PollWorker instance) {
      PollWorker_MembersInjector.injectPollController(instance, pollControllerProvider.get());
      return instance;
    }
  }
}
