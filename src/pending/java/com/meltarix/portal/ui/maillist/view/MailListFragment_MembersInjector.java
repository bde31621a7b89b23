/*
 * Fills the dependency fields of a MailListFragment from thirty javax.inject Providers, as a
 * Dagger MembersInjector. The providers are fixed once, through the constructor or the static
 * create factory, and kept in final fields. Each injectMembers call asks every provider for a
 * value with get() and hands it to the matching static injectXxx method, which writes it straight
 * into a field of the fragment. The static methods can also be called on their own to set one
 * field without any provider. Apart from the providers nothing is stored, so one injector can fill
 * many fragments.
 */
package com.meltarix.portal.ui.maillist.view;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.AdPlacementProvider;
import com.meltarix.portal.ads.inboxad.GoogleInboxAdLoader;
import com.meltarix.portal.ads.inboxad.InboxAdPreferences;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.login.view.wizard.LoginWizardHelper;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.cloud.AutoUploadPermissionLauncher;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.database.providers.clients.FolderProviderClient;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.helper.FolderHelperWrapper;
import com.meltarix.portal.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.mail.maillist.view.ads.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.manager.AdFreeIAPConfigBlock;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.RatingTypeConfigBlock;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.navigationDrawer.viewmodel.DrawerAccountListViewModelFactory;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.view.ads.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.utils.MailTimeFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, which never change after construction, so the same
 * instance can inject several fragments, asking the providers again on each call.
 */
public final class MailListFragment_MembersInjector implements MembersInjector<MailListFragment> {
    /**
     * One final field per dependency, thirty in all, each matching a constructor parameter of the
     * same name and one injectXxx method; adding a dependency needs a new field, constructor
     * parameter and assignment, create parameter, injectMembers line and static method.
     */
    private final Provider<MailModuleTracker> trackerHelperProvider;

    private final Provider<FolderProviderClient> folderProviderClientProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

    private final Provider<FeatureManager> featureManagerProvider;

    /**
     * Named like the type it yields, with no extra Provider suffix: get() returns a
     * MailRefresherProvider, which injectMailRefresherProvider stores in the fragment field of the
     * same name.
     */
    private final Provider<MailRefresherProvider> mailRefresherProvider;

    private final Provider<AdPlacementProvider> adPlacementProvider;

    private final Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    private final Provider<MailIntentResolver> mailIntentResolverProvider;

    private final Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

    /**
     * Same naming pattern as mailRefresherProvider: this is the Provider, and its get() result is
     * the MailPclMessageProvider the fragment receives.
     */
    private final Provider<MailPclMessageProvider> mailPclMessageProvider;

    private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    private final Provider<MailComposeStarter> mailComposeStarterProvider;

    private final Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

    private final Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

    private final Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

    private final Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider;

    private final Provider<InboxAdPreferences> inboxAdPreferencesProvider;

    /**
     * Also a Provider despite the name; its get() result is a MailListActionProvider.
     */
    private final Provider<MailListActionProvider> mailListActionProvider;

    private final Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider;

    private final Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider;

    private final Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider;

    private final Provider<ConfigUpdater> configUpdaterProvider;

    private final Provider<ConfigHandler> configHandlerProvider;

    private final Provider<PayMailManager> payMailManagerProvider;

    private final Provider<DrawerAccountListViewModelFactory> drawerAccountListViewModelFactoryProvider;

    private final Provider<MailTimeFormatter> mailTimeFormatterProvider;

    private final Provider<FolderHelperWrapper> folderHelperWrapperProvider;

    private final Provider<LoginWizardHelper> loginWizardHelperProvider;

    private final Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider;

