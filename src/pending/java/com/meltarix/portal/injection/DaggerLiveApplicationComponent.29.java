package com.meltarix.portal.injection;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker;
import com.meltarix.portal.commands.DoAdditionalServiceCommand;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay;
import com.meltarix.portal.modules.MailModule;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory;
import com.meltarix.portal.news.NewsFragment;
import com.meltarix.portal.news.NewsModule;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment;
import com.meltarix.portal.news.push.NewsPushHandler;
import com.meltarix.portal.news.push.RegisterNewsPushCommand;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.push.MailFirebaseMessagingService;
import com.meltarix.portal.push.PushController;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.main.MainFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment;
import com.meltarix.portal.ui.pinlock.LockScreenActivity;
import com.meltarix.portal.ui.preferences.AboutActivity;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity;
import com.meltarix.portal.ui.settings.SettingsActivity;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory;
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

public final class DaggerLiveApplicationComponent {
    /**
     * Java picks an inject overload by the argument's declared type at compile time, not by its
     * runtime class. Passing a subclass through a reference typed as one of these parameters fills
     * only the members that type declares. Two overloads match when a class is assignable to two
     * of the listed types, and the call then needs a cast to choose one. Calling inject again on
     * the same instance assigns its fields again, which for unscoped bindings means fresh objects.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        @Override
        public void inject(final EueOauth2MigrationActivity eueOauth2MigrationActivity) {
            injectEueOauth2MigrationActivity(eueOauth2MigrationActivity);
        }

        @Override
        public void inject(final LockScreenActivity lockScreenActivity) {
            injectLockScreenActivity(lockScreenActivity);
        }

        @Override
        public void inject(final AbstractAppWidgetConfigurationActivity abstractAppWidgetConfigurationActivity) {
            injectAbstractAppWidgetConfigurationActivity(abstractAppWidgetConfigurationActivity);
        }

        @Override
        public void inject(final NavigationDrawerFragment navigationDrawerFragment) {
            injectNavigationDrawerFragment(navigationDrawerFragment);
        }

        @Override
        public void inject(final MessageNotificationIntentHandlingService messageNotificationIntentHandlingService) {
            injectMessageNotificationIntentHandlingService(messageNotificationIntentHandlingService);
        }

        @Override
        public void inject(final PinPreferenceFragment pinPreferenceFragment) {
            injectPinPreferenceFragment(pinPreferenceFragment);
        }

        @Override
        public void inject(final ActionModeMenuActions actionModeMenuActions) {
            injectActionModeMenuActions(actionModeMenuActions);
        }

        /**
         * Account is injected as a plain instance, so every Account created outside the graph must
         * go through this call before it touches its injected collaborators.
         */
        @Override
        public void inject(final Account account) {
            injectAccount(account);
        }

        /**
         * The batch operation is filled in place, which lets it be created wherever it is needed
         * and still reach the graph's bindings.
         */
        @Override
        public void inject(final MailProviderBatchOperation mailProviderBatchOperation) {
            injectMailProviderBatchOperation(mailProviderBatchOperation);
        }

        /**
         * The broadcast receiver is created by the platform for each broadcast, so this call has
         * to run on every new receiver instance.
         */
        @Override
        public void inject(final OnAppUpdatedReceiver onAppUpdatedReceiver) {
            injectOnAppUpdatedReceiver(onAppUpdatedReceiver);
        }

        @Override
        public void inject(final EditFolderNameFragment editFolderNameFragment) {
            injectEditFolderNameFragment(editFolderNameFragment);
        }

        /**
         * The application object is created by the platform before any graph user runs. This call
         * is what hands it its dependencies, so anything it reads from injected fields must come
         * after it.
         */
        @Override
        public void inject(final MailApplication mailApplication) {
            injectMailApplication(mailApplication);
        }

