/*
 * Declares the application-wide dependency graph in Dagger's component form. The void inject
 * overloads take an object the caller already holds and set that object's injected fields and
 * methods from the graph's bindings. The no-argument getters hand bound objects straight to code
 * that cannot be injected. Through its eight parent interfaces, the same graph instance also
 * serves their methods, and it hands out an account-cleanup builder and a mail-host child graph.
 * An injected object's fields stay unset until its inject call has returned, so that call must
 * come before the first read.
 */
package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;

import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.workmanager.di.WorkManagerComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.maildrop.di.MailDrop;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.premium.provision.di.PremiumProvisionNavigationComponent;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.DoAdditionalServiceCommand;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand;
import com.meltarix.portal.commands.DownloadMobstatUuidCommand;
import com.meltarix.portal.commands.DownloadUserDataCommand;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadInlineAttachmentsCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.debug.DebugConfig;
import com.meltarix.portal.debug.DebugSmartInboxWizardConfigActivity;
import com.meltarix.portal.database.openhelper.DomainNamesDatabase;
import com.meltarix.portal.push.MailFirebaseInstanceIDService;
import com.meltarix.portal.commands.mail.rest.GetMailQuotaCommand;
import com.meltarix.portal.commands.mail.rest.UploadAttachmentToCloudCommand;
import com.meltarix.portal.commands.mail.rest.GetCloudUploadUrlForAttachmentCommand;
import com.meltarix.portal.debug.GetBannerDebugCommand;
import com.meltarix.portal.ui.IndeterminateProgressDialogFragment;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.di.FeatureManagerComponent;
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.helper.PGPRemoteStatusUpdater;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.iap.di.ObfuscatedAccountIdComponent;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.module_init.CoreModulesInitializer;
import com.meltarix.portal.modules.MailModule;
import com.meltarix.portal.modules.ModulesManager;
import com.meltarix.portal.modules.di.MailHostApiComponent;
import com.meltarix.portal.modules.di.MailHostApiModule;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.NewsDrawerFragment;
import com.meltarix.portal.news.NewsFragment;
import com.meltarix.portal.news.NewsModule;
import com.meltarix.portal.news.model.NewsViewModelFactory;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.news.push.NewsPushHandler;
import com.meltarix.portal.news.push.RegisterNewsPushCommand;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.personalizedentrypoints.di.PersonalizedEntryPoints;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.push.MailFirebaseMessagingService;
import com.meltarix.portal.push.PushController;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingPermissionFragment;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment;
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeleteFolderDialogFragment;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.main.MainFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;
import com.meltarix.portal.ui.pgp.setup.PGPEnterCodeFragment;
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity;
import com.meltarix.portal.ui.pinlock.LockScreenActivity;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.post.PostAviseWebviewActivity;
import com.meltarix.portal.ui.preferences.AboutActivity;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity;
import com.meltarix.portal.ui.search.SearchMailActivity;
import com.meltarix.portal.ui.settings.SettingsActivity;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.worker.CleanMailDatabaseWorker;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker;
import com.meltarix.portal.worker.LocalPCLWorker;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;
import com.meltarix.portal.worker.PacsRequestWorker;
import com.meltarix.portal.worker.RefreshFolderWorker;
import com.meltarix.portal.worker.RetryOperationsWorker;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker;
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker;
import com.meltarix.portal.worker.TracoUpdateWorker;

import dagger.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Extending these parent interfaces folds their inject and getter methods into this one. A single
 * built graph must therefore supply every binding they ask for. An instance of this component can
 * be passed wherever any of the parent types is expected.
 */