    /**
     * Stores the thirty providers without calling get() on any of them, so no dependency is built
     * until injectMembers runs; no null check is made, so a null provider only fails, with a
     * NullPointerException, when injectMembers reaches it.
     */
    public MailListFragment_MembersInjector(
            Provider<MailModuleTracker> trackerHelperProvider,
            Provider<FolderProviderClient> folderProviderClientProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<MailRefresherProvider> mailRefresherProvider,
            Provider<AdPlacementProvider> adPlacementProvider,
            Provider<ContactBadgeHelper> contactBadgeHelperProvider,
            Provider<MailIntentResolver> mailIntentResolverProvider,
            Provider<ActionModeMenuActions> actionModeMenuActionsProvider,
            Provider<MailPclMessageProvider> mailPclMessageProvider,
            Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
            Provider<MailComposeStarter> mailComposeStarterProvider,
            Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider,
            Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider,
            Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
            Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider,
            Provider<InboxAdPreferences> inboxAdPreferencesProvider,
            Provider<MailListActionProvider> mailListActionProvider,
            Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
            Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
            Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider,
            Provider<ConfigUpdater> configUpdaterProvider,
            Provider<ConfigHandler> configHandlerProvider,
            Provider<PayMailManager> payMailManagerProvider,
            Provider<DrawerAccountListViewModelFactory> drawerAccountListViewModelFactoryProvider,
            Provider<MailTimeFormatter> mailTimeFormatterProvider,
            Provider<FolderHelperWrapper> folderHelperWrapperProvider,
            Provider<LoginWizardHelper> loginWizardHelperProvider,
            Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider) {

        // Assignments follow the parameter order, which matches the field order and the order
        // injectMembers uses; here the order does not affect the result.
        this.trackerHelperProvider = trackerHelperProvider;
        this.folderProviderClientProvider = folderProviderClientProvider;
        this.preferencesProvider = preferencesProvider;
        this.persistentCommandEnqueuerProvider = persistentCommandEnqueuerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.mailRefresherProvider = mailRefresherProvider;
        this.adPlacementProvider = adPlacementProvider;
        this.contactBadgeHelperProvider = contactBadgeHelperProvider;
        this.mailIntentResolverProvider = mailIntentResolverProvider;
        this.actionModeMenuActionsProvider = actionModeMenuActionsProvider;
        this.mailPclMessageProvider = mailPclMessageProvider;
        this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
        this.mailComposeStarterProvider = mailComposeStarterProvider;
        this.swipe2UpsellConfigBlockProvider = swipe2UpsellConfigBlockProvider;
        this.swipe2UpsellDebugPreferencesProvider = swipe2UpsellDebugPreferencesProvider;
        this.googleInboxAdLoaderProvider = googleInboxAdLoaderProvider;
        this.adFreeIAPConfigBlockProvider = adFreeIAPConfigBlockProvider;
        this.inboxAdPreferencesProvider = inboxAdPreferencesProvider;
        this.mailListActionProvider = mailListActionProvider;
        this.confirmDeletePreferencesProvider = confirmDeletePreferencesProvider;
        this.attachmentsPreviewMailListPreferencesProvider = attachmentsPreviewMailListPreferencesProvider;
        this.ratingTypeConfigBlockProvider = ratingTypeConfigBlockProvider;
        this.configUpdaterProvider = configUpdaterProvider;
        this.configHandlerProvider = configHandlerProvider;
        this.payMailManagerProvider = payMailManagerProvider;
        this.drawerAccountListViewModelFactoryProvider = drawerAccountListViewModelFactoryProvider;
        this.mailTimeFormatterProvider = mailTimeFormatterProvider;
        this.folderHelperWrapperProvider = folderHelperWrapperProvider;
        this.loginWizardHelperProvider = loginWizardHelperProvider;
        this.autoUploadPermissionLauncherProvider = autoUploadPermissionLauncherProvider;
    }