        @Override
        public void inject(final FirebasePushPreferences firebasePushPreferences) {
            injectFirebasePushPreferences(firebasePushPreferences);
        }

        /**
         * Firebase creates the messaging service itself, so the service cannot take constructor
         * arguments from here and receives its members through this call instead.
         */
        @Override
        public void inject(final MailFirebaseMessagingService mailFirebaseMessagingService) {
            injectMailFirebaseMessagingService(mailFirebaseMessagingService);
        }

        @Override
        public void inject(final RESTPushRegistrar restPushRegistrar) {
            injectRESTPushRegistrar(restPushRegistrar);
        }

        @Override
        public void inject(final NewsPushHandler newsPushHandler) {
            injectNewsPushHandler(newsPushHandler);
        }

        /**
         * This overload and the next one share the parameter name newsPushCommand, but they are
         * separate overloads for different command types and fill different members.
         */
        @Override
        public void inject(final RegisterNewsPushCommand newsPushCommand) {
            injectRegisterNewsPushCommand(newsPushCommand);
        }

        @Override
        public void inject(final UnregisterNewsPushCommand newsPushCommand) {
            injectUnregisterNewsPushCommand(newsPushCommand);
        }

        @Override
        public void inject(final NewsFragment newsFragment) {
            injectNewsFragment(newsFragment);
        }

        @Override
        public void inject(final MobileBundleFragment mobileBundleFragment) {
            injectMobileBundleFragment(mobileBundleFragment);
        }

        @Override
        public void inject(final MobileBundleDrawerFragment mobileBundleDrawerFragment) {
            injectMobileBundleDrawerFragment(mobileBundleDrawerFragment);
        }

        @Override
        public void inject(final NewsPreferenceFragment newsPreferenceFragment) {
            injectNewsPreferenceFragment(newsPreferenceFragment);
        }

        @Override
        public void inject(final SendDispositionNotificationRestCommand sendDispositionNotificationRestCommand) {
            injectSendDispositionNotificationRestCommand(sendDispositionNotificationRestCommand);
        }

        @Override
        public void inject(final SendDenyDispositionNotificationRestCommand sendDenyDispositionNotificationRestCommand) {
            injectSendDenyDispositionNotificationRestCommand(sendDenyDispositionNotificationRestCommand);
        }

        @Override
        public void inject(final GetSpamSettingCommand getSpamSettingCommand) {
            injectGetSpamSettingCommand(getSpamSettingCommand);
        }

        @Override
        public void inject(final RegisterPushCommand registerPushCommand) {
            injectRegisterPushCommand(registerPushCommand);
        }

        @Override
        public void inject(final UnRegisterPushCommand unRegisterPushCommand) {
            injectUnRegisterPushCommand(unRegisterPushCommand);
        }

        @Override
        public void inject(final DownloadAttachmentRestCommand downloadAttachmentRestCommand) {
            injectDownloadAttachmentRestCommand(downloadAttachmentRestCommand);
        }

        @Override
        public void inject(final ChangeServerSideIdentitiesCommand changeServerSideIdentitiesCommand) {
            injectChangeServerSideIdentitiesCommand(changeServerSideIdentitiesCommand);
        }

        @Override
        public void inject(final ChangeSenderNameProgressFragment changeSenderNameProgressFragment) {
            injectChangeSenderNameProgressFragment(changeSenderNameProgressFragment);
        }

        @Override
        public void inject(final LoginFailedDialogFragment loginFailedDialogFragment) {
            injectLoginFailedDialogFragment(loginFailedDialogFragment);
        }

        @Override
        public void inject(final DoAdditionalServiceCommand doAdditionalServiceCommand) {
            injectDoAdditionalServiceCommand(doAdditionalServiceCommand);
        }

        @Override
        public void inject(final DownloadAttachmentThumbnailCommand downloadAttachmentThumbnailCommand) {
            injectDownloadAttachmentThumbnailCommand(downloadAttachmentThumbnailCommand);
        }