public interface ApplicationComponent extends WorkManagerComponent, ObfuscatedAccountIdComponent,
        DispatcherComponent, ScopeComponent, MailDrop.Component, PersonalizedEntryPoints.Component,
        FeatureManagerComponent, PremiumProvisionNavigationComponent {
    /**
     * Members injection sets only the injected members declared on MailApplication and its
     * supertypes. Fields that a subclass adds are left alone, because the overload is bound to the
     * parameter's declared type, not to the runtime class.
     */
    void inject(MailApplication mailApplication);

    /**
     * The caller passes in an Account it already holds. Calling this again on the same instance
     * assigns its injected fields again from the graph, which for unscoped bindings can mean fresh
     * objects.
     */
    void inject(Account account);

    void inject(EueOauth2MigrationActivity eueOauth2MigrationActivity);

    void inject(RestUiController controller);

    void inject(MailFolderTreeRefresher mailFolderTreeRefresher);

    void inject(AccountDataCleanerPostWorker worker);

    void inject(EueLegacyToOauth2MigrationWorker worker);

    void inject(ConfigUpdater configUpdater);

    /**
     * Field values set here are not visible to the object's constructor, since the object must
     * already exist to be passed in. Any logic that needs them has to run after this call returns.
     */
    void inject(DoAdditionalServiceCommand additionalServiceCommand);

    /**
     * CommandFactory also appears as a getter further down. This overload fills an instance the
     * caller supplies, whereas getCommandFactory asks the graph to produce one. The two are the
     * same object only if the caller's instance came from the graph in the first place.
     */
    void inject(CommandFactory commandFactory);

    void inject(LoadMoreMailsCommand loadMoreMailsCommand);

    void inject(RefreshFolderUseCase refreshFolderUseCase);

    void inject(ChangeServerSideIdentitiesCommand command);

    void inject(ClearNewRestCommand restCommand);

    void inject(DeleteMessagesCommand deleteMessagesCommand);

    void inject(DownloadAttachmentRestCommand downloadAttachmentRestCommand);

    void inject(DownloadAttachmentThumbnailCommand downloadAttachmentsemailThumbnail);

    void inject(DownloadBodyRestCommand downloadBodyRestCommand);

    void inject(DownloadUserDataCommand downloadUserDataCommand);

    void inject(DownloadMobstatUuidCommand downloadMobstatUuidCommand);
    
    void inject(DownloadInlineAttachmentsCommand downloadInlineAttachments);
    
    void inject(DownloadMessageRFCHeaderCommand downloadMessageRFCHeaderCommand);
    
    void inject(DownloadMessagesHeadersCommand downloadMessagesHeadersCommand);

    void inject(EmptySpamOrTrashFolderUseCase emptySpamOrTrashFolderUseCase);

    void inject(GetMessagesIdsCommand getMessagesIdsCommand);

    void inject(GetSpamSettingCommand spamSettingsCommand);

    void inject(MoveMessagesRestCommand moveMessagesRestCommand);

    void inject(SendDenyDispositionNotificationRestCommand sendDenyDispositionNotificationRestCommand);

    void inject(SendDispositionNotificationRestCommand sendDispositionNotificationRestCommand);

    void inject(SetFlagRestCommand setFlagRestCommand);

    void inject(TextBodyDownloader textBodyDownloader);

    void inject(RegisterPushCommand restCommand);

    void inject(UnRegisterPushCommand restCommand);

    void inject(RESTPushRegistrar restPushRegistrar);

    void inject(MailProviderBatchOperation mailProviderBatchOperation);

    void inject(HelpAndFeedbackActivity helpAndFeedbackActivity);

    void inject(MailSpotLightOverlay mailSpotLightOverlay);

    void inject(MailModule mailModule);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    void inject(NavigationDrawerViewModelFactory navigationDrawerViewModelFactory);

    /**
     * Same pairing as CommandFactory: getMailCommunicatorProvider returns the graph's own binding,
     * while this call only fills fields on an instance the caller supplies.
     */
    void inject(MailCommunicatorProvider mailCommunicatorProvider);

    void inject(NewsDrawerFragment newsDrawerFragment);

    void inject(NewsFragment newsFragment);

    void inject(NewsModule newsModule);

    void inject(NewsViewModelFactory newsViewModelFactory);

    void inject(NewsPreferenceFragment newsPreferenceFragment);

    void inject(NewsPushHandler newsPushHandler);

    void inject(RegisterNewsPushCommand registerNewsPushCommand);

    void inject(UnregisterNewsPushCommand unregisterNewsPushCommand);

    void inject(NotificationChannelManager notificationChannelManager);

    void inject(RequestPCLWorker requestPCLWorker);

    void inject(PollController pollController);

    void inject(PollWorker pollWorker);

    void inject(ReschedulePollWorker reschedulePollWorker);

    void inject(FirebasePushPreferences PushPreferences);

    void inject(MailFirebaseMessagingService firebaseMessagingService);

    void inject(PushController pushController);

    void inject(AndroidAccountUpdateHandlerCommand androidAccountUpdateHandlerCommand);

    void inject(OnAppUpdatedReceiver onAppUpdatedReceiver);

    void inject(MessageNotificationIntentHandlingService messageNotificationIntentHandlingService);

    void inject(UserActionServiceHelper userActionServiceHelper);

    void inject(CategoryRejectionFragment categoryRejectionFragment);

    void inject(CategoryRejectionFragmentViewModelFactory categoryRejectionFragmentViewModelFactory);

    void inject(SmartInboxHeaderFragment smartInboxHeaderFragment);

    void inject(TnTSmartViewFragment tntSmartViewFragment);

    void inject(OnboardingActivity tntOnboardingActivity);

    void inject(OnboardingPermissionFragment permissionFragment);

    void inject(OnboardingViewModelFactory onboardingViewModelFactory);

    void inject(ShoppingListFragment shoppingListFragment);

    void inject(ShoppingListViewModelFactory shoppingListViewModelFactory);

    void inject(BaseStatusIndicatorItem baseStatusIndicatorItem);

    /**
     * Overloads are chosen at compile time from the argument's static type. A call such as
     * inject(this) written inside BaseActivity therefore reaches this overload even when the
     * running object is a subclass. Any injected fields declared only on that subclass stay unset
     * unless the subclass also calls an overload typed for itself.
     */
    void inject(BaseActivity baseActivity);

    /**
     * This overload is reached only through a reference whose static type is HostActivity, or a
     * subtype with no closer overload. It injects HostActivity's own members together with those
     * of its supertypes.
     */
    void inject(HostActivity hostActivity);

    void inject(DebugSmartInboxWizardConfigActivity debugSmartInboxWizardConfigActivity);

    void inject(MailFirebaseInstanceIDService service);

    void inject(DomainNamesDatabase domainNamesDatabase);

    void inject(GetMailQuotaCommand command);

    void inject(GetBannerDebugCommand command);

    void inject(UploadAttachmentToCloudCommand command);

    void inject(GetCloudUploadUrlForAttachmentCommand command);

    void inject(IndeterminateProgressDialogFragment fragment);

    /**
     * When several overloads accept an argument, Java picks the one with the most specific
     * parameter type. This one is reached only by references typed as AbstractAppWidgetUpdater.
     * AppWidgetUpdater and CompactAppWidgetUpdater have their own overloads below, which cover the
     * members those types declare.
     */
    void inject(AbstractAppWidgetUpdater abstractAppWidgetUpdater);

    /**
     * Any subclass of AbstractRemoteViewFactory passed here gets only the members declared on
     * AbstractRemoteViewFactory and its supertypes. Members that a subclass adds would need an
     * overload of their own.
     */
    void inject(AbstractRemoteViewFactory abstractRemoteViewFactory);

    void inject(AppWidgetProvider appWidgetProvider);

    void inject(AppWidgetUpdater appWidgetUpdater);

    void inject(CompactAppWidgetProvider compactAppWidgetProvider);

    void inject(CompactAppWidgetUpdater compactAppWidgetUpdater);

    /**
     * Same rule as the remote view factory: a concrete configuration activity passed here is
     * injected only up to AbstractAppWidgetConfigurationActivity's members. Nothing declared lower
     * in its hierarchy is filled.
     */
    void inject(AbstractAppWidgetConfigurationActivity abstractAppWidgetConfigurationActivity);

    void inject(AppWidgetController appWidgetController);

    void inject(AttachmentViewModelFactory attachmentViewModelFactory);

    void inject(AttachmentGalleryActivity attachmentGalleryActivity);

    void inject(AttachmentPreviewFragment attachmentPreviewFragment);

    void inject(MailFilePreviewActivity mailFilePreviewActivity);

    void inject(UpdateAttachmentPreviewSupportedFileTypesWorker updateAttachmentPreviewSupportedFileTypesWorker);

    void inject(ChangeSenderNameProgressFragment changeSenderNameProgressFragment);

    void inject(ChooseFolderDialogFragment chooseFolderDialogFragment);

    void inject(ConfirmDeleteFolderDialogFragment confirmDeleteFolderDialogFragment);

    void inject(EmptyFolderConfirmationDialog emptyFolderConfirmationDialog);

    void inject(FolderManagementActivity folderManagementActivity);

    void inject(EditFolderNameFragment editFolderNameFragment);

    void inject(CorruptedAccountDialogFragment corruptedAccountDialogFragment);

    void inject(LoginFailedDialogFragment loginFailedDialogFragment);

    /**
     * Fills fields of a LogoutEventManager the caller holds. getLogoutEventManager further down is
     * the route for obtaining the graph's own instance instead.
     */
    void inject(LogoutEventManager logoutEventManager);

    void inject(ActionModeMenuActions actionModeMenuActions);

    void inject(MainFragment mainFragment);

    void inject(MobileBundleDrawerFragment mobileBundleDrawerFragment);

    void inject(MobileBundleFragment mobileBundleFragment);

    void inject(PermissionPlayOutDialogFragment permissionPlayOutDialogFragment);

    void inject(PermissionPlayOutLogicFragment permissionPlayOutLogicFragment);

    void inject(PermissionPlayOutProgressFragment permissionPlayOutProgressFragment);

    void inject(ActivatePGPOnMobileDialogFragment activatePGPOnMobileDialogFragment);

    void inject(PGPEnterCodeFragment pgpEnterCodeFragment);

    void inject(PGPSetupActivity pgpSetupActivity);

    void inject(LockScreenActivity hostActivity);

    void inject(AboutActivity aboutActivity);

    void inject(AboutPreferenceFragment aboutPreferenceFragment);

    void inject(AccountSettingsActivity accountSettingsActivity);

    void inject(DataPrivacyActivity dataPrivacyActivity);

    void inject(DebugSettingsFragment debugSettingsFragment);

    void inject(GeneralSettingsActivity generalSettingsActivity);

    void inject(GeneralSettingsFragment generalSettingsFragment);

    void inject(PinPreferenceFragment pinPreferenceFragment);

    void inject(AccountDeletionActivity accountDeletionActivity);

    void inject(PostAviseWebviewActivity postAviseWebviewActivity);

    void inject(SearchMailActivity searchMailActivity);

    void inject(SettingsActivity SettingsActivity);

    void inject(PackageTrackingSettingsActivity packageTrackingSettingsActivity);

    void inject(SmartAdSettingsActivity smartAdSettingsActivity);

    void inject(SmartInboxPrivacyActivity smartInboxPrivacyActivity);

    /**
     * The type is named with its full package instead of an import. This changes nothing about how
     * the overload is chosen or what it injects.
     */
    void inject(com.meltarix.portal.ui.preferences.devsettings.DevSettingsActivity devSettingsActivity);

    void inject(SmartInboxSettingsActivity smartInboxSettingsActivity);

    void inject(SmartInboxSettingsOverviewActivity inboxSettingsActivity);

    void inject(SmartInboxSettingsViewModelFactory inboxSettingsViewModelFactory);

    void inject(MailTimeFormatter mailTimeFormatter);

    void inject(CleanMailDatabaseWorker cleanMailDatabaseWorker);

    void inject(DownloadOnboardingWizardConfigWorker downloadOnboardingWizardConfigWorker);

    void inject(LocalPCLWorker localPCLWorker);

    void inject(NewsPushSubscriptionUpdateWorker cleanMailDatabaseWorker);

    void inject(PacsRequestWorker pacsRequestWorker);

    void inject(RefreshFolderWorker refreshFolderWorker);

    void inject(RetryOperationsWorker retryOperationsWorker);

    void inject(SmartInboxPermissionsReloadWorker worker);

    void inject(StorageQuotaLocalPclWorker localPclWorker);

    /**
     * For a further class to get its own injected fields filled, an overload typed as that class
     * goes in this list. An existing overload for one of its supertypes would leave the subclass's
     * fields unset.
     */
    void inject(TracoUpdateWorker UpdateWorker);


    //region Components to generate API
    AccountCleanupComponent.Builder accountCleanupBuilder();

    /**
     * Takes a MailHostApiModule the caller builds, so bindings in that module can depend on values
     * chosen at call time. In Dagger's subcomponent-factory form, each call returns a new child
     * graph that can also draw on the bindings of this component.
     */
    MailHostApiComponent plusMailModuleComponent(final MailHostApiModule mailHostApiModule);
    //endregion

    //region Exposed methods
    AccountManager getAccountManager();

    /**
     * The getters from here on look up the binding for their return type only. The method name
     * plays no part, which is why mailQuotaRepo and premiumTrackerAdapter resolve without a get
     * prefix. Whether two calls return the same object depends on the scope given to that binding
     * where it is declared.
     */
    AdDependencyProvider getAdDependencyProvider();

    AdFreeStateProvider getAdFreeStateProvider();

    AdManagerBuilderExtension getAdManagerBuilderExtension();

    AlertCenterModuleAdapter getAlertCenterModuleAdapter();

    /**
     * Application and Context are separate keys. This getter and getApplicationContext therefore
     * each need their own binding, even if both end up returning the same application object.
     */
    Application getApplication();

    Context getApplicationContext();

    AttachmentRepository getAttachmentRepository();

    /**
     * The lookup uses the AuthorityConfigServiceStubImpl return type, whatever the getter's name
     * suggests.
     */
    AuthorityConfigServiceStubImpl getAuthorityConfigServiceProxy();

    /**
     * Returns the graph's unqualified CoroutineDispatcher binding. A graph can hold only one
     * unqualified binding per type, so any other dispatcher has to come through a qualifier or a
     * different type.
     */
    CoroutineDispatcher getBackgroundDispatcher();

    CoCosConfigModuleAdapter getCoCosConfigModuleAdapter();

    CocosCommandProvider getCocosCommandProvider();

    /**
     * Asks the graph to supply its CommandFactory, unlike inject(CommandFactory), which fills an
     * instance passed in.
     */
    CommandFactory getCommandFactory();

    ConnectivityManagerWrapper getConnectivityManagerWrapper();

    CoreModulesInitializer getCoreModulesInitializer();

    CrashManager getCrashManager();

    DebugConfig getDebugConfig();

    FeatureManager getFeatureManager();

    FeedbackDataRepository getFeedbackDataRepo();

    FolderRepository getFolderRepository();

    InboxAdDao getInboxAdDao();

    InboxAdRoomDatabase getInboxAdDatabase();

    IsInteractiveEmailEnabledForTrustedPartnerUseCase getIsInteractiveEmailEnabledForTrustedPartnerUseCase();

    LauncherBadge getLauncherBadge();

    LogoutEventManager getLogoutEventManager();

    /**
     * MailApplication is a different key from Application, so this getter needs its own binding.
     * getApplication can only yield it through a cast.
     */
    MailApplication getMailApplication();

    MailCommunicatorProvider getMailCommunicatorProvider();

    MailComposeStarter getMailComposeStarter();

    /**
     * getRoomMailDatabase below has the same return type and no qualifier, so both getters resolve
     * to the one MailDatabase binding. They return the same object if that binding is scoped, and
     * a separately created one per call if it is not.
     */
    MailDatabase getMailDatabase();

    MailListModuleAdapter getMailListModuleAdapter();

    MailProviderClient getMailProviderClient();

    MailQuotaRepo mailQuotaRepo();

    MailRepository getMailRepository();

    MailSentryInitializer getMailSentryInitializer();

    ModulesManager getModulesManager();

    NetworkWatcherWrapper getNetworkWatcherWrapper();

    NewsPushAccountManager getNewsPushAccountManager();

    OneInboxRepository getOneInboxRepository();

    OutboxRepo getOutboxRepo();

    PayMailManager getPayMailManager();

    PgpCommunicatorProvider getPgpCommunicatorProvider();

    PGPRemoteStatusUpdater getPgpRemoteStatusUpdater();

    PinLockManager getPinlockMananger();

    Preferences getPreferences();

    PushProblemTracker getPushProblemTracker();

    ReachTracker getReachTracker();

    RemoteConfigsRepository getRemoteConfigsRepository();

    /**
     * Same key as getMailDatabase, so any change to the MailDatabase binding changes what both
     * getters return.
     */
    MailDatabase getRoomMailDatabase();

    RxCommandExecutor getRxCommandExecutor();

    PersistentCommandEnqueuer getPersistentCommandEnqueuer();

    TrackAndTraceRepo getTrackAndTraceRepo();

    /**
     * Dagger does not search for subtypes. A ReachTracker binding therefore does not satisfy this
     * Tracker getter unless the graph also binds Tracker itself.
     */
    Tracker getTracker();

    /**
     * Returns a dagger.Lazy wrapper rather than the helper, so no InAppPurchaseTrackingHelper is
     * created until get() is first called. Later get() calls on the same wrapper return that same
     * instance. For an unscoped binding, wrappers from separate calls each create their own
     * helper.
     */
    Lazy<InAppPurchaseTrackingHelper> trackIapActionListener();

    VersionCodeProvider getVersionCodeProvider();

    VirtualFolderProvider getVirtualFolderProvider();

    VirtualFolderRepository getVirtualFolderRepository();

    /**
     * Like every getter here, this resolves by return type alone. Any type added to this list
     * needs a binding somewhere in the graph or its modules, or Dagger's compile-time graph check
     * fails.
     */
    PremiumTrackerAdapter premiumTrackerAdapter();
    //endregion
}