    /**
     * Static factory that returns a new injector with the same providers in the same positions as
     * the constructor; each call makes a separate instance. All thirty parameter types are
     * distinct, so two providers passed in swapped positions fail to compile instead of filling
     * the wrong fields.
     */
    public static MembersInjector<MailListFragment> create(
            Provider<MailModuleTracker> trackerHelperProvider,
            Provider<FolderProviderClient> folderProviderClientProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider,
            Provider<FeatureManager> featureManagerProvider,
            Provider<MailRefresherProvider> mailRefresherProvider,
            Provider<AdPlacementProvider> adPlacementProvider,
            Provider<ContactBadgeHelper> contactBadgeHelperProvider,
            Provider<MailIntentResolver> mailIntentResolverProvider,
            Provider<ActionModeMenuActions> actionModeMenuActionsProvider,
            Provider<MailPclMessageProvider> mailPclMessageProvider,
            Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
            Provider<MailComposeStarter> mailComposeStarterProvider,
            Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider,
            Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider,
            Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider,
            Provider<AdFreeIAPConfigBlock> adFreeIAPConfigBlockProvider,
            Provider<InboxAdPreferences> inboxAdPreferencesProvider,
            Provider<MailListActionProvider> mailListActionProvider,
            Provider<ConfirmDeletePreferences> confirmDeletePreferencesProvider,
            Provider<AttachmentsPreviewMailListPreferences> attachmentsPreviewMailListPreferencesProvider,
            Provider<RatingTypeConfigBlock> ratingTypeConfigBlockProvider,
            Provider<ConfigUpdater> configUpdaterProvider,
            Provider<ConfigHandler> configHandlerProvider,
            Provider<PayMailManager> payMailManagerProvider,
            Provider<DrawerAccountListViewModelFactory> drawerAccountListViewModelFactoryProvider,
            Provider<MailTimeFormatter> mailTimeFormatterProvider,
            Provider<FolderHelperWrapper> folderHelperWrapperProvider,
            Provider<LoginWizardHelper> loginWizardHelperProvider,
            Provider<AutoUploadPermissionLauncher> autoUploadPermissionLauncherProvider) {

        // The declared return type is the MembersInjector interface, so callers depend only on
        // injectMembers and not on this class.
        return new MailListFragment_MembersInjector(
                trackerHelperProvider,
                folderProviderClientProvider,
                preferencesProvider,
                persistentCommandEnqueuerProvider,
                featureManagerProvider,
                mailRefresherProvider,
                adPlacementProvider,
                contactBadgeHelperProvider,
                mailIntentResolverProvider,
                actionModeMenuActionsProvider,
                mailPclMessageProvider,
                connectivityManagerWrapperProvider,
                mailComposeStarterProvider,
                swipe2UpsellConfigBlockProvider,
                swipe2UpsellDebugPreferencesProvider,
                googleInboxAdLoaderProvider,
                adFreeIAPConfigBlockProvider,
                inboxAdPreferencesProvider,
                mailListActionProvider,
                confirmDeletePreferencesProvider,
                attachmentsPreviewMailListPreferencesProvider,
                ratingTypeConfigBlockProvider,
                configUpdaterProvider,
                configHandlerProvider,
                payMailManagerProvider,
                drawerAccountListViewModelFactoryProvider,
                mailTimeFormatterProvider,
                folderHelperWrapperProvider,
                loginWizardHelperProvider,
                autoUploadPermissionLauncherProvider
        );
    }