        /**
         * This parameter and the next are both named command. The overloads are still chosen only
         * by the declared command type.
         */
        @Override
        public void inject(final DownloadMessagesHeadersCommand command) {
            injectDownloadMessagesHeadersCommand(command);
        }

        @Override
        public void inject(final GetMessagesIdsCommand command) {
            injectGetMessagesIdsCommand(command);
        }

        @Override
        public void inject(final OnboardingActivity onboardingActivity) {
            injectOnboardingActivity(onboardingActivity);
        }

        /**
         * View model factories get their members filled here and then build view models from them.
         * A factory used before this call would hand out view models built from unset fields.
         */
        @Override
        public void inject(final OnboardingViewModelFactory onboardingViewModelFactory) {
            injectOnboardingViewModelFactory(onboardingViewModelFactory);
        }

        /**
         * The notification channel manager is filled in place, so it must be injected before it
         * creates or updates any channel that depends on injected members.
         */
        @Override
        public void inject(final NotificationChannelManager notificationChannelManager) {
            injectNotificationChannelManager(notificationChannelManager);
        }

        /**
         * Workers are built by WorkManager, not by this component, so each worker must pass
         * through its overload before its work runs.
         */
        @Override
        public void inject(final LocalPCLWorker localPCLWorker) {
            injectLocalPCLWorker(localPCLWorker);
        }

        @Override
        public void inject(final RequestPCLWorker requestPCLWorker) {
            injectRequestPCLWorker(requestPCLWorker);
        }

        @Override
        public void inject(final RetryOperationsWorker retryOperationsWorker) {
            injectRetryOperationsWorker(retryOperationsWorker);
        }

        @Override
        public void inject(final RefreshFolderWorker refreshFolderWorker) {
            injectRefreshFolderWorker(refreshFolderWorker);
        }

        @Override
        public void inject(final DebugSettingsFragment debugSettingsFragment) {
            injectDebugSettingsFragment(debugSettingsFragment);
        }

        @Override
        public void inject(final PacsRequestWorker pacsRequestWorker) {
            injectPacsRequestWorker(pacsRequestWorker);
        }

        @Override
        public void inject(final SmartInboxPrivacyActivity smartInboxPrivacyActivity) {
            injectSmartInboxPrivacyActivity(smartInboxPrivacyActivity);
        }

        @Override
        public void inject(final AccountDeletionActivity accountDeletionActivity) {
            injectAccountDeletionActivity(accountDeletionActivity);
        }

        @Override
        public void inject(final DataPrivacyActivity dataPrivacyActivity) {
            injectDataPrivacyActivity(dataPrivacyActivity);
        }

        @Override
        public void inject(final AttachmentPreviewFragment attachmentPreviewFragment) {
            injectAttachmentPreviewFragment(attachmentPreviewFragment);
        }

        @Override
        public void inject(final AttachmentGalleryActivity attachmentGalleryActivity) {
            injectAttachmentGalleryActivity(attachmentGalleryActivity);
        }

        @Override
        public void inject(final DownloadMessageRFCHeaderCommand downloadMessageRFCHeaderCommand) {
            injectDownloadMessageRFCHeaderCommand(downloadMessageRFCHeaderCommand);
        }

        @Override
        public void inject(final EmptyFolderConfirmationDialog emptyFolderConfirmationDialog) {
            injectEmptyFolderConfirmationDialog(emptyFolderConfirmationDialog);
        }

        @Override
        public void inject(final CleanMailDatabaseWorker cleanMailDatabaseWorker) {
            injectCleanMailDatabaseWorker(cleanMailDatabaseWorker);
        }

        @Override
        public void inject(final DownloadOnboardingWizardConfigWorker downloadOnboardingWizardConfigWorker) {
            injectDownloadOnboardingWizardConfigWorker(downloadOnboardingWizardConfigWorker);
        }