    /**
     * Calls get() on each provider once and passes the value to its static inject method, top to
     * bottom. If a get() throws, the fields set before it stay set and the later ones are left as
     * they were, so the fragment ends up partly filled. Values are not checked, so a provider that
     * returns null leaves a null field. Whether get() gives a new object or a shared one depends
     * on how the binding is scoped, not on this class.
     */
    @Override
    public void injectMembers(MailListFragment instance) {
        // Example: one call makes thirty get() calls and thirty field writes; calling
        // injectMembers twice on the same fragment overwrites every field with whatever the second
        // round of get() calls returns.
        injectTrackerHelper(instance, trackerHelperProvider.get());
        injectFolderProviderClient(instance, folderProviderClientProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
        injectFeatureManager(instance, featureManagerProvider.get());
        injectMailRefresherProvider(instance, mailRefresherProvider.get());
        injectAdPlacementProvider(instance, adPlacementProvider.get());
        injectContactBadgeHelper(instance, contactBadgeHelperProvider.get());
        injectMailIntentResolver(instance, mailIntentResolverProvider.get());
        injectActionModeMenuActions(instance, actionModeMenuActionsProvider.get());
        injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
        injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
        injectMailComposeStarter(instance, mailComposeStarterProvider.get());
        injectSwipe2UpsellConfigBlock(instance, swipe2UpsellConfigBlockProvider.get());
        injectSwipe2UpsellDebugPreferences(instance, swipe2UpsellDebugPreferencesProvider.get());
        injectGoogleInboxAdLoader(instance, googleInboxAdLoaderProvider.get());
        injectAdFreeIAPConfigBlock(instance, adFreeIAPConfigBlockProvider.get());
        injectInboxAdPreferences(instance, inboxAdPreferencesProvider.get());
        injectMailListActionProvider(instance, mailListActionProvider.get());
        injectConfirmDeletePreferences(instance, confirmDeletePreferencesProvider.get());
        injectAttachmentsPreviewMailListPreferences(instance, attachmentsPreviewMailListPreferencesProvider.get());
        injectRatingTypeConfigBlock(instance, ratingTypeConfigBlockProvider.get());
        injectConfigUpdater(instance, configUpdaterProvider.get());
        injectConfigHandler(instance, configHandlerProvider.get());
        injectPayMailManager(instance, payMailManagerProvider.get());
        injectDrawerAccountListViewModelFactory(instance, drawerAccountListViewModelFactoryProvider.get());
        injectMailTimeFormatter(instance, mailTimeFormatterProvider.get());
        injectFolderHelperWrapper(instance, folderHelperWrapperProvider.get());
        injectLoginWizardHelper(instance, loginWizardHelperProvider.get());
        // Last write; once it returns without an exception, all thirty fields have been assigned.
        injectAutoUploadPermissionLauncher(instance, autoUploadPermissionLauncherProvider.get());
    }

    /**
     * Each static injectXxx method writes its argument into the fragment field of the same name
     * with a plain assignment, so that field must be visible in this package (not private) and
     * must not be final. The instance must be non-null or the assignment throws a
     * NullPointerException.
     */
    public static void injectTrackerHelper(MailListFragment instance, MailModuleTracker trackerHelper) {
        instance.trackerHelper = trackerHelper;
    }

    /**
     * Overwrites any folderProviderClient the fragment already had; a null argument is stored as
     * given.
     */
    public static void injectFolderProviderClient(
            MailListFragment instance,
            FolderProviderClient folderProviderClient) {
        instance.folderProviderClient = folderProviderClient;
    }

    public static void injectPreferences(MailListFragment instance, Preferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectPersistentCommandEnqueuer(
            MailListFragment instance,
            PersistentCommandEnqueuer persistentCommandEnqueuer) {
        instance.persistentCommandEnqueuer = persistentCommandEnqueuer;
    }

    /**
     * Only sets the reference; nothing here reads feature flags from the manager.
     */
    public static void injectFeatureManager(MailListFragment instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    /**
     * The value stored is the MailRefresherProvider object obtained from get(), not the Provider
     * the injector holds under the same name.
     */
    public static void injectMailRefresherProvider(
            MailListFragment instance,
            MailRefresherProvider mailRefresherProvider) {
        instance.mailRefresherProvider = mailRefresherProvider;
    }

    /**
     * Stores the AdPlacementProvider object itself; the injector field of the same name is the
     * javax.inject Provider that supplied it.
     */
    public static void injectAdPlacementProvider(MailListFragment instance, AdPlacementProvider adPlacementProvider) {
        instance.adPlacementProvider = adPlacementProvider;
    }

    public static void injectContactBadgeHelper(MailListFragment instance, ContactBadgeHelper contactBadgeHelper) {
        instance.contactBadgeHelper = contactBadgeHelper;
    }

    public static void injectMailIntentResolver(MailListFragment instance, MailIntentResolver mailIntentResolver) {
        instance.mailIntentResolver = mailIntentResolver;
    }

    /**
     * ActionModeMenuActions comes from this package, so it needs no import; it is set by direct
     * assignment like every other field.
     */
    public static void injectActionModeMenuActions(
            MailListFragment instance,
            ActionModeMenuActions actionModeMenuActions) {
        instance.actionModeMenuActions = actionModeMenuActions;
    }

    /**
     * Like injectMailRefresherProvider, the fragment gets the MailPclMessageProvider value, not
     * the wrapping Provider.
     */
    public static void injectMailPclMessageProvider(
            MailListFragment instance,
            MailPclMessageProvider mailPclMessageProvider) {
        instance.mailPclMessageProvider = mailPclMessageProvider;
    }

    public static void injectConnectivityManagerWrapper(
            MailListFragment instance,
            ConnectivityManagerWrapper connectivityManagerWrapper) {
        instance.connectivityManagerWrapper = connectivityManagerWrapper;
    }

    public static void injectMailComposeStarter(
            MailListFragment instance,
            MailComposeStarter mailComposeStarter) {
        instance.mailComposeStarter = mailComposeStarter;
    }

    public static void injectSwipe2UpsellConfigBlock(
            MailListFragment instance,
            Swipe2UpsellConfigBlock swipe2UpsellConfigBlock) {
        instance.swipe2UpsellConfigBlock = swipe2UpsellConfigBlock;
    }

    /**
     * Sets the debug preferences independently of swipe2UpsellConfigBlock; injectMembers sets the
     * config block just before this, but calling only one of the two static methods leaves the
     * other field unchanged.
     */
    public static void injectSwipe2UpsellDebugPreferences(
            MailListFragment instance,
            Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences) {
        instance.swipe2UpsellDebugPreferences = swipe2UpsellDebugPreferences;
    }

    public static void injectGoogleInboxAdLoader(
            MailListFragment instance,
            GoogleInboxAdLoader googleInboxAdLoader) {
        instance.googleInboxAdLoader = googleInboxAdLoader;
    }

    public static void injectAdFreeIAPConfigBlock(
            MailListFragment instance,
            AdFreeIAPConfigBlock adFreeIAPConfigBlock) {
        instance.adFreeIAPConfigBlock = adFreeIAPConfigBlock;
    }

    public static void injectInboxAdPreferences(
            MailListFragment instance,
            InboxAdPreferences inboxAdPreferences) {
        instance.inboxAdPreferences = inboxAdPreferences;
    }

    /**
     * Stores the MailListActionProvider value returned by the injector's mailListActionProvider
     * Provider.
     */
    public static void injectMailListActionProvider(
            MailListFragment instance,
            MailListActionProvider mailListActionProvider) {
        instance.mailListActionProvider = mailListActionProvider;
    }

    public static void injectConfirmDeletePreferences(
            MailListFragment instance,
            ConfirmDeletePreferences confirmDeletePreferences) {
        instance.confirmDeletePreferences = confirmDeletePreferences;
    }

    public static void injectAttachmentsPreviewMailListPreferences(
            MailListFragment instance,
            AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences) {
        instance.attachmentsPreviewMailListPreferences = attachmentsPreviewMailListPreferences;
    }

    public static void injectRatingTypeConfigBlock(
            MailListFragment instance,
            RatingTypeConfigBlock ratingTypeConfigBlock) {
        instance.ratingTypeConfigBlock = ratingTypeConfigBlock;
    }

    /**
     * ConfigUpdater and ConfigHandler are separate fields from separate providers; injectMembers
     * sets configUpdater first, then configHandler.
     */
    public static void injectConfigUpdater(MailListFragment instance, ConfigUpdater configUpdater) {
        instance.configUpdater = configUpdater;
    }

    public static void injectConfigHandler(MailListFragment instance, ConfigHandler configHandler) {
        instance.configHandler = configHandler;
    }

    public static void injectPayMailManager(MailListFragment instance, PayMailManager payMailManager) {
        instance.payMailManager = payMailManager;
    }

    /**
     * Stores the factory object itself; no view model is created here.
     */
    public static void injectDrawerAccountListViewModelFactory(
            MailListFragment instance,
            DrawerAccountListViewModelFactory drawerAccountListViewModelFactory) {
        instance.drawerAccountListViewModelFactory = drawerAccountListViewModelFactory;
    }

    /**
     * Stores the formatter reference only; no formatting happens during injection.
     */
    public static void injectMailTimeFormatter(
            MailListFragment instance,
            MailTimeFormatter mailTimeFormatter) {
        instance.mailTimeFormatter = mailTimeFormatter;
    }

    public static void injectFolderHelperWrapper(
            MailListFragment instance,
            FolderHelperWrapper folderHelperWrapper) {
        instance.folderHelperWrapper = folderHelperWrapper;
    }

    public static void injectLoginWizardHelper(MailListFragment instance, LoginWizardHelper loginWizardHelper) {
        instance.loginWizardHelper = loginWizardHelper;
    }

    /**
     * Last of the static setters, matching the last get() in injectMembers; a dependency added
     * after it needs its own call there as well.
     */
    public static void injectAutoUploadPermissionLauncher(
            MailListFragment instance,
            AutoUploadPermissionLauncher autoUploadPermissionLauncher) {
        instance.autoUploadPermissionLauncher = autoUploadPermissionLauncher;
    }
}