        /**
         * Activities are created by the platform, so field injection is the only way they receive
         * members from this component.
         */
        @Override
        public void inject(final HelpAndFeedbackActivity activity) {
            injectHelpAndFeedbackActivity(activity);
        }

        @Override
        public void inject(final ReschedulePollWorker reschedulePollWorker) {
            injectReschedulePollWorker(reschedulePollWorker);
        }

        /**
         * PushController is handed in as an instance, so the component does not decide how many
         * controllers exist. Each instance passed here gets its own fields set.
         */
        @Override
        public void inject(final PushController pushController) {
            injectPushController(pushController);
        }

        @Override
        public void inject(final TnTSmartViewFragment tnTSmartViewFragment) {
            injectTnTSmartViewFragment(tnTSmartViewFragment);
        }

        /**
         * Same rule as the other view model factories: inject before the factory creates its first
         * view model.
         */
        @Override
        public void inject(final SmartInboxSettingsViewModelFactory smartInboxSettingsViewModelFactory) {
            injectSmartInboxSettingsViewModelFactory(smartInboxSettingsViewModelFactory);
        }

        @Override
        public void inject(final SmartInboxSettingsOverviewActivity smartInboxSettingsOverviewActivity) {
            injectSmartInboxSettingsOverviewActivity(smartInboxSettingsOverviewActivity);
        }

        @Override
        public void inject(final SmartInboxSettingsActivity smartInboxSettingsActivity) {
            injectSmartInboxSettingsActivity(smartInboxSettingsActivity);
        }

        @Override
        public void inject(final PackageTrackingSettingsActivity packageTrackingSettingsActivity) {
            injectPackageTrackingSettingsActivity(packageTrackingSettingsActivity);
        }

        @Override
        public void inject(final SmartAdSettingsActivity smartAdSettingsActivity) {
            injectSmartAdSettingsActivity(smartAdSettingsActivity);
        }

        @Override
        public void inject(final FolderManagementActivity folderManagementActivity) {
            injectFolderManagementActivity(folderManagementActivity);
        }

        @Override
        public void inject(final PermissionPlayOutDialogFragment permissionPlayOutDialogFragment) {
            injectPermissionPlayOutDialogFragment(permissionPlayOutDialogFragment);
        }

        @Override
        public void inject(final SettingsActivity settingsActivity) {
            injectSettingsActivity(settingsActivity);
        }

        /**
         * NewsModule is filled as an existing instance rather than provided by the graph, so it
         * can only use its injected members after this call.
         */
        @Override
        public void inject(final NewsModule newsModule) {
            injectNewsModule(newsModule);
        }

        @Override
        public void inject(final NewsPushSubscriptionUpdateWorker newsPushSubscriptionUpdateWorker) {
            injectNewsPushSubscriptionUpdateWorker(newsPushSubscriptionUpdateWorker);
        }

        @Override
        public void inject(final AboutActivity aboutActivity) {
            injectAboutActivity(aboutActivity);
        }

        @Override
        public void inject(final AboutPreferenceFragment aboutPreferenceFragment) {
            injectAboutPreferenceFragment(aboutPreferenceFragment);
        }

        @Override
        public void inject(final SmartInboxPermissionsReloadWorker smartInboxPermissionsReloadWorker) {
            injectSmartInboxPermissionsReloadWorker(smartInboxPermissionsReloadWorker);
        }

        @Override
        public void inject(final StorageQuotaLocalPclWorker storageQuotaLocalPclWorker) {
            injectStorageQuotaLocalPclWorker(storageQuotaLocalPclWorker);
        }

        @Override
        public void inject(final TracoUpdateWorker tracoUpdateWorker) {
            injectTracoUpdateWorker(tracoUpdateWorker);
        }

        @Override
        public void inject(final SmartInboxHeaderFragment smartInboxHeaderFragment) {
            injectSmartInboxHeaderFragment(smartInboxHeaderFragment);
        }

        @Override
        public void inject(final GeneralSettingsFragment generalSettingsFragment) {
            injectGeneralSettingsFragment(generalSettingsFragment);
        }

        @Override
        public void inject(final PermissionPlayOutLogicFragment permissionPlayOutLogicFragment) {
            injectPermissionPlayOutLogicFragment(permissionPlayOutLogicFragment);
        }

        @Override
        public void inject(final PermissionPlayOutProgressFragment permissionPlayOutProgressFragment) {
            injectPermissionPlayOutProgressFragment(permissionPlayOutProgressFragment);
        }

        /**
         * MailModule follows the same pattern as NewsModule: it is handed in and filled in place.
         */
        @Override
        public void inject(final MailModule mailModule) {
            injectMailModule(mailModule);
        }

        @Override
        public void inject(final AndroidAccountUpdateHandlerCommand androidAccountUpdateHandlerCommand) {
            injectAndroidAccountUpdateHandlerCommand(androidAccountUpdateHandlerCommand);
        }

        @Override
        public void inject(final ShoppingListFragment shoppingListFragment) {
            injectShoppingListFragment(shoppingListFragment);
        }

        @Override
        public void inject(final CategoryRejectionFragment categoryRejectionFragment) {
            injectCategoryRejectionFragment(categoryRejectionFragment);
        }

        @Override
        public void inject(final MainFragment mainFragment) {
            injectMainFragment(mainFragment);
        }

        @Override
        public void inject(final UpdateAttachmentPreviewSupportedFileTypesWorker updateAttachmentPreviewSupportedFileTypesWorker) {
            injectUpdateAttachmentPreviewSupportedFileTypesWorker(updateAttachmentPreviewSupportedFileTypesWorker);
        }

        /**
         * PollWorker and ReschedulePollWorker have separate overloads. Filling one does not fill
         * the other, even when both run as part of the same polling flow.
         */
        @Override
        public void inject(final PollWorker pollWorker) {
            injectPollWorker(pollWorker);
        }

        /**
         * Dialog fragments can be recreated by the platform after a configuration change. Each
         * recreated instance must be passed here again, because fields are set on the instance,
         * not on the class.
         */
        @Override
        public void inject(final CorruptedAccountDialogFragment corruptedAccountDialogFragment) {
            injectCorruptedAccountDialogFragment(corruptedAccountDialogFragment);
        }

        @Override
        public void inject(final BaseStatusIndicatorItem baseStatusIndicatorItem) {
            injectBaseStatusIndicatorItem(baseStatusIndicatorItem);
        }

        @Override
        public void inject(final AccountDataCleanerPostWorker accountDataCleanerPostWorker) {
            injectAccountDataCleanerPostWorker(accountDataCleanerPostWorker);
        }

        /**
         * The migration worker and the migration activity are injected through separate overloads,
         * so each gets only the members its own class declares.
         */
        @Override
        public void inject(final EueLegacyToOauth2MigrationWorker eueLegacyToOauth2MigrationWorker) {
            injectEueLegacyToOauth2MigrationWorker(eueLegacyToOauth2MigrationWorker);
        }

        /**
         * The overlay parameter is spelled mailSpotlightOverlay while the type is
         * MailSpotLightOverlay. The overload is chosen by the type alone, so the name has no
         * effect on which one runs.
         */
        @Override
        public void inject(final MailSpotLightOverlay mailSpotlightOverlay) {
            injectMailSpotLightOverlay(mailSpotlightOverlay);
        }

        @Override
        public void inject(final NavigationDrawerViewModelFactory navigationDrawerViewModelFactory) {
            injectNavigationDrawerViewModelFactory(navigationDrawerViewModelFactory);
        }

        @Override
        public void inject(final ShoppingListViewModelFactory shoppingListViewModelFactory) {
            injectShoppingListViewModelFactory(shoppingListViewModelFactory);
        }
    }
}
