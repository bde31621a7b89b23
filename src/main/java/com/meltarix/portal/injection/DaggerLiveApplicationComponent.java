package com.meltarix.portal.injection;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.core.app.NotificationManagerCompat;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleObserver;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import coil3.ImageLoader;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.common.collect.ImmutableSet;
import com.meltarix.DavSyncInitializer;
import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.android.pgp.trinity.rest.PgpCommunicatorProvider;
import com.meltarix.portal.GradleModuleInitializer;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.MailApplication_MembersInjector;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.AccountCapabilities;
import com.meltarix.portal.account.AccountCapabilities_Factory;
import com.meltarix.portal.account.AccountIdProvider;
import com.meltarix.portal.account.AccountIdProvider_Factory;
import com.meltarix.portal.account.AccountPacExposer;
import com.meltarix.portal.account.AccountPacExposer_Factory;
import com.meltarix.portal.account.Account_MembersInjector;
import com.meltarix.portal.account.CountryOfResidenceProvider;
import com.meltarix.portal.account.EueLegacyAccountCleanupUseCase;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.account.ObfuscatedUserIdWorker_Enqueuer_Factory;
import com.meltarix.portal.account.ObfuscatedUserIdWorker_Factory_Factory;
import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider;
import com.meltarix.portal.account.deletion.AccountDeletionOttJumpResultProvider_Factory;
import com.meltarix.portal.account.deletion.AccountDeletionRequestProvider;
import com.meltarix.portal.account.deletion.AccountDeletionRequestProvider_Factory;
import com.meltarix.portal.account.deletion.AccountDeletionUriBuilder_Factory;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationActivity_MembersInjector;
import com.meltarix.portal.account.eueoauth2migration.EueOauth2MigrationViewModelFactory;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory;
import com.meltarix.portal.account.ottjump.AccessTokenProviderFactory_Factory;
import com.meltarix.portal.account.ottjump.AccountOttProvider;
import com.meltarix.portal.account.ottjump.AccountOttProvider_Factory;
import com.meltarix.portal.account.ottjump.OttJumpUrlProvider_Factory;
import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl;
import com.meltarix.portal.account.ottjump.SharedLoginUrlProviderImpl_Factory;
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider;
import com.meltarix.portal.account.permission.AccountPermissionOttJumpResultProvider_Factory;
import com.meltarix.portal.account.permission.AccountPermissionRequestProvider;
import com.meltarix.portal.account.permission.AccountPermissionRequestProvider_Factory;
import com.meltarix.portal.account.permission.AccountPermissionUriBuilder;
import com.meltarix.portal.account.permission.AccountPermissionUriBuilder_Factory;
import com.meltarix.portal.account.permissions.PermissionDao;
import com.meltarix.portal.account.permissions.PermissionsDatabase;
import com.meltarix.portal.adapter.FolderToRestFolderResponseConverter;
import com.meltarix.portal.adapter.FolderToRestFolderResponseConverter_Factory;
import com.meltarix.portal.adapter.RestUiController;
import com.meltarix.portal.adapter.RestUiController_Factory;
import com.meltarix.portal.adapter.TrinityStorageAdapter;
import com.meltarix.portal.adapter.TrinityStorageAdapter_Factory;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.AdController_Factory;
import com.meltarix.portal.ads.AditionTargetingProvider;
import com.meltarix.portal.ads.AditionTargetingProvider_Factory;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.ApplicationHelper_Factory;
import com.meltarix.portal.ads.BillingAdFreeStateProvider;
import com.meltarix.portal.ads.BillingAdFreeStateProvider_Factory;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper_Factory;
import com.meltarix.portal.ads.contract.AdFreeStateProvider;
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter;
import com.meltarix.portal.ads.inboxad.InboxAdDbInserter_Factory;
import com.meltarix.portal.ads.inboxad.InboxAdMailListInserter_Factory;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever;
import com.meltarix.portal.ads.inboxad.InboxAdsRetriever_Factory;
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository;
import com.meltarix.portal.ads.inboxad.MailInboxAdCleanupRepository_Factory;
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter;
import com.meltarix.portal.ads.inboxad.MailInboxAdUpdateEventReporter_Factory;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider;
import com.meltarix.portal.ads.inboxad.SmartCategoriesForInboxAdProvider_Factory;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider;
import com.meltarix.portal.ads.inboxad.TargetSectionProvider_Factory;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.database.room.WidgetNotifier;
import com.meltarix.portal.android.database.room.WidgetNotifier_Factory;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.inapppurchase.cocos.DownloadIAPConfigWorker;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.lib.ott.OneTimeTokenProvider;
import com.meltarix.portal.android.lib.ott.OttClient;
import com.meltarix.portal.android.lib.rest.HeaderProvider;
import com.meltarix.portal.android.lib.view.ViewHeightObserver;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory;
import com.meltarix.portal.android.lib.workmanager.DelegatingWorkerFactory_Factory;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider;
import com.meltarix.portal.android.lib.workmanager.WorkManagerConfigurationProvider_Factory;
import com.meltarix.portal.android.lib.workmanager.di.WorkManagerComponent_Module_ProvideWorkManagerFactory;
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPickerStateManager;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.account.manager.CleanAccountData;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.EndlessInboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdImageDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.SmartHeaderAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.banner.BannerAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.dao.inboxad.InboxAdDao;
import com.meltarix.portal.android.mail.advertising.data.local.database.inboxad.InboxAdRoomDatabase;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter;
import com.meltarix.portal.android.mail.advertising.data.network.inboxad.InboxAdResponseConverter_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdPlacementManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences;
import com.meltarix.portal.android.mail.advertising.data.preferences.AdsPreferences_Factory;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager;
import com.meltarix.portal.android.mail.advertising.data.preferences.InboxAdManager_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.banner.BannerAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.EndlessIbaDownloader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdDownloader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdDownloader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.UimInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository;
import com.meltarix.portal.android.mail.advertising.data.repository.positioning.InboxAdPositioningRepository_Factory;
import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;
import com.meltarix.portal.android.mail.advertising.domain.AdManagerBuilderExtension;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder_Factory;
import com.meltarix.portal.android.mail.advertising.domain.ID5Provider;
import com.meltarix.portal.android.mail.advertising.domain.MetaBidderTokenProvider;
import com.meltarix.portal.android.mail.advertising.domain.PersonalizedAdsBundleProvider;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleteTracker_Factory;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter;
import com.meltarix.portal.android.mail.advertising.domain.deletion.InboxAdDeleter_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.PibaFallbackHandler_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleMobileAdsClient_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.meta.MetaInboxAdLoader_Factory;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper.ProgrammaticInboxAdLoaderWrapper_Factory;
import com.meltarix.portal.android.mail.advertising.domain.port.AdManagerBuilderExtensionInterface;
import com.meltarix.portal.android.mail.advertising.domain.port.inboxad.EndlessIbaApi;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase;
import com.meltarix.portal.android.mail.advertising.domain.usecase.inboxad.EndlessIbaUseCase_Factory;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.IbaImageUrlLauncher;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory;
import com.meltarix.portal.android.mail.alertcenter.repository.AlertCenterRepository;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher_Factory;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard;
import com.meltarix.portal.android.mail.ana.debug.AnaActivityNameGuard_Factory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaGeneralResolverFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideAnaUriParserFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideHandleUpdateChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOneTimeTokenProviderFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInBrowserChannelFactory;
import com.meltarix.portal.android.mail.ana.di.AnaModule_Companion_ProvideOpenInSystemHandlerFactory;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;
import com.meltarix.portal.android.mail.ana.fallback.SharedLoginUrlProvider;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.android.mail.ana.uri.AnaUriParser;
import com.meltarix.portal.android.mail.commons.AccountAwareActivityDelegate;
import com.meltarix.portal.android.mail.commons.EventBusDelegate;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider;
import com.meltarix.portal.android.mail.commons.ads.LoadedPibaProvider_Factory;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository;
import com.meltarix.portal.android.mail.commons.appupdate.AppUpdateRepository_Factory;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.commons.ui.pinlock.PinLockManagerModuleAdapter;
import com.meltarix.portal.android.mail.commons.util.Android15ActivityOptionsProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider;
import com.meltarix.portal.android.mail.commons.util.AppLanguageProvider_Factory;
import com.meltarix.portal.android.mail.commons.util.AtomQuoter_Factory;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider_Factory;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper;
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper_Factory;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.compose.ui.dialog.AttachmentsPreviewMailListPreferences;
import com.meltarix.portal.android.mail.contracts.AccountDataHolder;
import com.meltarix.portal.android.mail.draftsync.DraftRepo;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser;
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser_Factory;
import com.meltarix.portal.android.mail.draftsync.helper.Rfc822TokenizerWrapper_Factory;
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule_ProvideEsimRepositoryFactory;
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl;
import com.meltarix.portal.android.mail.maildrop.config.MailDropEligibilityRepoImpl_Factory;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore_Factory;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.maildrop.config.StorageAdapter;
import com.meltarix.portal.android.mail.maildrop.di.MailDrop_Module_ProvideDataStoreFactory;
import com.meltarix.portal.android.mail.maildrop.di.MailDrop_Module_ProvideNotificationManagerFactory;
import com.meltarix.portal.android.mail.maildrop.notification.MailDropNotificationHandlerFactory;
import com.meltarix.portal.android.mail.mailsync.MailSyncModuleAdapter;
import com.meltarix.portal.android.mail.mailsync.commands.MailFolderTreeRefresher;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository;
import com.meltarix.portal.android.mail.mailsync.data.MailSyncRepository_Factory;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter;
import com.meltarix.portal.android.mail.mailsync.data.RestMessageHeaderResponseConverter_Factory;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter;
import com.meltarix.portal.android.mail.mailsync.data.TrinityAttachmentConverter_Factory;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand;
import com.meltarix.portal.android.mail.mailsync.network.DownloadSmartFolderMessagesHeadersCommand_Factory;
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand;
import com.meltarix.portal.android.mail.mailsync.network.GetSmartFolderMessageIdsCommand_Factory;
import com.meltarix.portal.android.mail.mailsync.network.MailSyncNetworkCommunicatorProvider;
import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister;
import com.meltarix.portal.android.mail.mailsync.operation.RestMessageHeaderPersister_Factory;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.mail.operationqueue.OperationQueue;
import com.meltarix.portal.android.mail.operationqueue.OperationQueueHandle;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper_Factory;
import com.meltarix.portal.android.mail.outboxsync.OutboxRepo;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker;
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncWorker_Enqueuer_Factory;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactory;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl;
import com.meltarix.portal.android.mail.premium.provision.PremiumProvisionNavigationFactoryImpl_Factory;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider;
import com.meltarix.portal.android.mail.recategorization.provider.FolderTypeProvider_Factory;
import com.meltarix.portal.android.mail.smadi2.data.network.SmAdi2Communicator;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider_Factory;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker_Factory;
import com.meltarix.portal.android.mail.tracking.ReachTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher;
import com.meltarix.portal.android.mail.tracking.helper.UserAgentIdProvider;
import com.meltarix.portal.android.mail.tracking.util.OrientationUtil;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.mail.ucl.data.UclRepository;
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;
import com.meltarix.portal.android.mail.userinfo.UserInfoProvider;
import com.meltarix.portal.android.mail.userinfo.repository.UserInfoRepository;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId;
import com.meltarix.portal.android.mail.welcometour.ports.eligibility.ScreenEligible;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider;
import com.meltarix.portal.android.onlinestorage.config.CloudTestGroupProvider_Factory;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate;
import com.meltarix.portal.android.onlinestorage.upselling.CloudAccessGate_Factory;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.android.securityverification.notification.SecurityNotificationManager;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences_Factory;
import com.meltarix.portal.android.securityverification.subscriber.SecurityPushSubscriber;
import com.meltarix.portal.appmon.MailAppMonInboxAdMonitoring;
import com.meltarix.portal.appmon.MailAppMonInboxAdMonitoring_Factory;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.appmon.MailAppMonProxy_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory_Factory;
import com.meltarix.portal.cleaning.AccountDataCleaner;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker;
import com.meltarix.portal.cleaning.AccountDataCleanerPostWorker_MembersInjector;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.cleaning.AccountRemover_Factory;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorkHelper;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker;
import com.meltarix.portal.cleaning.EueLegacyToOauth2MigrationWorker_MembersInjector;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.cloud.CloudPluginImpl_Factory;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider_Factory;
import com.meltarix.portal.cocosconfig.CocosConfigHandler;
import com.meltarix.portal.cocosconfig.CocosConfigHandler_Factory;
import com.meltarix.portal.cocosconfig.ConfigUpdater;
import com.meltarix.portal.cocosconfig.ConfigUpdater_Factory;
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider;
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider_Factory;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.CocosCommandProvider_Factory;
import com.meltarix.portal.commands.DoAdditionalServiceCommand;
import com.meltarix.portal.commands.DoAdditionalServiceCommand_MembersInjector;
import com.meltarix.portal.commands.housekeeping.MailDbCompressor;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.commands.mail.CommandFactory_Factory;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand;
import com.meltarix.portal.commands.mail.LoadMoreMailsCommand_Factory;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase;
import com.meltarix.portal.commands.mail.RefreshFolderUseCase_Factory;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand;
import com.meltarix.portal.commands.mail.rest.ChangeServerSideIdentitiesCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand;
import com.meltarix.portal.commands.mail.rest.ClearNewRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand;
import com.meltarix.portal.commands.mail.rest.DeleteMessagesCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand;
import com.meltarix.portal.commands.mail.rest.DownloadAttachmentThumbnailCommand_MembersInjector;
import com.meltarix.portal.commands.DownloadMobstatUuidCommand;
import com.meltarix.portal.commands.DownloadMobstatUuidCommand_MembersInjector;
import com.meltarix.portal.commands.DownloadUserDataCommand;
import com.meltarix.portal.commands.DownloadUserDataCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand;
import com.meltarix.portal.commands.mail.rest.DownloadBodyRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadInlineAttachmentsCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessageRFCHeaderCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand;
import com.meltarix.portal.commands.mail.rest.DownloadMessagesHeadersCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase;
import com.meltarix.portal.commands.mail.rest.EmptySpamOrTrashFolderUseCase_Factory;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand;
import com.meltarix.portal.commands.mail.rest.GetMessagesIdsCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand;
import com.meltarix.portal.commands.mail.rest.GetSpamSettingCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo;
import com.meltarix.portal.commands.mail.rest.MailQuotaRepo_Factory;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor;
import com.meltarix.portal.commands.mail.rest.MailViewAttachmentNetworkExecutor_Factory;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand;
import com.meltarix.portal.commands.mail.rest.MoveMessagesRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SearchRequestExecutor_Factory;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDenyDispositionNotificationRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand;
import com.meltarix.portal.commands.mail.rest.SendDispositionNotificationRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand;
import com.meltarix.portal.commands.mail.rest.SetFlagRestCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor;
import com.meltarix.portal.commands.mail.rest.SmartSearchRequestExecutor_Factory;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader;
import com.meltarix.portal.commands.mail.rest.TextBodyDownloader_Factory;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.RegisterPushCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand;
import com.meltarix.portal.commands.mail.rest.push.UnRegisterPushCommand_MembersInjector;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.consents.ConsentStatusProvider_Factory;
import com.meltarix.portal.consents.ConsentStorage;
import com.meltarix.portal.consents.ConsentStorage_Factory;
import com.meltarix.portal.consents.GoogleConsentStorage;
import com.meltarix.portal.consents.GoogleConsentStorage_Factory;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider_Factory;
import com.meltarix.portal.consents.TracoConsentUpdater;
import com.meltarix.portal.consents.TracoUserConsentStorage;
import com.meltarix.portal.consents.TracoUserConsentStorage_Factory;
import com.meltarix.portal.core.BodyFileHelper;
import com.meltarix.portal.core.BodyFileHelper_Factory;
import com.meltarix.portal.core.InAppPurchaseModulePlugin;
import com.meltarix.portal.core.InAppPurchaseModulePlugin_Factory;
import com.meltarix.portal.core.MailComposeModulePlugin;
import com.meltarix.portal.core.MailComposeModulePlugin_Factory;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter;
import com.meltarix.portal.core.MailDraftSyncModuleAdapter_Factory;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter;
import com.meltarix.portal.core.MailOutboxSyncModuleAdapter_Factory;
import com.meltarix.portal.core.MailPgpModulePlugin_Factory;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl;
import com.meltarix.portal.core.MailSyncModuleAdapterImpl_Factory;
import com.meltarix.portal.core.MailViewModuleAdapterImpl;
import com.meltarix.portal.core.MailViewModuleAdapterImpl_Factory;
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl;
import com.meltarix.portal.core.SecurityVerificationModuleAdapterImpl_Factory;
import com.meltarix.portal.core.SmartActionsService;
import com.meltarix.portal.core.SmartActionsService_Factory;
import com.meltarix.portal.core.controller.rest.CommandsProvider;
import com.meltarix.portal.core.controller.rest.CommandsProvider_Factory;
import com.meltarix.portal.core.controller.rest.PushManager;
import com.meltarix.portal.core.controller.rest.PushManager_Factory;
import com.meltarix.portal.core.restmail.RESTPushRegistrar;
import com.meltarix.portal.core.restmail.RESTPushRegistrar_MembersInjector;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler;
import com.meltarix.portal.core.restmail.sync.MailSyncExceptionHandler_Factory;
import com.meltarix.portal.core.restmail.sync.MailSyncer;
import com.meltarix.portal.core.restmail.sync.MailSyncer_Factory;
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator;
import com.meltarix.portal.core.restmail.sync.SyncChangeSetCalculator_Factory;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper;
import com.meltarix.portal.core.restmail.sync.virtualfolder.VirtualFolderCountHelper_Factory;
import com.meltarix.portal.database.MailProviderBatchOperation;
import com.meltarix.portal.database.MailProviderBatchOperation_MembersInjector;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.debug.DebugConfig;
import com.meltarix.portal.debug.DebugSmartInboxWizardConfigActivity;
import com.meltarix.portal.debug.DebugSmartInboxWizardConfigActivity_MembersInjector;
import com.meltarix.portal.database.openhelper.DomainNamesDatabase;
import com.meltarix.portal.database.openhelper.DomainNamesDatabase_MembersInjector;
import com.meltarix.portal.push.MailFirebaseInstanceIDService;
import com.meltarix.portal.push.MailFirebaseInstanceIDService_MembersInjector;
import com.meltarix.portal.commands.mail.rest.GetMailQuotaCommand;
import com.meltarix.portal.commands.mail.rest.GetMailQuotaCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.UploadAttachmentToCloudCommand;
import com.meltarix.portal.commands.mail.rest.UploadAttachmentToCloudCommand_MembersInjector;
import com.meltarix.portal.commands.mail.rest.GetCloudUploadUrlForAttachmentCommand;
import com.meltarix.portal.commands.mail.rest.GetCloudUploadUrlForAttachmentCommand_MembersInjector;
import com.meltarix.portal.debug.GetBannerDebugCommand;
import com.meltarix.portal.debug.GetBannerDebugCommand_MembersInjector;
import com.meltarix.portal.ui.IndeterminateProgressDialogFragment;
import com.meltarix.portal.developer.DeveloperOptions;
import com.meltarix.portal.event.stream.AppMessageDispatcher;
import com.meltarix.portal.event.stream.AppMessageDispatcher_Factory;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.featuretoggle.features.FeatureProvider_Factory;
import com.meltarix.portal.featuretoggle.features.MailDropFeature;
import com.meltarix.portal.featuretoggle.features.MailDropFeature_Factory;
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature;
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature_Factory;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider_Factory;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider;
import com.meltarix.portal.featuretoggle.features.TrustedDialogPromotionProvider_Factory;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl;
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl_Factory;
import com.meltarix.portal.gradlemoduleadapter.AuthenticationModuleAdapterImpl;
import com.meltarix.portal.gradlemoduleadapter.CommandsHelper;
import com.meltarix.portal.gradlemoduleadapter.FirebaseHelper;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl;
import com.meltarix.portal.gradlemoduleadapter.NetIdModuleAdapterImpl_Factory;
import com.meltarix.portal.helpandfeedback.db.FeedbackDataRepository;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideLogFilesHandlerFactory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideLogFilesManagerFactory;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackActivity_MembersInjector;
import com.meltarix.portal.helpandfeedback.ui.HelpAndFeedbackViewModelFactory;
import com.meltarix.portal.helper.AdvertisementHelperProvider;
import com.meltarix.portal.helper.AdvertisementHelperProvider_Factory;
import com.meltarix.portal.helper.DeviceInfoHelper;
import com.meltarix.portal.helper.DeviceInfoHelper_Factory;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.InlineAttachmentDownloader;
import com.meltarix.portal.helper.InlineAttachmentDownloader_Factory;
import com.meltarix.portal.helper.MailSignatureUpdater;
import com.meltarix.portal.helper.MailSignatureUpdater_Factory;
import com.meltarix.portal.helper.NetworkWatcherWrapper;
import com.meltarix.portal.helper.PGPRemoteStatusUpdater;
import com.meltarix.portal.helper.PGPRemoteStatusUpdater_Factory;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.helper.VersionCodeProvider_Factory;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.helper.refresh.MailRefresherProvider_Factory;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore_Factory;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.helper.update.InAppUpdateHelper_Factory;
import com.meltarix.portal.helper.update.InAppUpdateSnackbarHelper;
import com.meltarix.portal.iap.EntryPointProvider;
import com.meltarix.portal.iap.EntryPointProvider_Factory;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.iap.IAPEntryPointDataCreator_Factory;
import com.meltarix.portal.iap.IapWrapper;
import com.meltarix.portal.iap.IapWrapper_Factory;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepository;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl;
import com.meltarix.portal.iap.repo.ObfuscatedAccountIdRepositoryImpl_Factory;
import com.meltarix.portal.injection.modules.AccountCleanupModule;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountDataCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountDeletionHelperFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideAccountUuidFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideDraftsDbCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideFedCMDataCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideLocalConfigsCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideLogFilesManagerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideMailQuotaPreferencesFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideNotificationManagerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideOutboxAccountCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideRestPushRegistrarFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideSecurityPushPreferencesFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideTracoConsentStorageFactory;
import com.meltarix.portal.injection.modules.AccountCleanupModule_ProvideUserInfoDataCleanerFactory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideAdDependenciesProviderFactory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideID5ProviderFactory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideCloudResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideStartPageResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideUppActionResolverFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppMonModule_ProvideAppMonFactory;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideAppWidgetControllerFactory;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideAppWidgetDatabaseFactory;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideAppWidgetUpdaterFactory;
import com.meltarix.portal.injection.modules.AppWidgetModule_ProvideComapctAppWidgetUpdaterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountAvatarRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountAwareActivityDelegateFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountPickerStateManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdFreeStateProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdManagerBuilderExtensionFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAlertCenterModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAndroidAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAppBrandFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAppUpdateManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideApplicationFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAttachmentRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideBackgroundDispatcherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideBannerAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCameraHelperFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCoCosConfigModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCommandExecutorFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCustomTabsLauncherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideDavSyncInitializerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessIbaApiFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessInboxAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEndlessInboxAdImageDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEntryPointManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideEventBusDelegateFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFeatureManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFeatureManagerModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderManagementTrackerManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdImageDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdPositioningDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideInboxAdRoomDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideIsInstrumentationTestFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideLauncherBadgeFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailApplicationFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailListModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideExecutorServiceFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailProviderClientFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailTimeFormatterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMainDispatcherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMainScopeFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMetaBidderTokenProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideNamedBackgroundDispatcherFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideNewsPreferenceManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideOneInboxModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideOneInboxRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePCLProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePayMailAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePayMailManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePclHandlerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePermissionDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePermissionDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePinLockManagerModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePreferencesFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideRoomMailDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSearchModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSelectedStateRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideSmartHeaderAdDaoFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideStorageAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideTrafficControlSharedPreferencesFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideVirtualFolderRepositoryFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.CocosModule_ProvideConfigHandlerSharedPreferencesFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideFeatureConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideHotlineAccessConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideMailCategoryNotificationConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideMailDropConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideSwipe2UpsellConfigBlockFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_DeleteDraftDialogPreferencesFactory;
import com.meltarix.portal.injection.modules.ComposeDaggerModule_ProvideIdentityRepoFactory;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DeveloperModule_ProvideDeveloperOptionsFactory;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule_ProvideDraftRepoFactory;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory;
import com.meltarix.portal.injection.modules.FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory;
import com.meltarix.portal.injection.modules.FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory;
import com.meltarix.portal.injection.modules.LoginDaggerModule;
import com.meltarix.portal.injection.modules.MailListConnector;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule_ProvideDraftsFolderConnectorFactory;
import com.meltarix.portal.injection.modules.MailListExtensionModule_ProvideOutboxFolderConnectorFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideMainOperationQueueFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideMainOperationQueueHandleFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory;
import com.meltarix.portal.injection.modules.MailOperationQueueModule_ProvidesSpinnerStateManagerFactory;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory;
import com.meltarix.portal.injection.modules.MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory;
import com.meltarix.portal.injection.modules.MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory;
import com.meltarix.portal.injection.modules.MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideListSmartFolderOperationFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideMailAttachmentToLargeMediaCodeFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule_ProvideNavDrawerMediaCodeFactory;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideAppMonInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideHeaderProviderFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideMailCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideMobileContextListenerFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideNetworkCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideNonRedirectOkHttpClientFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideOttHttpClientFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideTrafficControlInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvidesBaseOkHttpClientFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule_ProvideOutboxRepoFactory;
import com.meltarix.portal.injection.modules.PgpDaggerModule;
import com.meltarix.portal.injection.modules.PgpDaggerModule_ProvidePgpCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule_ProvideRebrandingDataStoreFactory;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory;
import com.meltarix.portal.injection.modules.TrackAndTraceModule_ProvideTrackAndTraceRepoFactory;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.TrackerModule_ProvideReachTrackerFactory;
import com.meltarix.portal.injection.modules.TrackerModule_ProvideTrackerFactory;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule_ProvideCollectorFactory;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule_ProvideVisitIdProviderFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideQuotaImageProviderFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideQuotaProviderFactory;
import com.meltarix.portal.injection.modules.UclDaggerModule_ProvideRepositoryFactory;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule_ProvideUserInfoRepositoryFactory;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory;
import com.meltarix.portal.interactive_email.di.InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory;
import com.meltarix.portal.interactive_email.di.InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCase;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl;
import com.meltarix.portal.interactive_email.repository.IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory;
import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxModuleAdapter;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.mail.maillist.SearchModuleAdapter;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule_ProvideCacheControlImageLoaderFactory;
import com.meltarix.portal.mail.maillist.domain.SelectCorrectFolderInDrawerUseCase;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper;
import com.meltarix.portal.mail.maillist.helper.AddressWrapper_Factory;
import com.meltarix.portal.mail.maillist.helper.OneInboxTextProvider;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeCharacterExtractor_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper;
import com.meltarix.portal.mail.maillist.helper.contacts.ContactBadgeHelper_Factory;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts;
import com.meltarix.portal.mail.maillist.helper.contacts.Contacts_Factory;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.DraftItemConverter_Factory;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter;
import com.meltarix.portal.mail.maillist.ui.converter.OutboxItemConverter_Factory;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider_Factory;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences_Factory;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellHelper;
import com.meltarix.portal.mail.maillist.upselling.SwipeToUpsellPreferenceProvider;
import com.meltarix.portal.mail.maillist.usecase.CollectMailListUseCase;
import com.meltarix.portal.mail.maillist.view.MailListComposeViewModelFactory;
import com.meltarix.portal.mail.maillist.view.SmadiBannerUseCase;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier;
import com.meltarix.portal.mail.maillist.view.appbar.AppBarInteractionCarrier_Factory;
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModelFactory;
import com.meltarix.portal.mail.maillist.view.appbar.avatar.ProfileAvatarUiStateProvider;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay;
import com.meltarix.portal.mail.maillist.view.spotlight.MailSpotLightOverlay_MembersInjector;
import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightControllerViewModelFactory;
import com.meltarix.portal.mail.maillist.viewmodel.fab.container.BottomOverlayContainerViewModelFactory;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationDataStore;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationDataStore_Factory;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.manager.ConfigHandler_Factory;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.manager.FeaturesConfigBlock_Factory;
import com.meltarix.portal.manager.HotlineAccessConfigBlock;
import com.meltarix.portal.manager.HotlineAccessConfigBlock_Factory;
import com.meltarix.portal.manager.InAppRatingManager;
import com.meltarix.portal.manager.InAppRatingManager_Factory;
import com.meltarix.portal.manager.MailAdvertisementStatusCallback;
import com.meltarix.portal.manager.MailAdvertisementStatusCallback_Factory;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock_Factory;
import com.meltarix.portal.manager.MailDropConfigBlock;
import com.meltarix.portal.manager.MailDropConfigBlock_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager_Factory;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper_Factory;
import com.meltarix.portal.manager.TrafficControlProvider;
import com.meltarix.portal.manager.TrafficControlProvider_Factory;
import com.meltarix.portal.module_init.CoreModulesInitializer;
import com.meltarix.portal.module_init.FeatureModulesInitializer;
import com.meltarix.portal.module_init.FeatureModulesInitializer_Factory;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.modules.MailIntentResolver_Factory;
import com.meltarix.portal.modules.MailModule;
import com.meltarix.portal.modules.MailModule_MembersInjector;
import com.meltarix.portal.modules.ModulesAdapter;
import com.meltarix.portal.modules.ModulesManager;
import com.meltarix.portal.modules.ModulesManager_Factory;
import com.meltarix.portal.modules.di.MailHostApiComponent;
import com.meltarix.portal.modules.di.MailHostApiModule;
import com.meltarix.portal.modules.di.MailHostApiModule_ProvideHostApiFactory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.modules.di.ModulesDaggerModule_ProvideModulesByTypeFactory;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager;
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager_Factory;
import com.meltarix.portal.navigationDrawer.repo.DefaultNavigationDrawerRepo;
import com.meltarix.portal.navigationDrawer.repo.DrawerAccountListRepo;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment;
import com.meltarix.portal.navigationDrawer.ui.NavigationDrawerFragment_MembersInjector;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory;
import com.meltarix.portal.navigationDrawer.viewmodel.NavigationDrawerViewModelFactory_MembersInjector;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.MailListCommunicatorProvider;
import com.meltarix.portal.network.MailListCommunicatorProvider_Factory;
import com.meltarix.portal.network.MobileContextCacheCleaner;
import com.meltarix.portal.news.AccountEventHandler;
import com.meltarix.portal.news.NewsDrawerFragment;
import com.meltarix.portal.news.NewsDrawerFragment_MembersInjector;
import com.meltarix.portal.news.NewsFragment;
import com.meltarix.portal.news.NewsFragment_MembersInjector;
import com.meltarix.portal.news.NewsIntentResolver;
import com.meltarix.portal.news.NewsIntentResolver_Factory;
import com.meltarix.portal.news.NewsModule;
import com.meltarix.portal.news.NewsModule_MembersInjector;
import com.meltarix.portal.news.NewsPushCommandWrapper;
import com.meltarix.portal.news.model.NewsAccessTokenProvider;
import com.meltarix.portal.news.model.NewsAccessTokenProvider_Factory;
import com.meltarix.portal.news.model.NewsViewModelFactory;
import com.meltarix.portal.news.navdrawer.NewsDrawerViewModelFactory;
import com.meltarix.portal.news.preferences.NewsAccountFilter;
import com.meltarix.portal.news.preferences.NewsAccountFilter_Factory;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment;
import com.meltarix.portal.news.preferences.NewsPreferenceFragment_MembersInjector;
import com.meltarix.portal.news.preferences.NewsPreferenceManager;
import com.meltarix.portal.news.preferences.NewsPreferenceManager_MembersInjector;
import com.meltarix.portal.news.preferences.NewsPushAccountManager;
import com.meltarix.portal.news.preferences.NewsPushAccountManager_Factory;
import com.meltarix.portal.news.push.NewsPushHandler;
import com.meltarix.portal.news.push.NewsPushHandler_MembersInjector;
import com.meltarix.portal.news.push.RegisterNewsPushCommand;
import com.meltarix.portal.news.push.RegisterNewsPushCommand_MembersInjector;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand;
import com.meltarix.portal.news.push.UnregisterNewsPushCommand_MembersInjector;
import com.meltarix.portal.news.webview.NewsHeaderProvider;
import com.meltarix.portal.notifications.BaseNotificationBuilder;
import com.meltarix.portal.notifications.BaseNotificationBuilder_Factory;
import com.meltarix.portal.notifications.NotificationChannelManager;
import com.meltarix.portal.notifications.NotificationChannelManager_Factory;
import com.meltarix.portal.notifications.NotificationChannelManager_MembersInjector;
import com.meltarix.portal.notifications.launcher.LauncherBadge;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder;
import com.meltarix.portal.notifications.message.MessageNotificationBuilder_Factory;
import com.meltarix.portal.notifications.message.MessageNotificationManager;
import com.meltarix.portal.notifications.message.MessageNotificationManager_Factory;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater_Factory;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider;
import com.meltarix.portal.oneinbox.OneInboxSupportProvider_Factory;
import com.meltarix.portal.pcl.IapPclValidator;
import com.meltarix.portal.pcl.IapPclValidator_Factory;
import com.meltarix.portal.pcl.MailPCLActionExecutor;
import com.meltarix.portal.pcl.MailPCLActionExecutor_Factory;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.pcl.MailPclMessageProvider_Factory;
import com.meltarix.portal.pcl.PCLDisplayFilterValidator;
import com.meltarix.portal.pcl.PCLDisplayFilterValidator_Factory;
import com.meltarix.portal.pcl.PclConfigurationProvider;
import com.meltarix.portal.pcl.PclConfigurationProvider_Factory;
import com.meltarix.portal.pcl.PclHandler;
import com.meltarix.portal.pcl.PclLocalDisplayFilterManager;
import com.meltarix.portal.pcl.RequestPCLWorker;
import com.meltarix.portal.pcl.RequestPCLWorker_MembersInjector;
import com.meltarix.portal.pcl.actions.PCLActions;
import com.meltarix.portal.pcl.actions.PCLActions_Factory;
import com.meltarix.portal.pcl.local.StorageQuotaLocalPclCreator;
import com.meltarix.portal.pcl.local.StorageQuotaLocalPclScheduler;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggle;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl_Factory;
import com.meltarix.portal.poll.PollController;
import com.meltarix.portal.poll.PollController_Factory;
import com.meltarix.portal.poll.PollWorker;
import com.meltarix.portal.poll.PollWorker_Enqueuer_Factory;
import com.meltarix.portal.poll.PollWorker_MembersInjector;
import com.meltarix.portal.poll.ReschedulePollWorker;
import com.meltarix.portal.poll.ReschedulePollWorker_Enqueuer_Factory;
import com.meltarix.portal.poll.ReschedulePollWorker_MembersInjector;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.premium.PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory;
import com.meltarix.portal.premium.PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory;
import com.meltarix.portal.premium.PremiumFeatureToggleAdapterImpl;
import com.meltarix.portal.premium.PremiumFeatureToggleAdapterImpl_Factory;
import com.meltarix.portal.premium.PremiumTrackerAdapterImpl;
import com.meltarix.portal.premium.PremiumTrackerAdapterImpl_Factory;
import com.meltarix.portal.premium.SetPaidStatusListener;
import com.meltarix.portal.premium.SetPaidStatusListener_Factory;
import com.meltarix.portal.push.FirebaseMessagingWrapperImpl;
import com.meltarix.portal.push.FirebasePushPreferences;
import com.meltarix.portal.push.FirebasePushPreferences_MembersInjector;
import com.meltarix.portal.push.MailFirebaseMessagingService;
import com.meltarix.portal.push.MailFirebaseMessagingService_MembersInjector;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper_Factory;
import com.meltarix.portal.push.PushController;
import com.meltarix.portal.push.PushController_MembersInjector;
import com.meltarix.portal.push.PushProblemTracker;
import com.meltarix.portal.push.PushProblemTracker_Factory;
import com.meltarix.portal.push.PushTokenInitializer;
import com.meltarix.portal.queue.FolderCountsUpdater;
import com.meltarix.portal.queue.FolderCountsUpdater_Factory;
import com.meltarix.portal.queue.MailOperationFactory;
import com.meltarix.portal.queue.MailOperationFactory_Factory;
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler;
import com.meltarix.portal.queue.MailOperationQueueDependencyHandler_Factory;
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter;
import com.meltarix.portal.queue.MailOperationQueueModuleAdapter_Factory;
import com.meltarix.portal.rebranding.RebrandingFeatureConfig;
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore;
import com.meltarix.portal.rebranding.RebrandingFeatureConfigDataStore_Factory;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand;
import com.meltarix.portal.receiver.AndroidAccountUpdateHandlerCommand_MembersInjector;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver;
import com.meltarix.portal.receiver.OnAppUpdatedReceiver_MembersInjector;
import com.meltarix.portal.repository.MailListRepository;
import com.meltarix.portal.repository.MailListRepository_Factory;
import com.meltarix.portal.repository.MailSettingsRepository;
import com.meltarix.portal.repository.MailSettingsRepository_Factory;
import com.meltarix.portal.repository.OneInboxDropdownStateRepository;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository_Factory;
import com.meltarix.portal.repository.SearchSuggestionsRepository;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.search.domain.usecase.IsSmartSearchAvailableUseCase;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl_Factory;
import com.meltarix.portal.service.ExpeditedWorkerHelper;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService;
import com.meltarix.portal.service.MessageNotificationIntentHandlingService_MembersInjector;
import com.meltarix.portal.service.OperationEnqueuer;
import com.meltarix.portal.service.OperationEnqueuer_Factory;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.service.PersistentCommandEnqueuer_Factory;
import com.meltarix.portal.service.UserActionServiceHelper;
import com.meltarix.portal.service.UserActionServiceHelper_Factory;
import com.meltarix.portal.smadi2.Smadi2Adapter;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider;
import com.meltarix.portal.smartinbox.SmartHeaderTypeProvider_Factory;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter_Factory;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragmentViewModelFactory_MembersInjector;
import com.meltarix.portal.smartinbox.ui.CategoryRejectionFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment_MembersInjector;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory_Factory;
import com.meltarix.portal.trackandtrace.OrderConverter;
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter;
import com.meltarix.portal.trackandtrace.TrackAndTraceAdapter_Factory;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository;
import com.meltarix.portal.trackandtrace.TrackAndTraceInboxAdOrdersRepository_Factory;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragmentViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingFlowRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingPermissionFragment;
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingScreenRepository;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel.OnboardingViewModelFactory_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment;
import com.meltarix.portal.trackandtrace.ui.orders.ShoppingListFragment_MembersInjector;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory;
import com.meltarix.portal.trackandtrace.ui.orders.viewmodel.ShoppingListViewModelFactory_MembersInjector;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem;
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorItem_MembersInjector;
import com.meltarix.portal.tracking.AccountIdHelper;
import com.meltarix.portal.tracking.AccountIdHelper_Factory;
import com.meltarix.portal.tracking.ActivityScreenTimeTracker;
import com.meltarix.portal.tracking.AppLifecycleTracker;
import com.meltarix.portal.tracking.AppLifecycleTracker_Factory;
import com.meltarix.portal.tracking.EsimTrackerHelper;
import com.meltarix.portal.tracking.EsimTrackerHelper_Factory;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper_Factory;
import com.meltarix.portal.tracking.InboxAdTrackerHelper;
import com.meltarix.portal.tracking.InboxAdTrackerHelper_Factory;
import com.meltarix.portal.tracking.IndexPixelParameters;
import com.meltarix.portal.tracking.IndexPixelParameters_Factory;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper_Factory;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking.TrackingModulePlugin_Factory;
import com.meltarix.portal.tracking.UiVariantsGenerator;
import com.meltarix.portal.tracking.UiVariantsGenerator_Factory;
import com.meltarix.portal.tracking.foldermanagement.FolderManagementTrackerManager;
import com.meltarix.portal.tracking.foldermanagement.PixelFolderManagementTracker;
import com.meltarix.portal.tracking2.Tracking2Adapter;
import com.meltarix.portal.tracking2.Tracking2Adapter_Factory;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.UserRestrictionProvider;
import com.meltarix.portal.trackingcrashes.di.CrashTrackingModule_Companion_ProvideCrashManagerFactory;
import com.meltarix.portal.trackingcrashes.di.CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory;
import com.meltarix.portal.trackingcrashes.di.CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory;
import com.meltarix.portal.trackingcrashes.di.CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory;
import com.meltarix.portal.trackingcrashes.sentry.MailNetworkStateProvider;
import com.meltarix.portal.trackingcrashes.sentry.MailNetworkStateProvider_Factory;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryExtrasContributor;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryExtrasContributor_Factory;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer;
import com.meltarix.portal.trackingcrashes.sentry.MailSentryInitializer_Factory;
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore;
import com.meltarix.portal.trackingcrashes.sentry.SentryEventExtrasProvider;
import com.meltarix.portal.ucl.MailQuotaProviderImpl;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.BaseActivity_MembersInjector;
import com.meltarix.portal.ui.HostActivity;
import com.meltarix.portal.ui.HostActivity_MembersInjector;
import com.meltarix.portal.ui.SpinnerStateManager;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AbstractAppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory;
import com.meltarix.portal.ui.appwidget.AbstractRemoteViewFactory_MembersInjector;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider_MembersInjector;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.AppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetProvider_MembersInjector;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater;
import com.meltarix.portal.ui.appwidget.CompactAppWidgetUpdater_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity;
import com.meltarix.portal.ui.appwidget.config.AbstractAppWidgetConfigurationActivity_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetController_MembersInjector;
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory_Factory;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator_Factory;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity;
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity_MembersInjector;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment;
import com.meltarix.portal.ui.attachment.preview.AttachmentPreviewFragment_MembersInjector;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewActivity_MembersInjector;
import com.meltarix.portal.ui.attachment.preview.MailFilePreviewViewModelFactory;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile_Factory;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker;
import com.meltarix.portal.ui.attachment.preview.UpdateAttachmentPreviewSupportedFileTypesWorker_MembersInjector;
import com.meltarix.portal.ui.compose.FeedbackBuilder;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment;
import com.meltarix.portal.ui.dialog.ChangeSenderNameProgressFragment_MembersInjector;
import com.meltarix.portal.ui.dialog.ChooseFolderDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeleteFolderDialogFragment;
import com.meltarix.portal.ui.dialog.ConfirmDeletePreferences;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences;
import com.meltarix.portal.ui.dialog.DeleteNotUndoableSwipesPreferences_Factory;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog;
import com.meltarix.portal.ui.dialog.EmptyFolderConfirmationDialog_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity;
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo;
import com.meltarix.portal.ui.foldermanagement.FolderManagementRepo_Factory;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment;
import com.meltarix.portal.ui.foldermanagement.view.EditFolderNameFragment_MembersInjector;
import com.meltarix.portal.ui.foldermanagement.viewmodel.FolderManagementViewModelFactory;
import com.meltarix.portal.ui.hostactivity.HostActivityViewModelFactory;
import com.meltarix.portal.ui.inapppurchase.IapJavaAdapter;
import com.meltarix.portal.ui.login.MailLoginAdapter;
import com.meltarix.portal.ui.login.MailLoginAdapter_Factory;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment;
import com.meltarix.portal.ui.login.reenter.CorruptedAccountDialogFragment_MembersInjector;
import com.meltarix.portal.ui.login.reenter.EnterPasswordNotificationManager;
import com.meltarix.portal.ui.login.reenter.EnterPasswordNotificationManager_Factory;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment;
import com.meltarix.portal.ui.login.reenter.LoginFailedDialogFragment_MembersInjector;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager_Factory;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider;
import com.meltarix.portal.ui.maildetails.EncryptedMailDecider_Factory;
import com.meltarix.portal.ui.maildetails.FolderManagerOpener;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader;
import com.meltarix.portal.ui.maildetails.MailBodyDownloader_Factory;
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory;
import com.meltarix.portal.ui.maildetails.SmartInboxViewFragmentFactory_Factory;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider;
import com.meltarix.portal.ui.maildetails.VirtualFolderProvider_Factory;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.CoCosConfigModuleAdapterImpl_Factory;
import com.meltarix.portal.ui.maillist.MailComposeStarter;
import com.meltarix.portal.ui.maillist.MailComposeStarter_Factory;
import com.meltarix.portal.ui.maillist.MailListActionProvider;
import com.meltarix.portal.ui.maillist.MailListActionProvider_Factory;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl;
import com.meltarix.portal.ui.maillist.MailListModuleAdapterImpl_Factory;
import com.meltarix.portal.ui.maillist.MailsDeleteActionHandler;
import com.meltarix.portal.ui.maillist.MailsDeleteActionHandler_Factory;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftListItemClickExecutor_Factory;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.drafts.DraftsDeletionActionHandler_Factory;
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler;
import com.meltarix.portal.ui.maillist.moduleconnector.outbox.OutboxDeletionActionHandler_Factory;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo;
import com.meltarix.portal.ui.maillist.oneinbox.OneInboxMailListRepo_Factory;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock_Factory;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions_Factory;
import com.meltarix.portal.ui.maillist.view.ActionModeMenuActions_MembersInjector;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper;
import com.meltarix.portal.ui.maillist.view.CategoryNavigationHelper_Factory;
import com.meltarix.portal.ui.maillist.view.TrustedImageVisibilityDefiner;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor;
import com.meltarix.portal.ui.maillist.viewmodel.MailListClickExecutor_Factory;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaHelper;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaNotificationBuilder_Factory;
import com.meltarix.portal.ui.mailqoutaupsell.MailQuotaUpsellPreferences;
import com.meltarix.portal.ui.main.MainFragment;
import com.meltarix.portal.ui.main.MainFragmentViewModelFactory;
import com.meltarix.portal.ui.main.MainFragment_MembersInjector;
import com.meltarix.portal.ui.mobilebundle.HasMobileBundleCapabilityUseCase;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerFragment_MembersInjector;
import com.meltarix.portal.ui.mobilebundle.MobileBundleDrawerViewModelFactory;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment;
import com.meltarix.portal.ui.mobilebundle.MobileBundleFragment_MembersInjector;
import com.meltarix.portal.ui.mobilebundle.MobileBundleSharedLoginUrlProvider;
import com.meltarix.portal.ui.mobilebundle.MobileBundleViewModelFactory;
import com.meltarix.portal.ui.permissionPlayOut.FakePermissionPlayout;
import com.meltarix.portal.ui.permissionPlayOut.OnDataChangedParser;
import com.meltarix.portal.ui.permissionPlayOut.OnDataChangedParser_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutDialogFragment_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutFixedConfigProvider;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutFixedConfigProvider_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicFragment_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutLogicViewModelFactory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutProgressFragment_MembersInjector;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayoutTrackFreeHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayoutTrackFreeHelper_Factory;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment;
import com.meltarix.portal.ui.pgp.ActivatePGPOnMobileDialogFragment_MembersInjector;
import com.meltarix.portal.ui.pgp.setup.PGPEnterCodeFragment;
import com.meltarix.portal.ui.pgp.setup.PGPEnterCodeFragment_MembersInjector;
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity;
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.LockScreenActivity;
import com.meltarix.portal.ui.pinlock.LockScreenActivity_MembersInjector;
import com.meltarix.portal.ui.pinlock.LockScreenViewModelFactory;
import com.meltarix.portal.ui.pinlock.LockScreenViewModelFactory_Factory;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver;
import com.meltarix.portal.ui.pinlock.PinLockLifecycleObserver_Factory;
import com.meltarix.portal.ui.pinlock.PinLockManager;
import com.meltarix.portal.ui.pinlock.PinLockManager_Factory;
import com.meltarix.portal.ui.post.OTTProvider_Factory;
import com.meltarix.portal.ui.post.PostAviseAccountBrandMatcher_Factory;
import com.meltarix.portal.ui.post.PostAviseWebpageUrlManager_Factory;
import com.meltarix.portal.ui.post.PostAviseWebviewActivity;
import com.meltarix.portal.ui.post.PostAviseWebviewActivity_MembersInjector;
import com.meltarix.portal.ui.post.PostAviseWebviewViewModelFactory;
import com.meltarix.portal.ui.post.TANUrlParser_Factory;
import com.meltarix.portal.ui.preferences.AboutActivity;
import com.meltarix.portal.ui.preferences.AboutActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment;
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity;
import com.meltarix.portal.ui.preferences.AccountSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment;
import com.meltarix.portal.ui.preferences.AccountSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.AvatarAndroidPermissions;
import com.meltarix.portal.ui.preferences.AvatarAndroidPermissions_Factory;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity;
import com.meltarix.portal.ui.preferences.DataPrivacyActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment;
import com.meltarix.portal.ui.preferences.DebugSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity;
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment;
import com.meltarix.portal.ui.preferences.GeneralSettingsFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment;
import com.meltarix.portal.ui.preferences.PinPreferenceFragment_MembersInjector;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity;
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity_MembersInjector;
import com.meltarix.portal.ui.preferences.viewmodel.AboutPreferencesViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModelFactory_Factory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory;
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsViewModelFactory_Factory;
import com.meltarix.portal.ui.search.FolderNameExtractor;
import com.meltarix.portal.ui.search.FolderNameExtractor_Factory;
import com.meltarix.portal.ui.search.SearchActivityViewModelFactory;
import com.meltarix.portal.ui.search.SearchMailActivity;
import com.meltarix.portal.ui.search.SearchMailActivity_MembersInjector;
import com.meltarix.portal.ui.search.SearchMailResourcesManager;
import com.meltarix.portal.ui.search.SearchRepo;
import com.meltarix.portal.ui.search.SearchRepo_Factory;
import com.meltarix.portal.ui.search.SearchStateDelegate;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDao;
import com.meltarix.portal.ui.search.database.SearchSuggestionsDatabase;
import com.meltarix.portal.ui.search.tracking.SearchTracking2Tracker;
import com.meltarix.portal.ui.search.tracking.SearchTracking2TrackerImpl;
import com.meltarix.portal.ui.settings.SettingsActivity;
import com.meltarix.portal.ui.settings.SettingsActivity_MembersInjector;
import com.meltarix.portal.ui.settings.viewModel.SettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity;
import com.meltarix.portal.ui.smartinbox.PackageTrackingSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartAdSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionNetworkHandler_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxPrivacyActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity_MembersInjector;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory;
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsViewModelFactory_MembersInjector;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks;
import com.meltarix.portal.ui.splash.CustomSplashScreenCallbacks_Factory;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl;
import com.meltarix.portal.ui.splash.SplashScreenRepositoryImpl_Factory;
import com.meltarix.portal.ui.splash.SplashScreenResolver;
import com.meltarix.portal.ui.splash.SplashScreenResolver_Factory;
import com.meltarix.portal.ui.utils.FolderListPersister;
import com.meltarix.portal.ui.utils.FolderListPersister_Factory;
import com.meltarix.portal.ui.utils.MailTimeFormatter;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler;
import com.meltarix.portal.ui.utils.WebviewDayNightHandler_Factory;
import com.meltarix.portal.uppnative.UppNativeAdapter;
import com.meltarix.portal.uppnative.UppNativeAdapter_Factory;
import com.meltarix.portal.util.TimeTracker;
import com.meltarix.portal.util.TimeTracker_Factory;
import com.meltarix.portal.util.logging.file.LogFilesHandler;
import com.meltarix.portal.util.logging.file.LogFilesManager;
import com.meltarix.portal.util.logging.file.TimberFileTree;
import com.meltarix.portal.util.logging.file.TimberFileTree_Factory;
import com.meltarix.portal.welcometour.WelcomeTourModuleAdapterImpl_Factory;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible;
import com.meltarix.portal.welcometour.eligibility.AutoBackupPageEligible_Factory;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible;
import com.meltarix.portal.welcometour.eligibility.BreakingNewsEligible_Factory;
import com.meltarix.portal.welcometour.eligibility.PageEligibilityManagerImpl;
import com.meltarix.portal.welcometour.eligibility.PageEligibilityManagerImpl_Factory;
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl;
import com.meltarix.portal.welcometour.error.WelcomeTourErrorTrackerImpl_Factory;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl;
import com.meltarix.portal.welcometour.premium.PremiumPortImpl_Factory;
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl;
import com.meltarix.portal.welcometour.tracking.WelcomeTourTrackerImpl_Factory;
import com.meltarix.portal.worker.CleanMailDatabaseWorker;
import com.meltarix.portal.worker.CleanMailDatabaseWorker_MembersInjector;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker;
import com.meltarix.portal.worker.DownloadOnboardingWizardConfigWorker_MembersInjector;
import com.meltarix.portal.worker.LocalPCLWorker;
import com.meltarix.portal.worker.LocalPCLWorker_MembersInjector;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker_Enqueuer_Factory;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker_MembersInjector;
import com.meltarix.portal.worker.PacsRequestWorker;
import com.meltarix.portal.worker.PacsRequestWorker_MembersInjector;
import com.meltarix.portal.worker.RefreshFolderWorker;
import com.meltarix.portal.worker.RefreshFolderWorker_MembersInjector;
import com.meltarix.portal.worker.RetryOperationsScheduler;
import com.meltarix.portal.worker.RetryOperationsWorker;
import com.meltarix.portal.worker.RetryOperationsWorker_Enqueuer_Factory;
import com.meltarix.portal.worker.RetryOperationsWorker_MembersInjector;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker;
import com.meltarix.portal.worker.SmartInboxPermissionsReloadWorker_MembersInjector;
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker;
import com.meltarix.portal.worker.StorageQuotaLocalPclWorker_MembersInjector;
import com.meltarix.portal.worker.TracoUpdateWorker;
import com.meltarix.portal.worker.TracoUpdateWorker_MembersInjector;
import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import dagger.internal.SingleCheck;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/*
 * Generated component implementation: this part wires the live application's
 * providers together, covering the mail list, drafts, outbox, inbox ads,
 * folders and PCL display filters.
 */
/**
 * Raw and unchecked warnings are suppressed for the whole file because providers from the parent
 * component are passed through raw casts, as in the avatar view model factory setup.
 *
 * Generated component class. The live application component implementation
 * holds the providers that supply the application's dependencies.
 *
 * Generated live application component. It holds the provider fields for the component's
 * dependencies and the module and dispatcher fields it is built from.
 *
 * The outer class is final and holds no state of its own. All wiring lives in
 * LiveApplicationComponentImpl instances, so two instances share no fields.
 *
 * Holder for the live application component; callers use the nested implementation through the
 * LiveApplicationComponent interface.
 *
 * Holds the application-wide object graph. Nothing is built when it is created; each binding is a
 * provider that builds its object on first get().
 *
 * Holder type for the component implementation; all wiring happens inside the nested
 * implementation class.
 *
 * Holds the concrete implementation of the application-wide dependency graph.
 *
 * Holder for the live application component. All wiring lives in the nested implementation, and
 * instances are obtained through it.
 *
 * Holder for the application-wide object graph. The graph's state lives in the nested
 * implementation, not in this outer class.
 *
 * Holds the application-wide object graph, with one provider field per binding that other bindings
 * and entry points read from.
 *
 * Holds the component implementation; it exposes no members of its own.
 *
 * Generated Dagger component for the live application. Wires the providers for the user action,
 * security, notification, onboarding, network, tracking, advertising, premium and remote config
 * objects during component initialization.
 *
 * Entry point for the live application component; the work is done in the nested implementation
 * class.
 *
 * Generated Dagger component for the live application. The provider fields here cover ads,
 * inbox, pin lock, account and splash handling.
 *
 * Entry point to the application's dependency graph; the component it holds wires each binding
 * once, at construction, by storing providers in fields.
 *
 * Dagger component for the live application. Holds provider fields of the implementation and
 * the initializer that wires the view, feature, lifecycle and eligibility objects together.
 *
 * Holds the Dagger component implementation for the live application graph.
 *
 * Holds the object graph for the live application. The multibinding builders below assemble maps
 * and sets from the provider fields declared in the nested component.
 *
 * Outer holder for the application component implementation; the component itself lives in the
 * nested class below.
 *
 * Each injectX method below sets fields on an object that already exists and returns that same
 * object. Dependencies come from three places: the provider fields, helper methods of this class
 * such as pushManager(), and module methods called directly on the three module instances.
 *
 * Generated live application component. Wires members into feature classes
 * (commands, fragments, activities and workers) from its providers, modules and accessors.
 *
 * Holds the application-wide component implementation that fills the injected members of
 * activities, fragments, workers and helpers.
 *
 * Holds the component implementation; the class itself carries no state.
 *
 * Entry point for the application-wide object graph. Each inject method here fills the fields of
 * an instance that was created outside the graph (a fragment, worker, view or factory) and hands
 * back that same instance.
 *
 * Wires the live application graph. The builder collects modules, LiveApplicationComponentImpl
 * holds the graph, and the account cleanup classes build a per-account child graph on top of it.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class DaggerLiveApplicationComponent {
  // The class is never instantiated. Components are only obtained through builder().
  private DaggerLiveApplicationComponent() {
  }

  // Each call returns a fresh builder, so two calls lead to two independent component graphs with
  // separate scoped instances.
  public static LiveApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Entry point for the live component. Only applicationModule and dispatcherComponent must be
   * set; every other module has a default.
   */
  public static final class Builder implements LiveApplicationComponent.Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private AppWidgetModule appWidgetModule;

    private TrackerModule trackerModule;

    private DeveloperModule developerModule;

    private DraftSyncDaggerModule draftSyncDaggerModule;

    private TrackAndTraceModule trackAndTraceModule;

    private EsimDaggerModule esimDaggerModule;

    private Tracking2DaggerModule tracking2DaggerModule;

    private AlertCenterDaggerModule alertCenterDaggerModule;

    private DispatcherComponent dispatcherComponent;

    private MediaCodeDaggerModule mediaCodeDaggerModule;

    /**
     * Private, so builders are only made from within DaggerLiveApplicationComponent.
     */
    private Builder() {
    }

    @Override
    public Builder applicationModule(ApplicationModule module) {
      // A null module throws NullPointerException at once rather than at build. Calling the setter
      // again replaces the earlier module.
      this.applicationModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder networkModule(NetworkModule module) {
      this.networkModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appWidgetModule(AppWidgetModule module) {
      this.appWidgetModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder trackerModule(TrackerModule module) {
      this.trackerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder developerModule(DeveloperModule module) {
      this.developerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder draftSyncDaggerModule(DraftSyncDaggerModule module) {
      this.draftSyncDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder trackAndTraceModule(TrackAndTraceModule module) {
      this.trackAndTraceModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder loginDaggerModule(LoginDaggerModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder esimDaggerModule(EsimDaggerModule module) {
      this.esimDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder tracking2DaggerModule(Tracking2DaggerModule module) {
      this.tracking2DaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder alertCenterDaggerModule(AlertCenterDaggerModule module) {
      this.alertCenterDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder dispatcherComponent(DispatcherComponent component) {
      this.dispatcherComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public Builder mediaCodeDaggerModule(MediaCodeDaggerModule module) {
      this.mediaCodeDaggerModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public LiveApplicationComponent build() {
      // applicationModule has no default. build throws IllegalStateException naming the class if
      // it was never set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      // An unset optional module gets a no-argument instance, which is written back into the
      // field. A second build on the same builder therefore reuses that instance instead of making
      // another.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appWidgetModule == null) {
        this.appWidgetModule = new AppWidgetModule();
      }
      if (trackerModule == null) {
        this.trackerModule = new TrackerModule();
      }
      if (developerModule == null) {
        this.developerModule = new DeveloperModule();
      }
      if (draftSyncDaggerModule == null) {
        this.draftSyncDaggerModule = new DraftSyncDaggerModule();
      }
      if (trackAndTraceModule == null) {
        this.trackAndTraceModule = new TrackAndTraceModule();
      }
      if (esimDaggerModule == null) {
        this.esimDaggerModule = new EsimDaggerModule();
      }
      if (tracking2DaggerModule == null) {
        this.tracking2DaggerModule = new Tracking2DaggerModule();
      }
      if (alertCenterDaggerModule == null) {
        this.alertCenterDaggerModule = new AlertCenterDaggerModule();
      }
      // dispatcherComponent has no default either. It is checked before any component is created,
      // so a missing dispatcher component fails the whole build.
      Preconditions.checkBuilderRequirement(dispatcherComponent, DispatcherComponent.class);
      if (mediaCodeDaggerModule == null) {
        this.mediaCodeDaggerModule = new MediaCodeDaggerModule();
      }
      // Arguments are positional and must follow the constructor's parameter order. Modules
      // created here with new are fresh on every build call, unlike the optional ones stored in
      // fields above.
      return new LiveApplicationComponentImpl(applicationModule, networkModule, appWidgetModule, trackerModule, developerModule, new CocosModule(), new OnboardingWizardCocosModule(), new MailSearchModule(), new ComposeDaggerModule(), draftSyncDaggerModule, new MailOperationQueueModule(), new AppMonModule(), trackAndTraceModule, new ImageLoaderModule(), new OutboxSyncDaggerModule(), new MailSyncDaggerModule(), new MailListExtensionModule(), new SecurityVerificationDaggerModule(), tracking2DaggerModule, new Smadi2DaggerModule(), alertCenterDaggerModule, esimDaggerModule, new AuthenticationDaggerModule(), new HelpAndFeedbackModule(), new ScopeComponent.Module(), new PremiumAdapterModule(), new UclDaggerModule(), new UppNativeDaggerModule(), new WelcomeTourDaggerModule(), mediaCodeDaggerModule, new RemoteConfigsDaggerModule(), new InAppUpdateDaggerModule(), new AdDependencyProviderModule(), new RebrandingDaggerModule(), new UserInfoDaggerModule(), new ModulesDaggerModule(), dispatcherComponent);
    }
  }

  // This child component reads its dependencies straight from the parent's provider fields, so it
  // shares the parent's scoped instances rather than creating its own.
  public static final class MailHostApiComponentImpl implements MailHostApiComponent {
    private final MailHostApiComponentImpl mailHostApiComponentImpl = this;

    /**
     * The parent reference must be set before initialize runs, because initialize reads the
     * parent's provider fields.
     */
    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    /**
     * This field is not final because it is assigned in initialize rather than at declaration.
     */
    dagger.internal.Provider<HostApi> provideHostApiProvider;

    dagger.internal.Provider<AccountSettingsAvatarViewModelFactory> accountSettingsAvatarViewModelFactoryProvider;

    dagger.internal.Provider<AvatarAndroidPermissions> avatarAndroidPermissionsProvider;

    public MailHostApiComponentImpl(LiveApplicationComponentImpl liveApplicationComponentImpl,
        MailHostApiModule mailHostApiModuleParam) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;

      // All providers must be assigned here, before any getter or inject call. Otherwise those
      // calls would dereference a null provider.
      initialize(mailHostApiModuleParam);

    }

    /**
     * Each parent field is read once, at this point, and its current reference is captured into a
     * factory. The parent's providers must therefore already be assigned before this component is
     * constructed. Reassigning them later does not reach this component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MailHostApiModule mailHostApiModuleParam) {
      // DoubleCheck memoizes with locking. Exactly one HostApi exists per instance of this
      // component, even when getHostApi and the inject methods race on different threads.
      this.provideHostApiProvider = DoubleCheck.provider(MailHostApiModule_ProvideHostApiFactory.create(mailHostApiModuleParam));
      // SingleCheck caches the first result but does not lock. Concurrent first calls may each
      // build a factory, and only one of them is kept. Use DoubleCheck here if a single instance
      // must be guaranteed. The raw cast on cloudPluginImplProvider bypasses the generic type
      // check, so the argument's type is not verified here.
      this.accountSettingsAvatarViewModelFactoryProvider = SingleCheck.provider(AccountSettingsAvatarViewModelFactory_Factory.create(liveApplicationComponentImpl.provideTrackerProvider, liveApplicationComponentImpl.provideAccountManagerProvider, (dagger.internal.Provider) liveApplicationComponentImpl.cloudPluginImplProvider, liveApplicationComponentImpl.provideAccountAvatarRepositoryProvider, liveApplicationComponentImpl.provideCameraHelperProvider));
      // Also SingleCheck, so it has the same weak guarantee on concurrent first access. It depends
      // only on the parent's application context provider.
      this.avatarAndroidPermissionsProvider = SingleCheck.provider(AvatarAndroidPermissions_Factory.create(liveApplicationComponentImpl.provideApplicationContextProvider));
    }

    @Override
    public HostApi getHostApi() {
      // This returns the same HostApi on every call for the lifetime of this component, because
      // the provider is double-checked.
      return provideHostApiProvider.get();
    }

    @Override
    public void inject(AccountSettingsFragment accountSettingsFragment) {
      injectAccountSettingsFragment(accountSettingsFragment);
    }

    @Override
    public void inject(NewsPreferenceManager newsPreferenceManager) {
      injectNewsPreferenceManager(newsPreferenceManager);
    }

    /**
     * Fields are set one after another in a fixed order. Every dependency is resolved while this
     * method runs, so any dependency whose provider throws stops injection partway through,
     * leaving the fragment partially filled. The instance passed in is the one returned.
     */
    private AccountSettingsFragment injectAccountSettingsFragment(
        AccountSettingsFragment instance) {
      // This instance comes from the parent component, so the fragment shares the parent's tracker
      // rather than owning one.
      AccountSettingsFragment_MembersInjector.injectTrackerHelper(instance, liveApplicationComponentImpl.provideTrackerProvider.get());
      AccountSettingsFragment_MembersInjector.injectPreferences(instance, liveApplicationComponentImpl.providePreferencesProvider.get());
      // This is the same HostApi the getter returns, so code that compares the two sees one
      // object.
      AccountSettingsFragment_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      AccountSettingsFragment_MembersInjector.injectFeatureManager(instance, liveApplicationComponentImpl.provideFeatureManagerProvider.get());
      AccountSettingsFragment_MembersInjector.injectSmartInboxPermissionStore(instance, liveApplicationComponentImpl.smartInboxPermissionStoreProvider.get());
      AccountSettingsFragment_MembersInjector.injectViewModelFactory(instance, liveApplicationComponentImpl.accountSettingsViewModelFactoryProvider.get());
      AccountSettingsFragment_MembersInjector.injectAvatarViewModelFactory(instance, accountSettingsAvatarViewModelFactoryProvider.get());
      // A new AnaDispatcher is created on every injection, so two fragments never share one
      // through this path.
      AccountSettingsFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      // This is resolved through a method on the parent rather than a provider field, so each
      // injection calls that method again.
      AccountSettingsFragment_MembersInjector.injectPlayStoreAvailabilityHelper(instance, liveApplicationComponentImpl.playStoreAvailabilityHelper());
      AccountSettingsFragment_MembersInjector.injectJsonAuthorityConfigFactoryFactory(instance, liveApplicationComponentImpl.jsonAuthorityConfigFactoryFactory());
      // The launcher comes from a direct call on the parent's application module with no caching
      // here, so each injection asks the module again.
      AccountSettingsFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(liveApplicationComponentImpl.applicationModule));
      AccountSettingsFragment_MembersInjector.injectIapEntryPointDataCreator(instance, liveApplicationComponentImpl.iAPEntryPointDataCreator());
      // This shares the SingleCheck-cached permissions object with every fragment injected by this
      // component.
      AccountSettingsFragment_MembersInjector.injectAvatarAndroidPermissions(instance, avatarAndroidPermissionsProvider.get());
      AccountSettingsFragment_MembersInjector.injectApplicationHelper(instance, liveApplicationComponentImpl.applicationHelperProvider.get());
      AccountSettingsFragment_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, liveApplicationComponentImpl.smartInboxAccountBrandMatcherProvider.get());
      AccountSettingsFragment_MembersInjector.injectNavigationFactory(instance, liveApplicationComponentImpl.premiumProvisionNavigationFactoryImplProvider.get());
      AccountSettingsFragment_MembersInjector.injectUpsellFeature(instance, liveApplicationComponentImpl.bindUpsellFeatureProvider.get());
      // The argument is returned unchanged so that the call can be chained.
      return instance;
    }

    /**
     * Only the HostApi is injected, and it is the same double-checked instance the rest of this
     * component uses.
     */
    private NewsPreferenceManager injectNewsPreferenceManager(NewsPreferenceManager instance) {
      NewsPreferenceManager_MembersInjector.injectHostApi(instance, provideHostApiProvider.get());
      return instance;
    }
  }

  /**
   * Tied to the live component it was made from. Every child it builds shares that parent.
   */
  public static final class AccountCleanupComponentBuilder implements AccountCleanupComponent.Builder {
    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    private AccountCleanupModule accountCleanupModule;

    /**
     * Private, so this builder is only made from within DaggerLiveApplicationComponent, always
     * with a parent.
     */
    private AccountCleanupComponentBuilder(LiveApplicationComponentImpl liveApplicationComponentImpl) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;
    }

    @Override
    public AccountCleanupComponentBuilder accountCleanupModule(AccountCleanupModule module) {
      // A null module throws NullPointerException at once. A later call replaces the earlier
      // module.
      this.accountCleanupModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public AccountCleanupComponent build() {
      // The module has no default because it supplies the account uuid. build throws
      // IllegalStateException if it was never set.
      Preconditions.checkBuilderRequirement(accountCleanupModule, AccountCleanupModule.class);
      return new AccountCleanupComponentImpl(liveApplicationComponentImpl, accountCleanupModule);
    }
  }

  /**
   * Per-account child of the live component. It reads the parent's bindings and holds the module
   * that supplies the account. Nothing here is cached, so every accessor builds new objects on
   * each call.
   */
  public static final class AccountCleanupComponentImpl implements AccountCleanupComponent {
    private final AccountCleanupComponentImpl accountCleanupComponentImpl = this;

    private final LiveApplicationComponentImpl liveApplicationComponentImpl;

    private final AccountCleanupModule accountCleanupModule;

    public AccountCleanupComponentImpl(LiveApplicationComponentImpl liveApplicationComponentImpl,
        AccountCleanupModule accountCleanupModuleParam) {
      this.liveApplicationComponentImpl = liveApplicationComponentImpl;
      this.accountCleanupModule = accountCleanupModuleParam;
    }

    /**
     * Passes the parent's consent storage through the module to get a holder for this account. It
     * is not cached, so each call asks the module again.
     */
    public AccountDataHolder provideTracoConsentStorage() {
      return AccountCleanupModule_ProvideTracoConsentStorageFactory.provideTracoConsentStorage(accountCleanupModule, liveApplicationComponentImpl.tracoUserConsentStorage());
    }

    public AccountDataHolder provideMailQuotaPreferences() {
      return AccountCleanupModule_ProvideMailQuotaPreferencesFactory.provideMailQuotaPreferences(accountCleanupModule, liveApplicationComponentImpl.mailQuotaUpsellPreferences());
    }

    public AccountDataHolder provideSecurityPushPreferences() {
      // Unlike the two holders above, this one reads the parent's provider field. It follows
      // whatever that provider returns.
      return AccountCleanupModule_ProvideSecurityPushPreferencesFactory.provideSecurityPushPreferences(accountCleanupModule, liveApplicationComponentImpl.securityPushPreferencesProvider.get());
    }

    public AccountDataHolder provideLogFilesManager() {
      return AccountCleanupModule_ProvideLogFilesManagerFactory.provideLogFilesManager(accountCleanupModule, liveApplicationComponentImpl.provideLogFilesManagerProvider.get());
    }

    public Set<AccountDataHolder> setOfAccountDataHolder() {
      // Eight holders go in, and iteration follows this order. ImmutableSet drops any holder equal
      // to an earlier one, so two equal holders leave seven. A null holder throws
      // NullPointerException.
      return ImmutableSet.<AccountDataHolder>of(AccountCleanupModule_ProvideRestPushRegistrarFactory.provideRestPushRegistrar(accountCleanupModule), AccountCleanupModule_ProvideTrackAndTraceDbCleanerFactory.provideTrackAndTraceDbCleaner(accountCleanupModule), AccountCleanupModule_ProvideDraftsDbCleanerFactory.provideDraftsDbCleaner(accountCleanupModule), AccountCleanupModule_ProvideOutboxAccountCleanerFactory.provideOutboxAccountCleaner(accountCleanupModule), provideTracoConsentStorage(), provideMailQuotaPreferences(), provideSecurityPushPreferences(), provideLogFilesManager());
    }

    public Set<CleanAccountData> setOfCleanAccountData() {
      // Three cleaners go in, in this order. Equal entries collapse to one, and a null entry
      // throws NullPointerException.
      return ImmutableSet.<CleanAccountData>of(AccountCleanupModule_ProvideLocalConfigsCleanerFactory.provideLocalConfigsCleaner(accountCleanupModule), AccountCleanupModule_ProvideFedCMDataCleanerFactory.provideFedCMDataCleaner(accountCleanupModule), AccountCleanupModule_ProvideUserInfoDataCleanerFactory.provideUserInfoDataCleaner(accountCleanupModule));
    }

    public NotificationManagerCompat notificationManagerCompat() {
      // Uses the parent's application context. A new notification manager wrapper is made on each
      // call.
      return AccountCleanupModule_ProvideNotificationManagerFactory.provideNotificationManager(accountCleanupModule, liveApplicationComponentImpl.provideApplicationContextProvider.get());
    }

    public AccountDataCleanerPostWorker.Enqueuer enqueuer() {
      // Built on the parent's application context, so the enqueuer does not depend on any screen's
      // lifetime.
      return new AccountDataCleanerPostWorker.Enqueuer(liveApplicationComponentImpl.provideApplicationContextProvider.get());
    }

    public MobileContextCacheCleaner mobileContextCacheCleaner() {
      // The account manager comes straight from the module on each call, not from a provider.
      return new MobileContextCacheCleaner(ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(liveApplicationComponentImpl.applicationModule));
    }

    @Override
    public AccountDataCleaner accountDataCleaner() {
      // Each call builds a new cleaner with fresh holder sets, notification manager, enqueuer and
      // cache cleaner. Parent bindings reached through providers come back as those providers hand
      // them out.
      return AccountCleanupModule_ProvideAccountDataCleanerFactory.provideAccountDataCleaner(accountCleanupModule, liveApplicationComponentImpl.provideMailApplicationProvider.get(), liveApplicationComponentImpl.providePreferencesProvider.get(), AccountCleanupModule_ProvideAccountUuidFactory.provideAccountUuid(accountCleanupModule), setOfAccountDataHolder(), setOfCleanAccountData(), liveApplicationComponentImpl.pushManager(), liveApplicationComponentImpl.newsPushAccountManagerProvider.get(), ApplicationModule_ProvideNewsPreferenceManagerFactory.provideNewsPreferenceManager(liveApplicationComponentImpl.applicationModule), notificationManagerCompat(), liveApplicationComponentImpl.notificationChannelManagerProvider.get(), AuthenticationDaggerModule_ProvideOAuth2AuthenticatorFactory.provideOAuth2Authenticator(liveApplicationComponentImpl.authenticationDaggerModule), AccountCleanupModule_ProvideAccountDeletionHelperFactory.provideAccountDeletionHelper(accountCleanupModule), enqueuer(), ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(liveApplicationComponentImpl.composeDaggerModule), liveApplicationComponentImpl.provideFolderRepositoryProvider.get(), liveApplicationComponentImpl.provideVirtualFolderRepositoryProvider.get(), liveApplicationComponentImpl.provideMailRepositoryProvider.get(), liveApplicationComponentImpl.provideAttachmentRepositoryProvider.get(), liveApplicationComponentImpl.getInboxAdDao(), SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.provideSecurityPushSubscriber(liveApplicationComponentImpl.securityVerificationDaggerModule), liveApplicationComponentImpl.provideCrashManagerProvider.get(), liveApplicationComponentImpl.accountAvatarRepository(), mobileContextCacheCleaner(), liveApplicationComponentImpl.cameraHelper(), liveApplicationComponentImpl.provideNetworkCommunicatorProvider.get());
    }
  }

  // The provider fields are package-private and not final so that the child component can read
  // them directly. Each must hold a provider before a child component is built from this instance.
    // Implements LiveApplicationComponent. Dependencies held in the Provider fields are read with
    // get() on each use, so whether callers share an instance depends on that provider. Every
    // public method here builds a new object on each call.
  /**
   * Each provider field stays null until its initializer assigns it. A factory captures the
   * provider references it is given at creation time, so a field has to be assigned before any
   * factory that takes it is created. Otherwise that factory keeps the null.
   *
     * Implementation of LiveApplicationComponent that keeps one Dagger Provider field per binding.
     * Many bindings share a Java type, so the field name is the only thing here that tells them
     * apart. Fields are neither private nor final, so other classes in this package can read or
     * reassign them.
   *
   * Implementation of LiveApplicationComponent. Being static, an instance holds no reference to an
   * enclosing DaggerLiveApplicationComponent, and being final, no subclass can swap its bindings.
   * Its state is the provider fields below plus the final module and dispatcher references at the
   * end.
   *
   * Implementation of LiveApplicationComponent, built from thirty-six module instances plus one
   * DispatcherComponent. Every field is final and set once in the constructor, so an instance's
   * wiring cannot be swapped after construction. A second instance built from other module objects
   * keeps its own copies and shares nothing with the first.
   *
     * Each public method below builds a fresh object graph on every call and caches nothing
     * itself. Only the dagger.internal.Provider fields can hand back a shared instance, depending
     * on how each is bound.
   *
     * Methods that use "new" build a fresh object graph on every call, so callers that need one
     * shared instance must keep the result themselves. Objects read through the provider fields
     * come from whatever each provider returns on get().
   *
   * Every accessor below returns the result of a call to new or to a module method. It never
   * stores what it returns, so each call gives the caller its own object. Only the objects taken
   * from the provider fields can be shared, and that depends on how each provider was set up.
   *
     * Component instance whose fields are the providers for each binding. A provider wrapped in
     * DoubleCheck keeps one instance per component. One wrapped in SingleCheck also caches, but
     * without locking. A bare factory builds a new object on every get().
   *
   * Each field holds a provider that is assigned once while the component is initialized. A
   * factory receives a field's value at the moment it is created, so a field must be assigned
   * before any later step passes it on. Otherwise that step is wired with null.
   *
     * Each field holds one binding. Factories wired in this class capture these fields by value
     * when they are created, so a field must be assigned before any factory that uses it is
     * created.
   *
   * Each field holds the Provider for one binding. A field is assigned once during initialization
   * and is read by later factories when they are wired. A field that is still null when another
   * factory captures it stays null inside that factory, and that factory then fails on first
   * get().
   *
   * Holds one provider per binding. Later providers capture earlier ones by reference when their
   * factories are created, so a field must be assigned before any factory that takes it is built.
   *
     * Keeps one provider field per binding. Factories built from these fields capture the provider
     * object itself, not the field. Each field must therefore hold its final provider before any
     * factory that reads it is created, or that factory keeps a null. Provider wrapping sets
     * lifetime: DoubleCheck gives exactly one instance per component, even under concurrent first
     * access. SingleCheck caches one instance but may build more than one if threads race on first
     * use. A bare factory builds a new instance on every get().
   *
   * Provider fields are package-private and not final because they are assigned inside initialize
   * methods such as initialize9, not at declaration. Any field left unassigned is null.
   *
   * Wires every binding as a Provider field. Factories read the field value when create() runs,
   * not when get() is called. A field must therefore be assigned before any factory that takes it
   * is built; if the order is changed, the factory keeps whatever value the field held at that
   * moment.
   *
   * Holds one provider per binding in package-access fields that the initialize steps fill in
   * turn. A factory receives the value a field has at the moment the factory is created, so any
   * field it reads must already be assigned by then.
   *
     * Holds each binding as a provider field so that providers built in one step can be read by
     * later steps. The fields are neither private nor final because they are assigned during
     * initialization, after construction, not in field initializers.
   *
     * Every provider field is assigned once during initialization and only read afterwards. A
     * factory captures the provider references it is handed when it is created, so a field passed
     * to a factory must already hold its provider at that moment. Passing an unassigned field
     * stores a null that only fails later, on the first get().
   *
     * Component implementation. Each dependency is held as a provider field, and the initialize
     * methods fill those fields in dependency order.
   *
   * Provider fields are filled in by a chain of initialize steps. A factory's create() stores the
   * provider it is given at that moment, so every field passed in must already be assigned by an
   * earlier step or line. Otherwise the factory keeps a null and fails only on its first get().
   *
     * Every builder method reads the provider fields at the moment it is called. The factory keeps
     * whatever reference the field holds at that point, so these fields must be assigned before
     * any builder runs. If a field is still null, the factory captures null and will not see a
     * later assignment.
   *
     * This implementation serves every accessor from the provider fields below. Those fields are
     * not final and start out null, so each one must be assigned before any accessor or builder
     * method reads it, or the call throws NullPointerException.
   *
     * Java picks an inject overload by the argument's declared type at compile time, not by its
     * runtime class. Passing a subclass through a reference typed as one of these parameters fills
     * only the members that type declares. Two overloads match when a class is assignable to two
     * of the listed types, and the call then needs a cast to choose one. Calling inject again on
     * the same instance assigns its fields again, which for unscoped bindings means fresh objects.
   *
     * Fills the injectable members of objects that already exist, such as activities, fragments,
     * widget providers and REST commands. Each injectX helper writes every member through its
     * MembersInjector and returns the same object it was given.
   *
   * Fills the injected members of activities, fragments, a service, Account and
   * MailProviderBatchOperation. Each inject method sets members on the instance it is given and
   * returns that same instance, so callers can use the result directly.
   *
     * Holds the module instances and the provider fields that the inject methods read. Providers
     * are read when an inject method runs, not when the component is built. Every provider field
     * an inject method uses must therefore be assigned before that method is called; otherwise
     * get() on a null field throws NullPointerException.
   *
   * Each inject method below writes members into an instance someone else already built and hands
   * back that same reference, so callers can chain on the result. Nothing here constructs the
   * target object itself.
   *
   * Fills already-constructed objects field by field. Every inject method below writes into the
   * instance it is given and returns that same object, so a call can wrap a constructor
   * expression. Each method reads provider fields, so all of them must be assigned before the
   * first injection, or .get() fails with a NullPointerException.
   *
   * Every inject method resolves its values at the moment it is called. It fetches them one by
   * one, in the order written, and sets each on the instance right away. If a provider throws
   * partway through, the fields set before it stay set and the rest keep whatever they held
   * before.
   */
  @SuppressWarnings("unchecked")
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    /**
     * Always the same object as this. It is final and set by a field initializer, so it is
     * non-null before any constructor body runs and never changes.
     *
         * Points at this same instance and is handed to the account-cleanup builder, so anything
         * that builder makes reads the provider fields below and not a second set.
     *
         * Handed to each subcomponent so it can read this component's provider fields instead of
         * building its own copies.
     */
    private final LiveApplicationComponentImpl liveApplicationComponentImpl = this;

    /**
     * The dispatcher component and every module below are final. They are fixed when the component
     * is built and serve this instance for its whole lifetime. Using a different module or
     * dispatcher means building a new component, not changing these fields.
     *
     * DispatcherComponent is a component, not a module, but it is passed and kept the same way as
     * the modules. It is always the last constructor argument and the last argument of every
     * initialize step, and calls that add a parameter must keep it in that place.
     *
         * Module and dispatcher-component references are final and never reassigned, so every
         * accessor resolves against the same module instances.
     *
     * Dependency component; values taken from it are null-checked on use, not when the component
     * is built.
     */
    private final DispatcherComponent dispatcherComponent;

    /**
     * Each module reference is held directly, not behind a provider. Any method called on it runs
     * against this one instance, so state inside a module is shared by every binding that uses it.
     *
     * Only seventeen of the thirty-seven constructor arguments are kept as fields. The other
     * twenty, such as NetworkModule, TrackerModule, CocosModule, MailSyncDaggerModule and
     * ScopeComponent.Module, can be reached only inside the initialize steps and are not
     * referenced by this instance once the constructor returns. Code that needs one of them after
     * construction needs a new final field and a matching assignment below.
     */
    private final AdDependencyProviderModule adDependencyProviderModule;

        /**
         * Passed as the receiver to the ApplicationModule provide methods, which are static.
         *
         * Module instances are final and are passed to the static factory methods of their modules
         * when a value has no Provider field.
         *
         * These module and component references are fixed for the component's lifetime and are
         * passed into factory calls directly instead of through providers.
         *
     * Handed to the custom tabs launcher factory method on every HostActivity injection.
         *
         * Module fields are final and set once per component. The static factory calls below pass
         * these modules straight into the module methods instead of going through a provider
         * field.
         *
     * Kept so module methods that need a module instance can be called on each injection. The
     * value comes from the module call every time, not from a field cached in this class.
         *
     * Kept so its provider methods can be called directly on every injection instead of through a
     * cached provider.
         */
    private final ApplicationModule applicationModule;

    private final UppNativeDaggerModule uppNativeDaggerModule;

        /**
         * The module fields are final and set once per component. Every factory call below that
         * passes a module runs against this same module object.
         */
    private final Tracking2DaggerModule tracking2DaggerModule;

        /**
         * Receiver for the static quota provider factory call in quotaProvider().
         */
    private final UclDaggerModule uclDaggerModule;

        /**
         * Receiver for the static remote configs factory call in isSmartSearchAvailableUseCase().
         *
     * The three modules are kept because some accessors call module methods directly through their
     * static helpers. They do not go through a provider field, so the module method runs again on
     * every call.
         *
     * Module instances are kept only for the static factory calls in the inject methods. Each of
     * those calls runs the module method again on every injection. Whether callers then share one
     * object depends on the module, not on this class.
         */
    private final RemoteConfigsDaggerModule remoteConfigsDaggerModule;

    private final OutboxSyncDaggerModule outboxSyncDaggerModule;

    private final AppWidgetModule appWidgetModule;

    private final DraftSyncDaggerModule draftSyncDaggerModule;

    private final MailSearchModule mailSearchModule;

    /**
     * These modules are kept only for bindings that are called directly on them. Those bindings
     * have no provider field, so this class never holds their results.
     */
    private final SecurityVerificationDaggerModule securityVerificationDaggerModule;

    private final AlertCenterDaggerModule alertCenterDaggerModule;

    private final ComposeDaggerModule composeDaggerModule;

    private final MediaCodeDaggerModule mediaCodeDaggerModule;

    private final EsimDaggerModule esimDaggerModule;

    /**
     * Last stored module. The order of these declarations has no effect; each field is read by
     * name, not by position.
     */
    private final AuthenticationDaggerModule authenticationDaggerModule;

    /**
     * Plain factory: every get() builds a new AccessTokenProviderFactory from the current context
     * and account manager providers.
     */
    dagger.internal.Provider<AccessTokenProviderFactory> accessTokenProviderFactoryProvider;

    dagger.internal.Provider<AccountCapabilities> accountCapabilitiesProvider;

    dagger.internal.Provider<AccountDeletionOttJumpResultProvider> accountDeletionOttJumpResultProvider;

    dagger.internal.Provider<AccountDeletionRequestProvider> accountDeletionRequestProvider;

    dagger.internal.Provider<AccountIdHelper> accountIdHelperProvider;

    dagger.internal.Provider<AccountIdProvider> accountIdProvider;

    dagger.internal.Provider<AccountOttProvider> accountOttProvider;

    dagger.internal.Provider<AccountPacExposer> accountPacExposerProvider;

    dagger.internal.Provider<AccountPermissionOttJumpResultProvider> accountPermissionOttJumpResultProvider;

    dagger.internal.Provider<AccountPermissionRequestProvider> accountPermissionRequestProvider;

    dagger.internal.Provider<AccountPermissionUriBuilder> accountPermissionUriBuilderProvider;

    dagger.internal.Provider<AccountRemover> accountRemoverProvider;

    /**
     * The child reads this field at every fragment injection rather than capturing it, so it must
     * stay assigned for as long as fragments are being injected.
     */
    dagger.internal.Provider<AccountSettingsViewModelFactory> accountSettingsViewModelFactoryProvider;

    dagger.internal.Provider<ActionModeMenuActions> actionModeMenuActionsProvider;

    dagger.internal.Provider<AdController> adControllerProvider;

    dagger.internal.Provider<AdPlacementManager> adPlacementManagerProvider;

    dagger.internal.Provider<AdRequestBuilder> adRequestBuilderProvider;

    dagger.internal.Provider<AddressParser> addressParserProvider;

    dagger.internal.Provider<AddressWrapper> addressWrapperProvider;

    dagger.internal.Provider<AditionTargetingProvider> aditionTargetingProvider;

    dagger.internal.Provider<AdsPreferences> adsPreferencesProvider;

    dagger.internal.Provider<AdvertisementHelperProvider> advertisementHelperProvider;

    dagger.internal.Provider<AnaActivityNameGuard> anaActivityNameGuardProvider;

    dagger.internal.Provider<AppBarInteractionCarrier> appBarInteractionCarrierProvider;

    dagger.internal.Provider<AppLanguageProvider> appLanguageProvider;

    dagger.internal.Provider<AppLifecycleTracker> appLifecycleTrackerProvider;

    dagger.internal.Provider<AppMessageDispatcher> appMessageDispatcherProvider;

    dagger.internal.Provider<AppUpdateRepository> appUpdateRepositoryProvider;

    dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;

    dagger.internal.Provider<AttachmentViewModelFactory> attachmentViewModelFactoryProvider;

    dagger.internal.Provider<AuthorityConfigServiceStubImpl> authorityConfigServiceStubImplProvider;

    dagger.internal.Provider<AutoBackupPageEligible> autoBackupPageEligibleProvider;

    dagger.internal.Provider<BannerAdProvider> bannerAdProvider;

    dagger.internal.Provider<BannerAdsRepository> bannerAdsRepositoryProvider;

    dagger.internal.Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

    dagger.internal.Provider<BaseNotificationBuilder> baseNotificationBuilderProvider;

    dagger.internal.Provider<BillingAdFreeStateProvider> billingAdFreeStateProvider;

    dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;

    dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

    dagger.internal.Provider<BodyFileHelper> bodyFileHelperProvider;

    dagger.internal.Provider<BreakingNewsEligible> breakingNewsEligibleProvider;

    dagger.internal.Provider<CategoryNavigationHelper> categoryNavigationHelperProvider;

    dagger.internal.Provider<CloudAccessGate> cloudAccessGateProvider;

    /**
     * The child passes this through a raw cast into the avatar view model factory. Changing the
     * bound type here is not caught by the compiler at that call site.
     */
    dagger.internal.Provider<CloudPluginImpl> cloudPluginImplProvider;

    dagger.internal.Provider<CoCosConfigModuleAdapterImpl> coCosConfigModuleAdapterImplProvider;

    dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

    dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;

    dagger.internal.Provider<CocosConfigHandler> cocosConfigHandlerProvider;

    dagger.internal.Provider<CocosOnboardingWizardConfigHandler> cocosOnboardingWizardConfigHandlerProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<CommandsProvider> commandsProvider;

    dagger.internal.Provider<ConfigHandler> configHandlerProvider;

    dagger.internal.Provider<ConfigUpdater> configUpdaterProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;

    dagger.internal.Provider<ConsentStorage> consentStorageProvider;

    dagger.internal.Provider<ContactBadgeHelper> contactBadgeHelperProvider;

    dagger.internal.Provider<Contacts> contactsProvider;

    dagger.internal.Provider<CustomSplashScreenCallbacks> customSplashScreenCallbacksProvider;

    dagger.internal.Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

    /**
     * The field is typed as CoroutineContext, not as a dispatcher type, so consumers receive only
     * the context interface.
     */
    dagger.internal.Provider<CoroutineContext> defaultDispatcherProvider;

    dagger.internal.Provider<DelegatingWorkerFactory> delegatingWorkerFactoryProvider;

    dagger.internal.Provider<DeleteNotUndoableSwipesPreferences> deleteNotUndoableSwipesPreferencesProvider;

    dagger.internal.Provider<DeviceInfoHelper> deviceInfoHelperProvider;

    dagger.internal.Provider<DeviceTargetingHelper> deviceTargetingHelperProvider;

    dagger.internal.Provider<DownloadSmartFolderMessagesHeadersCommand> downloadSmartFolderMessagesHeadersCommandProvider;

    dagger.internal.Provider<DraftItemConverter> draftItemConverterProvider;

    dagger.internal.Provider<DraftListItemClickExecutor> draftListItemClickExecutorProvider;

    dagger.internal.Provider<DraftsDeletionActionHandler> draftsDeletionActionHandlerProvider;

    dagger.internal.Provider<EmptySpamOrTrashFolderUseCase> emptySpamOrTrashFolderUseCaseProvider;

        /**
         * Provider fields are non-final, unlike the two module fields. Every inject helper below
         * calls get() on them, so each one must be assigned before any injection runs; get() on a
         * null field throws NullPointerException.
         */
    dagger.internal.Provider<EncryptedMailDecider> encryptedMailDeciderProvider;

    dagger.internal.Provider<EndlessIbaDownloader> endlessIbaDownloaderProvider;

    dagger.internal.Provider<EndlessIbaUseCase> endlessIbaUseCaseProvider;

    dagger.internal.Provider<ObfuscatedUserIdWorker.Enqueuer> enqueuerProvider;

    /**
     * Suffix 2 holds the RetryOperationsWorker enqueuer.
     */
    dagger.internal.Provider<RetryOperationsWorker.Enqueuer> enqueuerProvider2;

    /**
     * Suffix 3 holds the OutboxSyncWorker enqueuer.
     */
    dagger.internal.Provider<OutboxSyncWorker.Enqueuer> enqueuerProvider3;

    /**
     * Suffix 4 holds the NewsPushSubscriptionUpdateWorker enqueuer.
     */
    dagger.internal.Provider<NewsPushSubscriptionUpdateWorker.Enqueuer> enqueuerProvider4;

    /**
     * Suffix 5 holds the ReschedulePollWorker enqueuer, which is distinct from the PollWorker one
     * below.
     *
         * The numeric suffixes only tell apart two nested types that share the simple name
         * Enqueuer. This one belongs to ReschedulePollWorker and the next to PollWorker.
     */
    dagger.internal.Provider<ReschedulePollWorker.Enqueuer> enqueuerProvider5;

    /**
     * Suffix 6 holds the PollWorker enqueuer.
     */
    dagger.internal.Provider<PollWorker.Enqueuer> enqueuerProvider6;

    dagger.internal.Provider<EnterPasswordNotificationManager> enterPasswordNotificationManagerProvider;

    dagger.internal.Provider<EntryPointProvider> entryPointProvider;

    dagger.internal.Provider<EsimTrackerHelper> esimTrackerHelperProvider;

        /**
         * The only contribution to the WorkerFactory set. If this stays unassigned, the
         * WorkManager worker factory set has nothing usable in it.
         */
    dagger.internal.Provider<ObfuscatedUserIdWorker.Factory> factoryProvider;

    dagger.internal.Provider<FeatureModulesInitializer> featureModulesInitializerProvider;

    dagger.internal.Provider<FeatureProvider> featureProvider;

    dagger.internal.Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

    dagger.internal.Provider<FolderCountsUpdater> folderCountsUpdaterProvider;

    dagger.internal.Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

    dagger.internal.Provider<FolderListPersister> folderListPersisterProvider;

    dagger.internal.Provider<FolderManagementRepo> folderManagementRepoProvider;

    dagger.internal.Provider<FolderNameExtractor> folderNameExtractorProvider;

        dagger.internal.Provider<Application> provideApplicationProvider;

        /**
         * Separate from provideApplicationProvider even though an Application is a Context. Code
         * that asks for Context is served by this field, not by the Application binding.
         *
         * Provider fields are package-private and not final, so other code in this package can
         * read or replace them.
         *
         * Passed to nearly every factory below, so it must be assigned before any of them are
         * created.
         *
         * Context, Application and MailApplication each have their own provider. A binding that
         * asks for one type does not receive the others.
         *
         * The provider fields are not final, so they stay null until assigned. Calling get() on
         * one before then throws a NullPointerException, so accessors must not run before the
         * fields are filled in.
         *
         * This field is declared after a method that reads it. Java allows that; the field stays
         * null until the component assigns it, wherever the declaration sits.
         *
     * Provider fields are package-private and not final. Each .get() runs at injection time, so
     * whether two targets share an object depends on each provider's scope, not on this class.
         *
     * These providers are not final and have no initializer, so they are assigned after
     * construction. All of them must be set before any inject method runs, because every get()
     * below dereferences its provider without a null check.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        dagger.internal.Provider<Android15ActivityOptionsProvider> provideAndroid15ActivityOptionsProvider;

        dagger.internal.Provider<AccountAwareActivityDelegate> provideAccountAwareActivityDelegateProvider;

        dagger.internal.Provider<AppBrand> provideAppBrandProvider;

        dagger.internal.Provider<AppUpdateManager> provideAppUpdateManagerProvider;

        dagger.internal.Provider<AppWidgetDatabase> provideAppWidgetDatabaseProvider;

        dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

        dagger.internal.Provider<OneInboxRepository> provideOneInboxRepositoryProvider;

        dagger.internal.Provider<BannerAdDao> provideBannerAdDaoProvider;

        dagger.internal.Provider<ImageLoader> provideCacheControlImageLoaderProvider;

        dagger.internal.Provider<AppMon> provideAppMonProvider;

        dagger.internal.Provider<RxCommandExecutor> provideCommandExecutorProvider;

        dagger.internal.Provider<CustomTabsLauncher> provideCustomTabsLauncherProvider;

        /**
         * First of two SharedPreferences bindings; the other is
         * provideOnboardingWizardConfigHandlerSharedPreferencesProvider. Both have the same type,
         * so the compiler will not catch a swap between them.
         */
        dagger.internal.Provider<SharedPreferences> provideConfigHandlerSharedPreferencesProvider;

        dagger.internal.Provider<ConfixRequestParametersProvider> provideConfixRequestParametersProvider;

        dagger.internal.Provider<NetworkCommunicatorProvider.MobileContextListener> provideMobileContextListenerProvider;

        dagger.internal.Provider<OttClient> provideOttHttpClientProvider;

        dagger.internal.Provider<OneTimeTokenProvider> provideOneTimeTokenProvider;

        dagger.internal.Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

        /**
         * Two OkHttpClient bindings share this type, this one and provideOkHttpClientProvider. A
         * client taken from the wrong field still compiles.
         *
         * This is the non-redirecting client. It is passed right after the ordinary client in
         * getCoreModulesInitializer, and the constructor can't detect if the two are swapped.
         */
        dagger.internal.Provider<OkHttpClient> provideNonRedirectOkHttpClientProvider;

        /**
         * Two providers share the OkHttpClient type. The only thing telling them apart at a call
         * site is which field is read, so swapping them still compiles.
         */
        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;

        /**
         * Holds a whole Set of Interceptor, not a single one.
         * provideHttpLoggingInterceptorProvider has the same Set type, so each field hands out its
         * own set.
         *
         * Contributes a whole collection of interceptors rather than a single one. It is added
         * with addCollectionProvider, and its elements are merged into the interceptor set.
         */
        dagger.internal.Provider<Set<Interceptor>> provideAppMonInterceptorProvider;

        /**
         * Boxed Boolean, so a get() result that is unboxed into a primitive must not be null.
         */
        dagger.internal.Provider<Boolean> provideIsInstrumentationTestProvider;

        dagger.internal.Provider<HeaderProvider> provideHeaderProvider;

        dagger.internal.Provider<Set<Interceptor>> provideHttpLoggingInterceptorProvider;

        /**
         * Provider fields are neither private nor final. Each target receives whatever get()
         * returns at the moment it is injected, so replacing a field affects only later
         * injections.
         */
        dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

        dagger.internal.Provider<LauncherBadge> provideLauncherBadgeProvider;

        dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

        dagger.internal.Provider<PollController> pollControllerProvider;

        dagger.internal.Provider<NewsPreferenceManager> provideNewsPreferenceManagerProvider;

        dagger.internal.Provider<LogFilesHandler> provideLogFilesHandlerProvider;

        dagger.internal.Provider<LogFilesManager> provideLogFilesManagerProvider;

        /**
         * One of three CoroutineDispatcher bindings, with provideMainDispatcherProvider and
         * provideNamedBackgroundDispatcherProvider. Only the field name separates them.
         *
         * Two dispatchers of the same type are kept in separate fields. Swapping them compiles
         * without complaint, so constructor argument positions below must match the intended
         * field.
         *
     * Typed as CoroutineDispatcher. ioDispatcherProvider below is typed as the wider
     * CoroutineContext, so the two fields can't be swapped where a dispatcher is required.
         *
         * There are two CoroutineDispatcher providers. getBackgroundDispatcher reads this one;
         * getDebugConfig reads the named one below. Keep each accessor on its own field.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

        /**
         * One of four CoroutineScope bindings, with provideMainScopeProvider,
         * provideMainScopeProvider2 and provideDefaultScopeProvider.
         */
        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;

        dagger.internal.Provider<PermissionsDatabase> providePermissionDatabaseProvider;

        dagger.internal.Provider<PermissionDao> providePermissionDaoProvider;

        dagger.internal.Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider;

        dagger.internal.Provider<SearchSuggestionsDatabase> provideMailSearchSuggestionsDatabaseProvider;

        dagger.internal.Provider<SearchSuggestionsDao> provideMailSearchSuggestionsDaoProvider;

        dagger.internal.Provider<SearchSuggestionsRepository> provideMailSearchSuggestionsRepositoryProvider;

        dagger.internal.Provider<PCLProvider> providePCLProvider;

        /**
         * Written fully qualified because the imported name Preferences already means the androidx
         * DataStore Preferences. That import is the type used by the DataStore fields below, not
         * this account class.
         *
         * Written fully qualified because the simple name Preferences is already imported from
         * DataStore.
         */
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        /**
         * Two plain String bindings, this one and provideMailStorageToLargeMediaCodeProvider. A
         * swap between them compiles and runs without any type error.
         */
        dagger.internal.Provider<String> provideMailAttachmentToLargeMediaCodeProvider;

        dagger.internal.Provider<String> provideMailStorageToLargeMediaCodeProvider;

        dagger.internal.Provider<MailProviderClient> provideMailProviderClientProvider;

        dagger.internal.Provider<ExecutorService> provideExecutorServiceProvider;

    /**
     * These provider fields are read only when an inject method runs, not when this object is
     * built. Each one must therefore be assigned before the first injection, because an unassigned
     * field makes get() throw NullPointerException.
     */
        dagger.internal.Provider<EventBusDelegate> provideEventBusDelegateProvider;

        dagger.internal.Provider<DeveloperOptions> provideDeveloperOptionsProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        /**
         * The concrete class and the PremiumFeatureToggleAdapter interface have separate
         * providers. Consumers of the interface go through
         * providePremiumFeatureToggleAdapterBindingProvider.
         *
     * The concrete implementation is unscoped. Only the interface binding in the next field is
     * held as a single instance.
         */
        dagger.internal.Provider<PremiumFeatureToggleAdapterImpl> premiumFeatureToggleAdapterImplProvider;

        dagger.internal.Provider<PremiumFeatureToggleAdapter> providePremiumFeatureToggleAdapterBindingProvider;

        /**
         * Same split as the toggle adapter: this field gives the concrete
         * PremiumTrackerAdapterImpl, and the interface type comes from the next field.
         */
        dagger.internal.Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;

        dagger.internal.Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterBindingProvider;

        dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

        dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

        dagger.internal.Provider<AccountAvatarRepository> provideAccountAvatarRepositoryProvider;

    dagger.internal.Provider<android.content.SharedPreferences> provideOnboardingWizardConfigHandlerSharedPreferencesProvider;

        dagger.internal.Provider<EntryPointManager> provideEntryPointManagerProvider;

        dagger.internal.Provider<PremiumProvisionNavigationFactoryImpl> premiumProvisionNavigationFactoryImplProvider;

        dagger.internal.Provider<PremiumPortImpl> premiumPortImplProvider;

        dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

        /**
         * The three FallbackActionHandler fields differ only in their type argument: HandleUpdate,
         * OpenInBrowser and OpenInSystem. That argument selects which handler is injected.
         */
        dagger.internal.Provider<FallbackActionHandler<FallbackAction.HandleUpdate>> provideHandleUpdateChannelProvider;

        dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInBrowser>> provideOpenInBrowserChannelProvider;

        dagger.internal.Provider<AnaUriParser> provideAnaUriParserProvider;

        dagger.internal.Provider<SharedLoginUrlProvider> provideAnaSharedLoginUrlProvider;

        dagger.internal.Provider<FallbackActionHandler<FallbackAction.OpenInSystem>> provideOpenInSystemHandlerProvider;

        dagger.internal.Provider<AnaGeneralResolver> provideAnaGeneralResolverProvider;

        dagger.internal.Provider<PclHandler> providePclHandlerProvider;

        dagger.internal.Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseProvider;

        /**
         * First of three DataStore<Preferences> bindings, with
         * provideInteractiveEmailDataStoreProvider and
         * provideInAppUpdateDebugOverridesDataStoreProvider. They share the exact type, so reading
         * the wrong store compiles.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideDataStoreProvider;

        dagger.internal.Provider<MailTimeFormatter> provideMailTimeFormatterProvider;

        dagger.internal.Provider<NotificationManager> provideNotificationManagerProvider;

        /**
         * Supplies a List of ModulesAdapter as one value. The individual module adapter fields
         * below are separate bindings of their own types.
         */
        dagger.internal.Provider<List<ModulesAdapter>> provideModulesByTypeProvider;

        dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

        dagger.internal.Provider<MailListModuleAdapter> provideMailListModuleAdapterProvider;

        dagger.internal.Provider<OneInboxModuleAdapter> provideOneInboxModuleAdapterProvider;

        dagger.internal.Provider<PinLockManagerModuleAdapter> providePinLockManagerModuleAdapterProvider;

        dagger.internal.Provider<AlertCenterRepository> provideAlertCenterRepositoryProvider;

        dagger.internal.Provider<AlertCenterModuleAdapter> provideAlertCenterModuleAdapterProvider;

        dagger.internal.Provider<MailSyncNetworkCommunicatorProvider> provideMailSyncNetworkCommunicatorProvider;

        dagger.internal.Provider<MailSyncModuleAdapter> provideMailSyncModuleAdapterProvider;

        dagger.internal.Provider<AdFreeStateProvider> provideAdFreeStateProvider;

        dagger.internal.Provider<InboxAdOrdersRepository> provideInboxAdOrdersRepositoryProvider;

        dagger.internal.Provider<InboxAdImageDao> provideInboxAdImageDaoProvider;

        dagger.internal.Provider<InboxAdPositioningDao> provideInboxAdPositioningDaoProvider;

        dagger.internal.Provider<InboxAdDao> provideInboxAdDaoProvider;

        dagger.internal.Provider<InboxAdRoomDatabase> provideInboxAdRoomDatabaseProvider;

        dagger.internal.Provider<EndlessInboxAdDao> provideEndlessInboxAdDaoProvider;

        dagger.internal.Provider<EndlessInboxAdImageDao> provideEndlessInboxAdImageDaoProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

      /**
       * One of the lifecycle-observer providers created from the remote-config module.
       *
         * The three LifecycleObserver fields share one type as well. Only
         * setOfLifecycleObserverBuilder tells them apart, by which field it adds.
       */
        dagger.internal.Provider<LifecycleObserver> provideAdvertisementStatusAppLifecycleObserverProvider;

        dagger.internal.Provider<AdManagerBuilderExtensionInterface> provideAdManagerBuilderExtensionInterfaceProvider;

        dagger.internal.Provider<AdDependencyProvider> provideAdDependenciesProvider;

        dagger.internal.Provider<MetaBidderTokenProvider> provideMetaBidderTokenProvider;

        dagger.internal.Provider<ID5Provider> provideID5Provider;

        dagger.internal.Provider<PersonalizedAdsBundleProvider> providePersonalizedAdsBundleProvider;

        dagger.internal.Provider<AdManagerBuilderExtension> provideAdManagerBuilderExtensionProvider;

        dagger.internal.Provider<ProgrammaticInboxAdLoaderWrapper> programmaticInboxAdLoaderWrapperProvider;

        dagger.internal.Provider<EndlessIbaApi> provideEndlessIbaApiProvider;

        dagger.internal.Provider<CoroutineDispatcher> provideMainDispatcherProvider;

        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider;

        dagger.internal.Provider<CameraHelper> provideCameraHelperProvider;

        dagger.internal.Provider<AppWidgetUpdater> provideAppWidgetUpdaterProvider;

        /**
         * The field name is spelled as it appears; any code referring to it must use this exact
         * spelling.
         *
         * Used only for CompactAppWidgetProvider. Keep the name as it is, since other code in this
         * class refers to it by this spelling.
         */
        dagger.internal.Provider<CompactAppWidgetUpdater> provideComapctAppWidgetUpdaterProvider;

        dagger.internal.Provider<IdentityRepo> provideIdentityRepoProvider;

        dagger.internal.Provider<InteractiveEmailDebugFeatureFlagManager> provideInteractiveEmailDebugFeatureFlagManagerProvider;

        /**
         * Same DataStore<Preferences> type as provideDataStoreProvider, kept apart only by the
         * field.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideInteractiveEmailDataStoreProvider;

        dagger.internal.Provider<Collector> provideCollectorProvider;

        dagger.internal.Provider<DraftRepo> provideDraftRepoProvider;

        dagger.internal.Provider<OutboxRepo> provideOutboxRepoProvider;

        /**
         * RetryOperationsWorker and RefreshFolderWorker both read the main operation queue from
         * this single field.
         */
        dagger.internal.Provider<OperationQueue> provideMainOperationQueueProvider;

        dagger.internal.Provider<OperationQueueHandle> provideMainOperationQueueHandleProvider;

        /**
         * This is the named background dispatcher. Only eueOauth2MigrationViewModelFactory() reads
         * it, while the other background consumers take provideBackgroundDispatcherProvider.
         *
         * Only DebugConfig takes this named dispatcher. Since the type matches the plain
         * background dispatcher, a mix-up fails silently.
         */
        dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

        dagger.internal.Provider<DraftOperationEnqueuer> provideDraftSyncEnqueuerProvider;

        /**
         * Two MailListConnector bindings, for drafts and for outbox, share this type.
         *
         * This connector and the outbox one are the only two entries of the Integer-keyed
         * connector map. A third connector needs its own key and a larger map size.
         */
        dagger.internal.Provider<MailListConnector> provideDraftsFolderConnectorProvider;

        dagger.internal.Provider<MailListConnector> provideOutboxFolderConnectorProvider;

        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

        dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

        /**
         * Third DataStore<Preferences> binding; it has the same type as the other two, so the
         * field is what picks this store.
         */
        dagger.internal.Provider<DataStore<Preferences>> provideInAppUpdateDebugOverridesDataStoreProvider;

        dagger.internal.Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

        dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;

        dagger.internal.Provider<PayMailAdapter> providePayMailAdapterProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<ListSmartFolderOperation> provideListSmartFolderOperationProvider;

        dagger.internal.Provider<MailFolderTreeRefresher> provideMailFolderTreeRefresherProvider;

        /**
         * One of four ConfigBlock<ConfigDocument> bindings, with hotline access, feature and mail
         * category notification. provideOnBoardingUIConfigBlockProvider has a different type
         * argument and cannot be mixed up with these.
         */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailDropConfigBlockProvider;

        /**
         * Second binding whose name starts with provideMainScope. Both are CoroutineScope, and the
         * suffix is the only difference from provideMainScopeProvider.
         */
        dagger.internal.Provider<CoroutineScope> provideMainScopeProvider2;

        dagger.internal.Provider<WelcomeTourDataStoreApi> provideOnBoardingFlavourDataStoreApiProvider;

        /**
         * The io, main and default scopes share the type CoroutineScope and differ only by field.
         * Swapping two of them still compiles but runs work on the wrong dispatcher.
         */
        dagger.internal.Provider<CoroutineScope> provideDefaultScopeProvider;

        dagger.internal.Provider<ConfigBlock<OnboardingWizardConfigDocument>> provideOnBoardingUIConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideHotlineAccessConfigBlockProvider;

    /**
     * Three fields share the type ConfigBlock<ConfigDocument>. Each is wired to its own
     * CocosModule method, so mixing up these names would hand consumers the wrong block.
     *
         * The five ConfigBlock providers from here on all feed one set. Adding or removing one
         * means changing the size hint passed to SetFactory.builder to match.
     */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideFeatureConfigBlockProvider;

        /**
         * Shares its type with the mail drop provider below, so the two are told apart only by
         * field name; swapping them would still compile.
         */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailCategoryNotificationConfigBlockProvider;

    /**
     * The provider fields are neither final nor private, so they are assigned only after the
     * instance exists. Reading one before it is assigned yields null, and calling get on it then
     * throws NullPointerException. Package access also lets any class in this package reassign a
     * field, which changes what every later lookup through that field returns.
     */
    dagger.internal.Provider<SharedPreferences> provideTrafficControlSharedPreferencesProvider;

    dagger.internal.Provider<WorkManagerConfigurationProvider> workManagerConfigurationProvider;

    /**
     * The data store, the RebrandingFeatureConfigDataStore and the RebrandingFeatureConfig are
     * three separate fields. Assigning one never fills in the others, so each must be set before
     * its own get is called.
     */
    dagger.internal.Provider<DataStore<Preferences>> provideRebrandingDataStoreProvider;

    dagger.internal.Provider<RebrandingFeatureConfigDataStore> rebrandingFeatureConfigDataStoreProvider;

    dagger.internal.Provider<RebrandingFeatureConfig> provideRebrandingFeatureConfigProvider;

    dagger.internal.Provider<WorkManager> provideWorkManagerProvider;

    /**
     * The traffic-control Interceptor has a field of its own. That alone does not put it into the
     * Set<Interceptor> provider further down; the two are read independently.
     *
         * A single interceptor, which is why it is added with addProvider and not
         * addCollectionProvider.
     */
    dagger.internal.Provider<Interceptor> provideTrafficControlInterceptorProvider;

    dagger.internal.Provider<ResourceProvider> resourceProvider;

    dagger.internal.Provider<TrustedDialogPromotionProvider> trustedDialogPromotionProvider;

    dagger.internal.Provider<UpsellFeatureImpl> upsellFeatureImplProvider;

    dagger.internal.Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

    dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

    dagger.internal.Provider<StorageAdapter> provideStorageAdapterProvider;

    dagger.internal.Provider<TimberFileTree> timberFileTreeProvider;

    dagger.internal.Provider<TimeTracker> timeTrackerProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

    dagger.internal.Provider<VersionCodeProvider> versionCodeProvider;

    dagger.internal.Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

    dagger.internal.Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider;

    dagger.internal.Provider<OkHttpClient> providesBaseOkHttpClientProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<ReachTracker> provideReachTrackerProvider;

    dagger.internal.Provider<WelcomeTourTrackerImpl> welcomeTourTrackerImplProvider;

    dagger.internal.Provider<WelcomeTourErrorTrackerImpl> welcomeTourErrorTrackerImplProvider;

    dagger.internal.Provider<SmAdi2Communicator> provideSmAdi2CommunicatorProvider;

    dagger.internal.Provider<UimInboxAdLoader> uimInboxAdLoaderProvider;

    dagger.internal.Provider<SmartCategoriesForInboxAdProvider> smartCategoriesForInboxAdProvider;

    dagger.internal.Provider<TargetSectionProvider> targetSectionProvider;

    dagger.internal.Provider<UppNativeAdapter> uppNativeAdapterProvider;

    dagger.internal.Provider<SmartHeaderTypeProvider> smartHeaderTypeProvider;

    dagger.internal.Provider<WidgetNotifier> widgetNotifierProvider;

    dagger.internal.Provider<PushProblemTracker> pushProblemTrackerProvider;

    dagger.internal.Provider<RestMessageHeaderPersister> restMessageHeaderPersisterProvider;

    dagger.internal.Provider<SearchModuleAdapter> provideSearchModuleAdapterProvider;

    /**
     * This field and the next share the type LifecycleObserver, so only the field name tells them
     * apart. Swapping their uses compiles without complaint but hands out the other observer.
     */
    dagger.internal.Provider<LifecycleObserver> provideUserInfoLifecycleObserverProvider;

    dagger.internal.Provider<LifecycleObserver> provideRemoteConfigurationAppLifecycleObserverProvider;

    dagger.internal.Provider<UserInfoRepository> provideUserInfoRepositoryProvider;

        /**
         * Provider fields are non-final and default to null. Each must be set before any accessor
         * that reads it is called, or get() fails with a NullPointerException.
         */
    dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    dagger.internal.Provider<SharedLoginUrlProviderImpl> sharedLoginUrlProviderImplProvider;

    dagger.internal.Provider<UclRepository> provideRepositoryProvider;

    dagger.internal.Provider<SmartActionsService> smartActionsServiceProvider;

    dagger.internal.Provider<TrinityAttachmentConverter> trinityAttachmentConverterProvider;

    dagger.internal.Provider<SetPaidStatusListener> setPaidStatusListenerProvider;

    dagger.internal.Provider<UiVariantsGenerator> uiVariantsGeneratorProvider;

    dagger.internal.Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

    dagger.internal.Provider<TrafficControlProvider> trafficControlProvider;

    dagger.internal.Provider<UserActionServiceHelper> userActionServiceHelperProvider;

    dagger.internal.Provider<PushManager> pushManagerProvider;

    dagger.internal.Provider<RefreshFolderUseCase> refreshFolderUseCaseProvider;

    dagger.internal.Provider<SelectedStateRepository> provideSelectedStateRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceInboxAdOrdersRepository> trackAndTraceInboxAdOrdersRepositoryProvider;

    dagger.internal.Provider<TrackAndTraceRepo> provideTrackAndTraceRepoProvider;

    dagger.internal.Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider;

    dagger.internal.Provider<TrackAndTraceAdapter> trackAndTraceAdapterProvider;

    dagger.internal.Provider<SearchRequestExecutor> searchRequestExecutorProvider;

    dagger.internal.Provider<TextBodyDownloader> textBodyDownloaderProvider;

    dagger.internal.Provider<SearchRepo> searchRepoProvider;

    dagger.internal.Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

    dagger.internal.Provider<SmartInboxPermissionNetworkHandler> smartInboxPermissionNetworkHandlerProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<TrinityStorageAdapter> trinityStorageAdapterProvider;

    dagger.internal.Provider<SyncChangeSetCalculator> syncChangeSetCalculatorProvider;

    dagger.internal.Provider<RestMessageHeaderResponseConverter> restMessageHeaderResponseConverterProvider;

    dagger.internal.Provider<SpinnerStateManager> providesSpinnerStateManagerProvider;

    dagger.internal.Provider<VirtualFolderProvider> virtualFolderProvider;

    dagger.internal.Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

    dagger.internal.Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

    dagger.internal.Provider<SentryConfigStore> provideSentryConfigStoreProvider;

    dagger.internal.Provider<SentryEventExtrasProvider> provideSentryEventExtrasProvider;

    dagger.internal.Provider<UserRestrictionProvider> provideUserRestrictionProvider;

    /**
     * Two fields cover the swipe-to-upsell config block: this one with the concrete
     * Swipe2UpsellConfigBlock type, the next with the generic ConfigBlock<ConfigDocument> type.
     * They are separate references, so leaving either unassigned breaks lookups through that field
     * even if the other is set.
     */
    dagger.internal.Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideSwipe2UpsellConfigBlockProvider;

    dagger.internal.Provider<RetryOperationsScheduler> provideRetryOperationsSchedulerProvider;

    dagger.internal.Provider<SmartSearchRequestExecutor> smartSearchRequestExecutorProvider;

    dagger.internal.Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

    dagger.internal.Provider<SmartInboxHeaderViewModelFactory> smartInboxHeaderViewModelFactoryProvider;

    dagger.internal.Provider<SmartHeaderAdDao> provideSmartHeaderAdDaoProvider;

    dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

    dagger.internal.Provider<SmartInboxViewFragmentFactory> smartInboxViewFragmentFactoryProvider;

    dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

    dagger.internal.Provider<VirtualFolderCountHelper> virtualFolderCountHelperProvider;

    dagger.internal.Provider<Tracking2Adapter> tracking2AdapterProvider;

    dagger.internal.Provider<RestUiController> restUiControllerProvider;

    dagger.internal.Provider<SplashScreenResolver> splashScreenResolverProvider;

    dagger.internal.Provider<SplashScreenRepositoryImpl> splashScreenRepositoryImplProvider;

    dagger.internal.Provider<TracoUserConsentStorage> tracoUserConsentStorageProvider;

    dagger.internal.Provider<SecurityPushPreferences> securityPushPreferencesProvider;

    dagger.internal.Provider<SecurityNotificationManager> provideSecurityNotificationManagerProvider;

    dagger.internal.Provider<SecurityPushSubscriber> provideSecurityPushSubscriberProvider;

    dagger.internal.Provider<SecurityVerificationModuleAdapterImpl> securityVerificationModuleAdapterImplProvider;

    /**
     * The Set-typed providers return a whole collection per get call rather than a single binding.
     * The Set type promises no iteration order, so callers that need a particular order cannot
     * rely on the order these sets yield.
     *
         * The whole set of ConfigBlock<ConfigDocument> bindings that the Cocos config handler
         * receives.
     */
    dagger.internal.Provider<Set<ConfigBlock<ConfigDocument>>> setOfConfigBlockOfConfigDocumentProvider;

    dagger.internal.Provider<Set<AnaActionResolver>> setOfAnaActionResolverProvider;

    dagger.internal.Provider<TrackingModulePlugin> trackingModulePluginProvider;

    /**
     * The element type here matches the single traffic-control Interceptor field above. Lookups
     * through this field and through that one are distinct paths and do not share a reference.
     */
    dagger.internal.Provider<Set<Interceptor>> setOfInterceptorProvider;

    dagger.internal.Provider<WebviewDayNightHandler> webviewDayNightHandlerProvider;

    dagger.internal.Provider<Set<WorkerFactory>> setOfWorkerFactoryProvider;

    /**
     * LifecycleObserver appears both as two single-observer fields and as this set. Reassigning
     * one of the single fields does not alter what this set provider returns.
     */
    dagger.internal.Provider<Set<LifecycleObserver>> setOfLifecycleObserverProvider;

        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

        dagger.internal.Provider<MailListCommunicatorProvider> mailListCommunicatorProvider;

    /**
     * The inject methods read these provider fields with get(). Each field must be assigned before
     * any of those methods runs, or that call fails with a NullPointerException.
     */
        dagger.internal.Provider<NavigationDrawerManager> navigationDrawerManagerProvider;

        dagger.internal.Provider<NotificationChannelManager> notificationChannelManagerProvider;

        dagger.internal.Provider<OneInboxSupportProvider> oneInboxSupportProvider;

        dagger.internal.Provider<PersistentCommandEnqueuer> persistentCommandEnqueuerProvider;

        dagger.internal.Provider<PinLockManager> pinLockManagerProvider;

        dagger.internal.Provider<MailQuotaNotificationBuilder> mailQuotaNotificationBuilderProvider;

        dagger.internal.Provider<MessageNotificationBuilder> messageNotificationBuilderProvider;

        dagger.internal.Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

        dagger.internal.Provider<OutboxItemConverter> outboxItemConverterProvider;

        dagger.internal.Provider<PermissionPlayOutFixedConfigProvider> permissionPlayOutFixedConfigProvider;

        dagger.internal.Provider<NewsAccountFilter> newsAccountFilterProvider;

        dagger.internal.Provider<NewsAccessTokenProvider> newsAccessTokenProvider;

        dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

        dagger.internal.Provider<MailRefresherProvider> mailRefresherProvider;

        dagger.internal.Provider<NewsPushAccountManager> newsPushAccountManagerProvider;

        dagger.internal.Provider<InAppUpdateDebugOverridesStore> inAppUpdateDebugOverridesStoreProvider;

    dagger.internal.Provider<MailSignatureUpdater> mailSignatureUpdaterProvider;

    dagger.internal.Provider<FolderToRestFolderResponseConverter> folderToRestFolderResponseConverterProvider;

    dagger.internal.Provider<LoadedBannerProvider> loadedBannerProvider;

      /**
       * Coroutine context handed to the mail view adapter as its I/O dispatcher.
       */
    dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;

    dagger.internal.Provider<MailNetworkStateProvider> mailNetworkStateProvider;

    dagger.internal.Provider<MailSentryExtrasContributor> mailSentryExtrasContributorProvider;

    dagger.internal.Provider<MailSentryInitializer> mailSentryInitializerProvider;

        /**
         * Filled by mapOfFeatureEnumAndFeatureBuilder and read by FeatureProvider. Features reach
         * FeatureProvider only through this map.
         */
        dagger.internal.Provider<Map<FeatureEnum, Feature>> mapOfFeatureEnumAndFeatureProvider;

        dagger.internal.Provider<MailCategoryNotificationDataStore> mailCategoryNotificationDataStoreProvider;

        dagger.internal.Provider<PersonalizedEntryPointsToggleImpl> personalizedEntryPointsToggleImplProvider;

        /**
         * The feature providers below are the values of the FeatureEnum map. Each enum constant
         * maps to exactly one of them.
         */
        dagger.internal.Provider<PersonalizedEntryPointsFeature> personalizedEntryPointsFeatureProvider;

        dagger.internal.Provider<MailDropFeatureConfigDataStore> mailDropFeatureConfigDataStoreProvider;

        dagger.internal.Provider<MailDropFeature> mailDropFeatureProvider;

        dagger.internal.Provider<MailSettingsRepository> mailSettingsRepositoryProvider;

    dagger.internal.Provider<FolderTypeProvider> folderTypeProvider;

        dagger.internal.Provider<ObfuscatedAccountIdRepositoryImpl> obfuscatedAccountIdRepositoryImplProvider;

        dagger.internal.Provider<GoogleConsentStorage> googleConsentStorageProvider;

        dagger.internal.Provider<GooglePersonalizedAdsStatusProvider> googlePersonalizedAdsStatusProvider;

        dagger.internal.Provider<CoroutineContext> mainDispatcherProvider;

        dagger.internal.Provider<MailInboxAdUpdateEventReporter> mailInboxAdUpdateEventReporterProvider;

        dagger.internal.Provider<InboxAdDownloader> inboxAdDownloaderProvider;

        dagger.internal.Provider<InboxAdResponseConverter> inboxAdResponseConverterProvider;

        dagger.internal.Provider<InboxAdManager> inboxAdManagerProvider;

        dagger.internal.Provider<InboxAdPositioningRepository> inboxAdPositioningRepositoryProvider;

        dagger.internal.Provider<OneInboxMailListRepo> oneInboxMailListRepoProvider;

        dagger.internal.Provider<InboxAdsRetriever> inboxAdsRetrieverProvider;

        dagger.internal.Provider<MailInboxAdCleanupRepository> mailInboxAdCleanupRepositoryProvider;

    dagger.internal.Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider;

        dagger.internal.Provider<InboxAdDeleter> inboxAdDeleterProvider;

    dagger.internal.Provider<IndexPixelParameters> indexPixelParametersProvider;

    dagger.internal.Provider<MailSyncExceptionHandler> mailSyncExceptionHandlerProvider;

    dagger.internal.Provider<MailSyncRepository> mailSyncRepositoryProvider;

    dagger.internal.Provider<MessageNotificationManager> messageNotificationManagerProvider;

    dagger.internal.Provider<MailQuotaRepo> mailQuotaRepoProvider;

    dagger.internal.Provider<GetSmartFolderMessageIdsCommand> getSmartFolderMessageIdsCommandProvider;

    dagger.internal.Provider<MailSyncer> mailSyncerProvider;

    dagger.internal.Provider<MailComposeStarter> mailComposeStarterProvider;

        dagger.internal.Provider<IAPEntryPointDataCreator> iAPEntryPointDataCreatorProvider;

        dagger.internal.Provider<MailListClickExecutor> mailListClickExecutorProvider;

        dagger.internal.Provider<MailListRepository> mailListRepositoryProvider;

        dagger.internal.Provider<MailOperationFactory> mailOperationFactoryProvider;

        dagger.internal.Provider<MailOperationQueueDependencyHandler> mailOperationQueueDependencyHandlerProvider;

        dagger.internal.Provider<MailOperationQueueModuleAdapter> mailOperationQueueModuleAdapterProvider;

        dagger.internal.Provider<MailsDeleteActionHandler> mailsDeleteActionHandlerProvider;

        dagger.internal.Provider<OperationEnqueuer> operationEnqueuerProvider;

    dagger.internal.Provider<InboxAdDbInserter> inboxAdDbInserterProvider;

    dagger.internal.Provider<OutboxDeletionActionHandler> outboxDeletionActionHandlerProvider;

    dagger.internal.Provider<PCLDisplayFilterValidator> pCLDisplayFilterValidatorProvider;

    dagger.internal.Provider<PCLActions> pCLActionsProvider;

    dagger.internal.Provider<Map<String, MailListConnector>> mapOfIntegerAndMailListConnectorProvider;

    dagger.internal.Provider<InAppRatingManager> inAppRatingManagerProvider;

    dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

    dagger.internal.Provider<MailPCLActionExecutor> mailPCLActionExecutorProvider;

    dagger.internal.Provider<InboxAdTrackerHelper> inboxAdTrackerHelperProvider;

    dagger.internal.Provider<MailAppMonInboxAdMonitoring> mailAppMonInboxAdMonitoringProvider;

    dagger.internal.Provider<MailListActionProvider> mailListActionProvider;

    dagger.internal.Provider<IapPclValidator> iapPclValidatorProvider;

    dagger.internal.Provider<LoadMoreMailsCommand> loadMoreMailsCommandProvider;

    dagger.internal.Provider<MailPclMessageProvider> mailPclMessageProvider;

    dagger.internal.Provider<MailDropEligibilityRepoImpl> mailDropEligibilityRepoImplProvider;

    dagger.internal.Provider<MailViewAttachmentNetworkExecutor> mailViewAttachmentNetworkExecutorProvider;

    dagger.internal.Provider<ModulesManager> modulesManagerProvider;

    dagger.internal.Provider<LogoutEventManager> logoutEventManagerProvider;

    dagger.internal.Provider<MailAdvertisementStatusCallback> mailAdvertisementStatusCallbackProvider;

    dagger.internal.Provider<HotlineAccessConfigBlock> hotlineAccessConfigBlockProvider;

        /**
         * An unscoped provider built with only the factory's create call returns a new instance on
         * every get(). SingleCheck caches the first instance, but two threads racing on the first
         * get() may each build one. DoubleCheck locks and guarantees one instance per component.
         */
        dagger.internal.Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider;

        dagger.internal.Provider<MailCategoryNotificationConfigBlock> mailCategoryNotificationConfigBlockProvider;

        dagger.internal.Provider<MailDropConfigBlock> mailDropConfigBlockProvider;

        dagger.internal.Provider<OnBoardingWizardConfigBlock> onBoardingWizardConfigBlockProvider;

        dagger.internal.Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider;

        dagger.internal.Provider<InAppUpdateHelper> inAppUpdateHelperProvider;

        dagger.internal.Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;

        dagger.internal.Provider<PermissionPlayoutTrackFreeHelper> permissionPlayoutTrackFreeHelperProvider;

    dagger.internal.Provider<LoadedPibaProvider> loadedPibaProvider;

    dagger.internal.Provider<GoogleInboxAdLoader> googleInboxAdLoaderProvider;

    dagger.internal.Provider<MetaInboxAdLoader> metaInboxAdLoaderProvider;

    dagger.internal.Provider<PibaFallbackHandler> pibaFallbackHandlerProvider;

    dagger.internal.Provider<PinLockLifecycleObserver> pinLockLifecycleObserverProvider;

      dagger.internal.Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

    dagger.internal.Provider<GoogleMobileAdsClient> googleMobileAdsClientProvider;

    dagger.internal.Provider<LockScreenViewModelFactory> lockScreenViewModelFactoryProvider;

        dagger.internal.Provider<InAppPurchaseModulePlugin> inAppPurchaseModulePluginProvider;

        dagger.internal.Provider<InlineAttachmentDownloader> inlineAttachmentDownloaderProvider;

        dagger.internal.Provider<MailBodyDownloader> mailBodyDownloaderProvider;

        dagger.internal.Provider<MailComposeModulePlugin> mailComposeModulePluginProvider;

        dagger.internal.Provider<MailDraftSyncModuleAdapter> mailDraftSyncModuleAdapterProvider;

        dagger.internal.Provider<MailListModuleAdapterImpl> mailListModuleAdapterImplProvider;

        dagger.internal.Provider<MailLoginAdapter> mailLoginAdapterProvider;

        dagger.internal.Provider<MailOutboxSyncModuleAdapter> mailOutboxSyncModuleAdapterProvider;

        dagger.internal.Provider<MailSyncModuleAdapterImpl> mailSyncModuleAdapterImplProvider;

        dagger.internal.Provider<NetIdModuleAdapterImpl> netIdModuleAdapterImplProvider;

      dagger.internal.Provider<MailViewModuleAdapterImpl> mailViewModuleAdapterImplProvider;

      /**
       * Keyed by screen id. It is assigned inline while the eligibility manager is created, so it
       * is null before that statement runs.
       */
      dagger.internal.Provider<Map<ScreenId, ScreenEligible>> mapOfScreenIdAndScreenEligibleProvider;

      dagger.internal.Provider<NewsIntentResolver> newsIntentResolverProvider;

      dagger.internal.Provider<PageEligibilityManagerImpl> pageEligibilityManagerImplProvider;

    dagger.internal.Provider<IAPConfigurationProvider> iAPConfigurationProvider;

    dagger.internal.Provider<MailIntentResolver> mailIntentResolverProvider;

    dagger.internal.Provider<OnDataChangedParser> onDataChangedParserProvider;

    dagger.internal.Provider<OrdersEndlessScrollDecider> ordersEndlessScrollDeciderProvider;

    dagger.internal.Provider<PclConfigurationProvider> pclConfigurationProvider;

        dagger.internal.Provider<IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl> isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider;

    // Keeps the modules needed later and runs the initialization steps in order.
    public LiveApplicationComponentImpl(ApplicationModule applicationModuleParam,
        NetworkModule networkModuleParam, AppWidgetModule appWidgetModuleParam,
        TrackerModule trackerModuleParam, DeveloperModule developerModuleParam,
        CocosModule cocosModuleParam,
        OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        MailSearchModule mailSearchModuleParam,
        ComposeDaggerModule composeDaggerModuleParam,
        DraftSyncDaggerModule draftSyncDaggerModuleParam,
        MailOperationQueueModule mailOperationQueueModuleParam,
        AppMonModule appMonModuleParam,
        TrackAndTraceModule trackAndTraceModuleParam,
        ImageLoaderModule imageLoaderModuleParam,
        OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        MailSyncDaggerModule mailSyncDaggerModuleParam,
        MailListExtensionModule mailListExtensionModuleParam,
        SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        Tracking2DaggerModule tracking2DaggerModuleParam,
        Smadi2DaggerModule smadi2DaggerModuleParam,
        AlertCenterDaggerModule alertCenterDaggerModuleParam,
        EsimDaggerModule esimDaggerModuleParam,
        AuthenticationDaggerModule authenticationDaggerModuleParam,
        HelpAndFeedbackModule helpAndFeedbackModuleParam,
        ScopeComponent.Module moduleParam,
        PremiumAdapterModule premiumAdapterModuleParam,
        UclDaggerModule uclDaggerModuleParam,
        UppNativeDaggerModule uppNativeDaggerModuleParam,
        WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        AdDependencyProviderModule adDependencyProviderModuleParam,
        RebrandingDaggerModule rebrandingDaggerModuleParam,
        UserInfoDaggerModule userInfoDaggerModuleParam,
        ModulesDaggerModule modulesDaggerModuleParam,
        DispatcherComponent dispatcherComponentParam) {
      // All fields are set before the first initialize step runs. The steps are instance methods,
      // so a step that reads a field instead of its parameter would see null if these assignments
      // were moved below the calls. The assignments are independent of each other, so their own
      // order can change freely.
      this.dispatcherComponent = dispatcherComponentParam;
      // No argument is checked for null here. A null module is stored and forwarded as it is, and
      // the failure appears only where it is first dereferenced, possibly deep inside one of the
      // initialize steps rather than at this call.
      this.adDependencyProviderModule = adDependencyProviderModuleParam;
      this.applicationModule = applicationModuleParam;
      this.uppNativeDaggerModule = uppNativeDaggerModuleParam;
      this.tracking2DaggerModule = tracking2DaggerModuleParam;
      this.uclDaggerModule = uclDaggerModuleParam;
      this.remoteConfigsDaggerModule = remoteConfigsDaggerModuleParam;
      this.outboxSyncDaggerModule = outboxSyncDaggerModuleParam;
      this.appWidgetModule = appWidgetModuleParam;
      this.draftSyncDaggerModule = draftSyncDaggerModuleParam;
      this.mailSearchModule = mailSearchModuleParam;
      this.securityVerificationDaggerModule = securityVerificationDaggerModuleParam;
      this.alertCenterDaggerModule = alertCenterDaggerModuleParam;
      this.composeDaggerModule = composeDaggerModuleParam;
      this.mediaCodeDaggerModule = mediaCodeDaggerModuleParam;
      this.esimDaggerModule = esimDaggerModuleParam;
      // This field is set last, but it is still set before any initialize step, which is the order
      // that matters.
      this.authenticationDaggerModule = authenticationDaggerModuleParam;

      // Each of the eighteen steps receives exactly the constructor's thirty-seven arguments, in
      // the constructor's order. Adding, removing or reordering a parameter means editing the
      // signature and all eighteen calls in the same way. Every parameter has a distinct type, so
      // an argument placed in the wrong position fails to compile instead of silently passing the
      // wrong module.
      initialize(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Runs only after the first step has returned. All steps run one after another on the thread
      // that calls the constructor. If any step throws, the exception leaves the constructor and
      // no instance is returned to the caller, so no half-initialized instance reaches callers.
      initialize2(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Moving a call changes what earlier steps have done by the time it runs. The steps
      // therefore have to stay in numeric order unless a step is shown to read nothing that an
      // earlier step sets.
      initialize3(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize4(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize5(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize6(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize7(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize8(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize9(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Steps run in numeric order, so this is the tenth of the eighteen calls.
      initialize10(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize11(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize12(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize13(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize14(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize15(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize16(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      initialize17(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);

      // Last step. When it returns, construction is finished and the instance is ready to be
      // returned to whoever called the constructor.
      initialize18(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
    }

        /**
         * The network communicator provider is passed as a Lazy. DoubleCheck.lazy resolves it on
         * the first get() and then returns that same instance for this wrapper. This method shares
         * its name with the field mailListCommunicatorProvider, but it never reads that field and
         * builds a new instance each time.
         */
        public MailListCommunicatorProvider mailListCommunicatorProvider() {
            return new MailListCommunicatorProvider(
                    provideApplicationContextProvider.get(),
                    DoubleCheck.lazy(provideNetworkCommunicatorProvider),
                    provideOkHttpClientProvider.get());
        }

        /**
         * This gets its own MailListCommunicatorProvider from the method above, not from the
         * mailListCommunicatorProvider field.
         */
        public SmartSearchRequestExecutor smartSearchRequestExecutor() {
            return new SmartSearchRequestExecutor(mailListCommunicatorProvider());
        }

        public SearchRequestExecutor searchRequestExecutor() {
            return new SearchRequestExecutor(provideMailCommunicatorProvider.get());
        }

        /**
         * Every call builds a new SearchRepo with its own pair of request executors.
         * searchActivityViewModelFactory() and searchModuleAdapter() therefore each hold a
         * separate SearchRepo.
         */
        public SearchRepo searchRepo() {
            return new SearchRepo(providePreferencesProvider.get(), provideMailProviderClientProvider.get(),
                    searchRequestExecutor(), smartSearchRequestExecutor(),
                    provideBackgroundDispatcherProvider.get(), restMessageHeaderPersisterProvider.get(),
                    provideMailRepositoryProvider.get(), provideFolderRepositoryProvider.get(),
                    textBodyDownloaderProvider.get());
        }

        public IsSmartSearchAvailableUseCase isSmartSearchAvailableUseCase() {
            // This calls the module's provide method directly on every call, not
            // provideRemoteConfigsRepositoryProvider. Anything that provider adds, such as holding
            // a single instance, does not apply to this use case.
            return new IsSmartSearchAvailableUseCase(
                    RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(
                            remoteConfigsDaggerModule),
                    provideSelectedStateRepositoryProvider.get(), provideMailListModuleAdapterProvider.get());
        }

        public SearchMailResourcesManager searchMailResourcesManager() {
            return new SearchMailResourcesManager(provideApplicationContextProvider.get());
        }

        public SearchActivityViewModelFactory searchActivityViewModelFactory() {
            // A new SearchStateDelegate is built per factory, so search state is not shared
            // between factories produced by separate calls.
            return new SearchActivityViewModelFactory(searchRepo(), provideMailSearchSuggestionsRepositoryProvider
                    .get(), persistentCommandEnqueuerProvider.get(), new SearchStateDelegate(),
                    isSmartSearchAvailableUseCase(), searchMailResourcesManager());
        }

        public TrustedImageVisibilityDefiner trustedImageVisibilityDefiner() {
            // mailListRepository() runs on each call, so each definer gets its own
            // MailListRepository.
            return new TrustedImageVisibilityDefiner(provideMailListModuleAdapterProvider.get(),
                    timeRetrieverProvider.get(), mailListRepository());
        }

        public SearchModuleAdapter searchModuleAdapter() {
            // The module's provide method receives a new SearchRepo. It is not the one held by any
            // SearchActivityViewModelFactory.
            return ApplicationModule_ProvideSearchModuleAdapterFactory
                    .provideSearchModuleAdapter(applicationModule, provideMailSearchSuggestionsRepositoryProvider.get(),
                            searchRepo());
        }

        public PinLockManagerModuleAdapter pinLockManagerModuleAdapter() {
            return ApplicationModule_ProvidePinLockManagerModuleAdapterFactory
                    .providePinLockManagerModuleAdapter(applicationModule, pinLockManagerProvider.get());
        }

        public MailQuotaProviderImpl mailQuotaProviderImpl() {
            return new MailQuotaProviderImpl(providePreferencesProvider.get(), provideMailApplicationProvider.get());
        }

        public QuotaProvider quotaProvider() {
            // The concrete MailQuotaProviderImpl is built first and handed to the module, which
            // returns it as the QuotaProvider interface.
            return UclDaggerModule_ProvideQuotaProviderFactory
                    .provideQuotaProvider(uclDaggerModule, mailQuotaProviderImpl());
        }

        public MailDropNotificationHandlerFactory mailDropNotificationHandlerFactory() {
            return new MailDropNotificationHandlerFactory(provideApplicationContextProvider.get(),
                    provideNotificationManagerProvider.get());
        }

        /**
         * Like the other same-named methods here, this does not read the resourceProvider field.
         * It constructs a new ResourceProvider from the application context.
         */
        public ResourceProvider resourceProvider() {
            return new ResourceProvider(provideApplicationContextProvider.get());
        }

        public IAPEntryPointDataCreator iAPEntryPointDataCreator() {
            // resourceProvider() is called here, so the creator gets a new ResourceProvider rather
            // than the field's binding.
            return new IAPEntryPointDataCreator(resourceProvider(), bindUpsellFeatureProvider.get());
        }

        public AttentionMessageSharedPreferences attentionMessageSharedPreferences() {
            return new AttentionMessageSharedPreferences(provideApplicationContextProvider.get());
        }

        public CloudPluginImpl cloudPluginImpl() {
            // A new CloudTestGroupProvider is created per plugin instance. It has no injected
            // dependencies.
            return new CloudPluginImpl(provideApplicationContextProvider.get(), new CloudTestGroupProvider(),
                    cloudAccessGateProvider.get());
        }

        public DayAndNightModeHelper dayAndNightModeHelper() {
            return new DayAndNightModeHelper(provideApplicationContextProvider.get());
        }

        public UiVariantsGenerator uiVariantsGenerator() {
            // dayAndNightModeHelper() creates a new helper on every call to this method.
            return new UiVariantsGenerator(dayAndNightModeHelper(), provideAppWidgetDatabaseProvider.get(),
                    oneInboxSupportProvider.get(), bindUpsellFeatureProvider.get());
        }

        public IndexPixelParameters indexPixelParameters() {
            // The smart inbox permission store is wrapped in a Lazy, while
            // mailSettingsRepository() fetches it eagerly from the same provider. Only here is
            // creation deferred to first use.
            return new IndexPixelParameters(provideSentryConfigStoreProvider.get(),
                    DoubleCheck.lazy(smartInboxPermissionStoreProvider), providePayMailManagerProvider.get(),
                    provideFolderRepositoryProvider.get(), uiVariantsGenerator());
        }

        public PlayStoreAvailabilityHelper playStoreAvailabilityHelper() {
            // Trackingmoduleplugin, smadi2Adapter and authenticationModuleAdapterImpl each call
            // this, so each gets a separate helper instance.
            return new PlayStoreAvailabilityHelper(providePreferencesProvider.get(),
                    provideApplicationContextProvider.get());
        }

        /**
         * Several arguments are wrapped with DoubleCheck.lazy, so the collector, the Tracking2
         * data store manager and the remote configs repository are not created while this plugin
         * is built. Unwrapping any of them here would create it eagerly at construction.
         */
        public TrackingModulePlugin trackingModulePlugin() {
            return new TrackingModulePlugin(provideApplicationContextProvider.get(), cloudPluginImpl(),
                    providePreferencesProvider.get(), getVersionCodeProvider(), provideMailApplicationProvider.get(),
                    indexPixelParameters(), applicationHelperProvider.get(), consentStatusProvider(),
                    provideIsInstrumentationTestProvider.get().booleanValue(), playStoreAvailabilityHelper(),
                    providePayMailManagerProvider.get(), DoubleCheck.lazy(provideCollectorProvider),
                    provideCrashManagerProvider.get(), provideSelectedStateRepositoryProvider.get(),
                    DoubleCheck.lazy(tracking2DataStoreManagerProvider),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public ObfuscatedAccountIdRepositoryImpl obfuscatedAccountIdRepositoryImpl() {
            // checkNotNullFromComponent throws right away if dispatcherComponent returns a null
            // dispatcher, rather than passing null into the repository.
            return new ObfuscatedAccountIdRepositoryImpl(provideMailCommunicatorProvider.get(),
                    Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()),
                    providePreferencesProvider.get());
        }

        public TracoUserConsentStorage tracoUserConsentStorage() {
            return new TracoUserConsentStorage(provideApplicationContextProvider.get());
        }

        public ConsentStatusProvider consentStatusProvider() {
            // The Traco storage is created per call, while consentStorageProvider supplies the
            // other storage.
            return new ConsentStatusProvider(providePreferencesProvider.get(), consentStorageProvider.get(),
                    tracoUserConsentStorage());
        }

        public MailSettingsRepository mailSettingsRepository() {
            // The mail communicator is deferred with a Lazy. Building the settings repository
            // therefore does not force the communicator to be created.
            return new MailSettingsRepository(DoubleCheck.lazy(provideMailCommunicatorProvider),
                    provideApplicationContextProvider.get(), providePreferencesProvider.get(),
                    timeRetrieverProvider.get(), smartInboxPermissionStoreProvider.get());
        }

        public SmartCategoriesForInboxAdProvider smartCategoriesForInboxAdProvider() {
            // The only dependency is a Lazy, so constructing this provider never creates the
            // remote configs repository.
            return new SmartCategoriesForInboxAdProvider(
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public MailListRepository mailListRepository() {
            // The Room database is passed as a Lazy, so it is opened only when the repository
            // first calls get().
            return new MailListRepository(DoubleCheck.lazy(provideRoomMailDatabaseProvider),
                    provideApplicationContextProvider.get(), provideBackgroundDispatcherProvider.get());
        }

        public Smadi2Adapter smadi2Adapter() {
            // The ID5 provider and the remote configs repository are deferred with Lazy, while
            // every other dependency is resolved when the adapter is constructed.
            // mailListRepository() and playStoreAvailabilityHelper() add new instances per call.
            return new Smadi2Adapter(providePreferencesProvider.get(), deviceTargetingHelperProvider.get(),
                    applicationHelperProvider.get(), provideMailApplicationProvider.get(),
                    provideFeatureManagerProvider.get(), provideFolderManagerProvider.get(), mailListRepository(),
                    provideOneInboxRepositoryProvider.get(), appLanguageProvider.get(), playStoreAvailabilityHelper(),
                    provideMetaBidderTokenProvider.get(), getAdDependencyProvider(),
                    DoubleCheck.lazy(provideID5Provider), oneInboxSupportProvider.get(),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider), bindUpsellFeatureProvider.get());
        }

        public JsonAuthorityConfigFactoryFactory jsonAuthorityConfigFactoryFactory() {
            return new JsonAuthorityConfigFactoryFactory(provideApplicationContextProvider.get());
        }

        public DavSyncInitializer davSyncInitializer() {
            // The application context is resolved before the module's provide method runs.
            return ApplicationModule_ProvideDavSyncInitializerFactory.provideDavSyncInitializer(applicationModule, provideApplicationContextProvider.get());
        }

        public AuthenticationModuleAdapterImpl authenticationModuleAdapterImpl() {
            // FirebaseHelper and CommandsHelper are created new per adapter. The identity repo,
            // security push subscriber, folder tree refresher and notification channel manager are
            // Lazy, so they are created only when the adapter first uses them.
            return new AuthenticationModuleAdapterImpl(provideMailApplicationProvider.get(), provideCrashManagerProvider.get(), playStoreAvailabilityHelper(), DoubleCheck.lazy(provideIdentityRepoProvider), userActionServiceHelperProvider.get(), DoubleCheck.lazy(provideSecurityPushSubscriberProvider), DoubleCheck.lazy(provideMailFolderTreeRefresherProvider), navigationDrawerManagerProvider.get(), persistentCommandEnqueuerProvider.get(), provideFolderRepositoryProvider.get(), DoubleCheck.lazy(notificationChannelManagerProvider), enqueuerProvider.get(), mailAppMonProxyProvider.get(), new FirebaseHelper(), new CommandsHelper(), jsonAuthorityConfigFactoryFactory(), davSyncInitializer());
        }

        public CollectMailListUseCase collectMailListUseCase() {
            // A new use case is built on every call, with fresh results from the draft, outbox and
            // search helpers. Arguments are positional, so adding a dependency means keeping this
            // order in line with the constructor.
            return new CollectMailListUseCase(mailListRepository(), DraftSyncDaggerModule_ProvideDraftRepoFactory.provideDraftRepo(draftSyncDaggerModule), OutboxSyncDaggerModule_ProvideOutboxRepoFactory.provideOutboxRepo(outboxSyncDaggerModule), provideMailListModuleAdapterProvider.get(), provideOneInboxRepositoryProvider.get(), draftItemConverterProvider.get(), outboxItemConverterProvider.get(), inboxAdsRepositoryProvider.get(), trustedImageVisibilityDefiner(), programmaticInboxAdLoaderWrapperProvider.get(), contactBadgeHelperProvider.get(), searchModuleAdapter(), provideMailTimeFormatterProvider.get());
        }

        public MailListComposeViewModelFactory mailListComposeViewModelFactory() {
            // checkNotNullFromComponent throws a NullPointerException as soon as the dispatcher
            // component returns null for ioDispatcher(). The failure surfaces here, not later
            // inside the view model.
            return new MailListComposeViewModelFactory(collectMailListUseCase(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public SearchTracking2TrackerImpl searchTracking2TrackerImpl() {
            // The tracker and module adapter come from providers, but this wrapper itself is new
            // on every call.
            return new SearchTracking2TrackerImpl(provideTrackerProvider.get(), provideMailListModuleAdapterProvider.get());
        }

        public SearchTracking2Tracker searchTracking2Tracker() {
            // The fresh impl is handed to the search module, and that module decides what is
            // returned as the SearchTracking2Tracker.
            return MailSearchModule_ProvideSearchTracking2Tracker$mail_gmxReleaseFactory.provideSearchTracking2Tracker$mail_gmxRelease(mailSearchModule, searchTracking2TrackerImpl());
        }

        public PermissionPlayoutTrackFreeHelper permissionPlayoutTrackFreeHelper() {
            // A new IapWrapper is created here and again in mailQuotaHelper(), so these two
            // helpers never share one.
            return new PermissionPlayoutTrackFreeHelper(new IapWrapper(), playStoreAvailabilityHelper(), bindUpsellFeatureProvider.get());
        }

        public PermissionPlayOutFixedConfigProvider permissionPlayOutFixedConfigProvider() {
            // BuildInfoProvider is constructed inline on every call, with no provider involved.
            return new PermissionPlayOutFixedConfigProvider(providePayMailAdapterProvider.get(), new BuildInfoProvider(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
        }

        public PermissionPlayOutHelper permissionPlayOutHelper() {
            // The fixed config comes from permissionPlayOutFixedConfigProvider() below, not from
            // the field of the same name, so each helper gets its own instance. The track-free
            // helper is also rebuilt per call.
            return new PermissionPlayOutHelper(provideApplicationContextProvider.get(), provideMailCommunicatorProvider.get(), mailAppMonProxyProvider.get(), timeRetrieverProvider.get(), timeTrackerProvider.get(), permissionPlayoutTrackFreeHelper(), consentStatusProvider(), trackingModulePlugin(), providePreferencesProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), permissionPlayOutFixedConfigProvider());
        }

        public MailQuotaUpsellPreferences mailQuotaUpsellPreferences() {
            return new MailQuotaUpsellPreferences(provideApplicationContextProvider.get());
        }

        public MailQuotaHelper mailQuotaHelper() {
            // Quota preferences, IapWrapper and the helper itself are new on every call. The
            // remaining six arguments are read from providers.
            return new MailQuotaHelper(mailQuotaUpsellPreferences(), mailQuotaNotificationBuilderProvider.get(), provideBackgroundDispatcherProvider.get(), new IapWrapper(), provideEntryPointManagerProvider.get(), providePayMailManagerProvider.get(), provideFeatureManagerProvider.get(), bindUpsellFeatureProvider.get());
        }

        public android.accounts.AccountManager accountManager() {
            // This is the platform AccountManager, obtained from the application context. It is
            // distinct from the ApplicationModule account manager used elsewhere in this class.
            return ApplicationModule_ProvideAndroidAccountManagerFactory.provideAndroidAccountManager(applicationModule, provideApplicationContextProvider.get());
        }

        public EueLegacyAccountCleanupUseCase eueLegacyAccountCleanupUseCase() {
            // Two account managers are passed: the ApplicationModule one first, then the platform
            // one from accountManager(). Their order must match the constructor.
            return new EueLegacyAccountCleanupUseCase(ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), accountRemoverProvider.get(), accountManager(), provideBackgroundDispatcherProvider.get());
        }

        public HasMobileBundleCapabilityUseCase hasMobileBundleCapabilityUseCase() {
            return new HasMobileBundleCapabilityUseCase(RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), provideEntryPointManagerProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
        }

        public HostActivityViewModelFactory hostActivityViewModelFactory() {
            // Preferences are wrapped in DoubleCheck.lazy, so the provider is first queried when
            // the factory reads the value and that result is then reused. The quota helper,
            // cleanup use case and mobile-bundle use case are all rebuilt for every factory
            // created here.
            return new HostActivityViewModelFactory(smartInboxPermissionStoreProvider.get(), attentionMessageSharedPreferences(), provideFeatureManagerProvider.get(), OutboxSyncDaggerModule_ProvideMailSendingEventDispatcherFactory.provideMailSendingEventDispatcher(outboxSyncDaggerModule), mailQuotaHelper(), DoubleCheck.lazy(providePreferencesProvider), SecurityVerificationDaggerModule_ProvideGetObligationFromAllSourcesUseCaseFactory.provideGetObligationFromAllSourcesUseCase(securityVerificationDaggerModule), provideCrashManagerProvider.get(), AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule), consentStorageProvider.get(), provideAnaGeneralResolverProvider.get(), eueLegacyAccountCleanupUseCase(), hasMobileBundleCapabilityUseCase(), cloudPluginImpl(), splashScreenRepositoryImplProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), navigationDrawerManagerProvider.get());
        }

        public OneInboxDropdownStateRepository oneInboxDropdownStateRepository() {
            // Gets only the application context and is recreated on every call.
            return new OneInboxDropdownStateRepository(provideApplicationContextProvider.get());
        }

        public AccountAvatarRepository accountAvatarRepository() {
            return ApplicationModule_ProvideAccountAvatarRepositoryFactory.provideAccountAvatarRepository(applicationModule, provideApplicationContextProvider.get());
        }

        public ProfileAvatarUiStateProvider profileAvatarUiStateProvider() {
            // Alert center and remote configs are wrapped in DoubleCheck.lazy, so neither provider
            // is queried while this object is being built. Each Lazy caches its first result for
            // this instance only.
            return new ProfileAvatarUiStateProvider(provideSelectedStateRepositoryProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), accountAvatarRepository(), DoubleCheck.lazy(provideAlertCenterRepositoryProvider), DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider), provideMailListModuleAdapterProvider.get());
        }

        public LooksDropDownAppBarViewModelFactory looksDropDownAppBarViewModelFactory() {
            // Builds a new dropdown state repository and avatar UI state provider on every call.
            // The selected-state, one-inbox, interaction-carrier and account-id dependencies come
            // from providers.
            return new LooksDropDownAppBarViewModelFactory(oneInboxDropdownStateRepository(), provideSelectedStateRepositoryProvider.get(), provideOneInboxRepositoryProvider.get(), appBarInteractionCarrierProvider.get(), accountIdHelperProvider.get(), profileAvatarUiStateProvider());
        }

        public SpotlightControllerViewModelFactory spotlightControllerViewModelFactory() {
            return new SpotlightControllerViewModelFactory(provideTrackerProvider.get());
        }

        public IapJavaAdapter iapJavaAdapter() {
            return new IapJavaAdapter(iAPEntryPointDataCreator());
        }

        public DownloadIAPConfigWorker.Enqueuer enqueuer() {
            // The enqueuer receives the IO scope from its provider, and any work it launches runs
            // in that scope rather than one tied to a screen.
            return new DownloadIAPConfigWorker.Enqueuer(provideApplicationContextProvider.get(), provideIoScopeProvider.get());
        }

        public EueOauth2MigrationViewModelFactory eueOauth2MigrationViewModelFactory() {
            // This factory and hostActivityViewModelFactory() each build their own
            // EueLegacyAccountCleanupUseCase, so the two never share one instance.
            return new EueOauth2MigrationViewModelFactory(eueLegacyAccountCleanupUseCase(), provideCrashManagerProvider.get(), provideNamedBackgroundDispatcherProvider.get());
        }

        public MessageNotificationManager messageNotificationManager() {
            // The main scope comes from ApplicationModule while every other collaborator comes
            // from a provider. The 13 arguments are positional and must follow the constructor
            // order.
            return new MessageNotificationManager(provideMailProviderClientProvider.get(), provideMailRepositoryProvider.get(), providePreferencesProvider.get(), provideLauncherBadgeProvider.get(), baseNotificationBuilderProvider.get(), provideApplicationContextProvider.get(), messageNotificationBuilderProvider.get(), smartHeaderTypeProvider.get(), bindMailCategoryNotificationConfigProvider.get(), ApplicationModule_ProvideMainScopeFactory.provideMainScope(applicationModule), providePayMailManagerProvider.get(), provideFeatureManagerProvider.get(), oneInboxSupportProvider.get());
        }

        public CountryOfResidenceProvider countryOfResidenceProvider() {
            // A new Lazy is created per call, so the remote configs provider is queried on first
            // use by each CountryOfResidenceProvider, not once for the whole class.
            return new CountryOfResidenceProvider(DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        public UserInfoProvider userInfoProvider() {
            // Same deferral as above: the user info repository provider is queried only when the
            // returned object first reads it.
            return new UserInfoProvider(DoubleCheck.lazy(provideUserInfoRepositoryProvider));
        }

        public PushManager pushManager() {
            // A new PushManager is created on every call. Only the preferences instance comes from
            // a provider.
            return new PushManager(providePreferencesProvider.get());
        }

        public PushTokenInitializer pushTokenInitializer() {
            // DoubleCheck.lazy defers the push preferences and REST registrar until the first
            // get() and then returns that same value on later calls. The initializer can therefore
            // be built without creating either one. The Firebase wrapper and the Preferences
            // instance are taken at construction.
            return new PushTokenInitializer(new FirebaseMessagingWrapperImpl(), DoubleCheck.lazy(FirebasePushBindingModule_Companion_ProvideFirebasePushPreferencesFactory.create()), DoubleCheck.lazy(FirebasePushBindingModule_Companion_ProvideRESTPushRegistrarFactory.create()), this.providePreferencesProvider.get());
        }

        public ActivityScreenTimeTracker activityScreenTimeTracker() {
            // consentStatusProvider() is a method call here, while the other arguments are read
            // from Provider fields.
            return new ActivityScreenTimeTracker(this.timeTrackerProvider.get(), this.mailAppMonProxyProvider.get(), this.consentStatusProvider(), this.providePreferencesProvider.get());
        }

        public GradleModuleInitializer gradleModuleInitializer() {
            // Core modules are initialized from an object built now. Feature modules are wrapped
            // in a Lazy, so FeatureModulesInitializer is only created on the first get() and is
            // reused after that.
            return new GradleModuleInitializer(this.getCoreModulesInitializer(), DoubleCheck.lazy(this.featureModulesInitializerProvider));
        }

        public NewsHeaderProvider newsHeaderProvider() {
            return new NewsHeaderProvider(this.newsAccountFilterProvider.get());
        }

        public NewsViewModelFactory newsViewModelFactory() {
            // Each factory receives a new NewsHeaderProvider built by newsHeaderProvider(), not a
            // shared one.
            return new NewsViewModelFactory(this.newsAccessTokenProvider.get(), this.newsHeaderProvider(), this.timeRetrieverProvider.get());
        }

        public AccessTokenProviderFactory accessTokenProviderFactory() {
            // The factory receives the AccountManager provider itself, not an instance.
            // AccountManager is resolved only when the factory calls get().
            return new AccessTokenProviderFactory(this.provideApplicationContextProvider.get(), this.provideAccountManagerProvider);
        }

        public UserAgentIdProvider userAgentIdProvider() {
            return new UserAgentIdProvider(this.provideApplicationContextProvider.get());
        }

        public TrackingEnricher trackingEnricher() {
            // The visit id provider comes straight from the Tracking2DaggerModule method on every
            // call.
            return new TrackingEnricher(this.provideApplicationContextProvider.get(), this.userAgentIdProvider(), Tracking2DaggerModule_ProvideVisitIdProviderFactory.provideVisitIdProvider(tracking2DaggerModule));
        }

        public MobileBundleSharedLoginUrlProvider mobileBundleSharedLoginUrlProvider() {
            // AccountManager is taken from the ApplicationModule method on this call. It does not
            // go through provideAccountManagerProvider, so it is whatever that module method
            // returns now. The token factory and tracking enricher are also built new for each
            // provider.
            return new MobileBundleSharedLoginUrlProvider(this.provideApplicationContextProvider.get(), ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule), this.accessTokenProviderFactory(), this.provideOneTimeTokenProvider.get(), this.provideEntryPointManagerProvider.get(), this.trackingEnricher());
        }

        public MobileBundleViewModelFactory mobileBundleViewModelFactory() {
            // checkNotNullFromComponent throws NullPointerException if the dispatcher component
            // returns a null IO dispatcher, so the view model factory never receives null.
            return new MobileBundleViewModelFactory(this.mobileBundleSharedLoginUrlProvider(), Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher()));
        }

        public MobileBundleDrawerViewModelFactory mobileBundleDrawerViewModelFactory() {
            // accountAvatarRepository() is called once per factory.
            return new MobileBundleDrawerViewModelFactory(this.navigationDrawerManagerProvider.get(), this.accountAvatarRepository());
        }

        public PclLocalDisplayFilterManager pclLocalDisplayFilterManager() {
            // Takes both the Application and the OneInbox support provider. All four dependencies
            // are read at construction.
            return new PclLocalDisplayFilterManager(this.providePCLProvider.get(), this.providePreferencesProvider.get(), this.provideApplicationProvider.get(), this.oneInboxSupportProvider.get());
        }

        public OnboardingFlowRepository onboardingFlowRepository() {
            return new OnboardingFlowRepository(this.smartInboxPermissionStoreProvider.get(), this.applicationHelperProvider.get());
        }

        public OnboardingScreenRepository onboardingScreenRepository() {
            // Each screen repository gets its own OnboardingFlowRepository from
            // onboardingFlowRepository().
            return new OnboardingScreenRepository(this.onboardingFlowRepository());
        }

        public ExpeditedWorkerHelper expeditedWorkerHelper() {
            return new ExpeditedWorkerHelper(this.provideApplicationContextProvider.get());
        }

        /**
         * This method has the same name as the cocosBucketProvider field but ignores it. Each call
         * constructs a new CocosBucketProvider from the application context.
         */
        public CocosBucketProvider cocosBucketProvider() {
            return new CocosBucketProvider(this.provideApplicationContextProvider.get());
        }

        public ConfirmDeletePreferences confirmDeletePreferences() {
            return new ConfirmDeletePreferences(this.provideApplicationContextProvider.get());
        }

        public TrafficControlPreferencesWrapper trafficControlPreferencesWrapper() {
            // Traffic control settings are read from the SharedPreferences given by its own
            // provider. The TimeRetriever supplies the current time.
            return new TrafficControlPreferencesWrapper(this.provideTrafficControlSharedPreferencesProvider.get(), this.timeRetrieverProvider.get());
        }

        public FeedbackBuilder feedbackBuilder() {
            // Each FeedbackBuilder builds its own CocosBucketProvider, ConfirmDeletePreferences,
            // TrafficControlPreferencesWrapper and smart-category provider. The draft dialog
            // preferences and outbox repository come directly from their module methods. Argument
            // order must match the FeedbackBuilder constructor, because several parameters share a
            // type such as Context-backed helpers.
            return new FeedbackBuilder(this.provideApplicationContextProvider.get(), this.getVersionCodeProvider(), this.providePreferencesProvider.get(), this.cocosBucketProvider(), ComposeDaggerModule_DeleteDraftDialogPreferencesFactory.deleteDraftDialogPreferences(composeDaggerModule), this.confirmDeletePreferences(), this.providePayMailManagerProvider.get(), this.smartCategoriesForInboxAdProvider(), this.trafficControlPreferencesWrapper(), OutboxSyncDaggerModule_ProvideOutboxRepoFactory.provideOutboxRepo(outboxSyncDaggerModule), this.provideBackgroundDispatcherProvider.get(), this.oneInboxSupportProvider.get());
        }

        public FolderManagerOpener folderManagerOpener() {
            return new FolderManagerOpener(this.provideApplicationContextProvider.get(), this.provideCrashManagerProvider.get());
        }

        public MailDbCompressor mailDbCompressor() {
            return new MailDbCompressor(this.provideRoomMailDatabaseProvider.get());
        }

        public HelpAndFeedbackViewModelFactory helpAndFeedbackViewModelFactory() {
            // A new FeedbackBuilder is created for every factory through feedbackBuilder(). The
            // feedback data repo and IAP entry point creator are obtained from helper methods on
            // each call.
            return new HelpAndFeedbackViewModelFactory(this.provideLogFilesManagerProvider.get(), this.getFeedbackDataRepo(), this.feedbackBuilder(), this.provideTrackerProvider.get(), this.providePreferencesProvider.get(), this.provideHelpAndFeedbackConfigProvider.get(), this.provideAnaGeneralResolverProvider.get(), this.iAPEntryPointDataCreator());
        }

        public OrderConverter orderConverter() {
            return new OrderConverter(this.provideApplicationContextProvider.get(), this.providePreferencesProvider.get());
        }

        public TnTSmartViewFragmentViewModelFactory tnTSmartViewFragmentViewModelFactory() {
            // Each factory gets a new OrderConverter and network watcher wrapper. The repo,
            // trackers and virtual folder provider come from their Provider fields.
            return new TnTSmartViewFragmentViewModelFactory(this.getNetworkWatcherWrapper(), this.trackAndTraceTrackingHelperProvider.get(), this.mailModuleTrackerProvider.get(), this.provideTrackAndTraceRepoProvider.get(), this.orderConverter(), this.smartInboxPermissionStoreProvider.get(), this.providePreferencesProvider.get(), this.virtualFolderProvider.get());
        }

        public FolderListPersister folderListPersister() {
            return new FolderListPersister(this.provideFolderRepositoryProvider.get());
        }

        public String mediaCodeString() {
            // The media code is recomputed from the module and application context on every call.
            // It is not cached.
            return MediaCodeDaggerModule_ProvideFolderQuotaMediaCodeFactory.provideFolderQuotaMediaCode(mediaCodeDaggerModule, this.provideApplicationContextProvider.get());
        }

        public PixelFolderManagementTracker pixelFolderManagementTracker() {
            // The pixel tracker is built with the media code read at construction time. Changes to
            // the value afterwards do not reach an existing tracker.
            return new PixelFolderManagementTracker(this.provideTrackerProvider.get(), this.mediaCodeString());
        }

        public FolderManagementTrackerManager folderManagementTrackerManager() {
            // ApplicationModule decides which manager wraps the pixel tracker. A new pixel tracker
            // is passed in on each call.
            return ApplicationModule_ProvideFolderManagementTrackerManagerFactory.provideFolderManagementTrackerManager(applicationModule, this.pixelFolderManagementTracker());
        }

        public FolderManagementViewModelFactory folderManagementViewModelFactory() {
            // Each call builds a new FolderListPersister, IAP entry point creator and tracker
            // manager. The remaining arguments come from Provider fields.
            return new FolderManagementViewModelFactory(this.folderManagementRepoProvider.get(), this.folderListPersister(), this.providePreferencesProvider.get(), this.mailRefresherProvider.get(), this.iAPEntryPointDataCreator(), this.folderManagementTrackerManager(), this.bindUpsellFeatureProvider.get(), this.provideEntryPointManagerProvider.get(), this.provideFeatureManagerProvider.get(), this.provideAnaGeneralResolverProvider.get());
        }

        public AppUpdateManager appUpdateManager() {
            // The AppUpdateManager is created by ApplicationModule from the application context on
            // every call.
            return ApplicationModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(applicationModule, this.provideApplicationContextProvider.get());
        }

        public InAppUpdateHelper inAppUpdateHelper() {
            // Each helper gets its own AppUpdateManager from appUpdateManager(). Background work
            // uses the background dispatcher, and the version code comes from
            // getVersionCodeProvider().
            return new InAppUpdateHelper(this.appUpdateManager(), this.provideBackgroundDispatcherProvider.get(), this.getVersionCodeProvider(), this.inAppUpdateDebugOverridesStoreProvider.get(), this.applicationHelperProvider.get());
        }

        public SettingsViewModelFactory settingsViewModelFactory() {
            // Each settings factory builds a new InAppUpdateHelper and quota repo. The alert
            // center repository comes from the AlertCenterDaggerModule method on each call.
            return new SettingsViewModelFactory(this.providePreferencesProvider.get(), this.mailQuotaRepo(), this.inAppUpdateHelper(), this.connectivityManagerWrapperProvider.get(), this.accountRemoverProvider.get(), this.provideCrashManagerProvider.get(), AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule));
        }

        public AccountEventHandler accountEventHandler() {
            // A new NewsPushCommandWrapper is created for each handler.
            return new AccountEventHandler(this.provideFeatureManagerProvider.get(), this.newsPushAccountManagerProvider.get(), this.providePreferencesProvider.get(), new NewsPushCommandWrapper(), this.provideTrackerProvider.get());
        }

        public AboutPreferencesViewModelFactory aboutPreferencesViewModelFactory() {
            // The remote configs repository is taken from RemoteConfigsDaggerModule on every call.
            return new AboutPreferencesViewModelFactory(this.provideApplicationProvider.get(), this.providePreferencesProvider.get(), this.provideHelpAndFeedbackConfigProvider.get(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule), this.provideSentryConfigStoreProvider.get());
        }

        public StorageQuotaLocalPclCreator storageQuotaLocalPclCreator() {
            // The quota image provider is obtained from UclDaggerModule on every call and passed
            // with the application context.
            return new StorageQuotaLocalPclCreator(this.provideApplicationContextProvider.get(), UclDaggerModule_ProvideQuotaImageProviderFactory.provideQuotaImageProvider(uclDaggerModule));
        }

    public StorageQuotaLocalPclScheduler storageQuotaLocalPclScheduler() {
      return new StorageQuotaLocalPclScheduler(provideApplicationContextProvider.get(), providePreferencesProvider.get(), providePclHandlerProvider.get(), timeRetrieverProvider.get(), storageQuotaLocalPclCreator());
    }

    public TracoConsentUpdater tracoConsentUpdater() {
      return new TracoConsentUpdater(provideMailCommunicatorProvider.get(), consentStorageProvider.get(), providePreferencesProvider.get());
    }

    public SmartInboxViewCounter smartInboxViewCounter() {
      return new SmartInboxViewCounter(provideApplicationContextProvider.get());
    }

    public DeleteNotUndoableSwipesPreferences deleteNotUndoableSwipesPreferences(
        ) {
      return new DeleteNotUndoableSwipesPreferences(provideApplicationContextProvider.get());
    }

    public AttachmentsPreviewMailListPreferences attachmentsPreviewMailListPreferences(
        ) {
      return new AttachmentsPreviewMailListPreferences(provideApplicationContextProvider.get());
    }

    public PermissionPlayOutLogicViewModelFactory permissionPlayOutLogicViewModelFactory(
        ) {
      // A new FakePermissionPlayout is made on every call. The remote configs repository is
      // fetched from the module on every call too, so two factories from this method share neither
      // of these.
      return new PermissionPlayOutLogicViewModelFactory(providePreferencesProvider.get(), permissionPlayOutHelper(), timeTrackerProvider.get(), mailAppMonProxyProvider.get(), provideCrashManagerProvider.get(), new FakePermissionPlayout(), RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
    }

    public SwipeToUpsellPreferenceProvider swipeToUpsellPreferenceProvider() {
      return new SwipeToUpsellPreferenceProvider(provideApplicationContextProvider.get(), swipe2UpsellDebugPreferencesProvider.get(), getCoCosConfigModuleAdapter());
    }

    public SwipeToUpsellHelper swipeToUpsellHelper() {
      // swipeToUpsellPreferenceProvider() is called here rather than read from a field. Each
      // helper therefore gets its own preference provider, separate from any other caller's.
      return new SwipeToUpsellHelper(provideFeatureManagerModuleAdapterProvider.get(), provideMailListModuleAdapterProvider.get(), swipeToUpsellPreferenceProvider(), provideBackgroundDispatcherProvider.get());
    }

    public IbaImageUrlLauncher ibaImageUrlLauncher() {
      // The custom tabs launcher is requested from the application module on every call, and the
      // ExternalUrlLauncher is always new. An IbaImageUrlLauncher keeps its own pair for as long
      // as it lives.
      return new IbaImageUrlLauncher(ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule), new ExternalUrlLauncher());
    }

    public MainFragmentViewModelFactory mainFragmentViewModelFactory(
        ) {
      return new MainFragmentViewModelFactory(provideApplicationContextProvider.get(), providePreferencesProvider.get(), provideFolderManagerProvider.get(), mailSignatureUpdaterProvider.get(), provideVirtualFolderRepositoryProvider.get(), provideOneInboxRepositoryProvider.get(), smartInboxPermissionStoreProvider.get(), provideSelectedStateRepositoryProvider.get(), provideMailListModuleAdapterProvider.get(), provideBackgroundDispatcherProvider.get());
    }

    public OneInboxTextProvider oneInboxTextProvider() {
      return new OneInboxTextProvider(provideApplicationContextProvider.get());
    }

    public DrawerAccountListRepo drawerAccountListRepo() {
      return new DrawerAccountListRepo(provideBackgroundDispatcherProvider.get(), providePreferencesProvider.get(), provideFolderRepositoryProvider.get(), provideApplicationContextProvider.get());
    }

    public DefaultNavigationDrawerRepo defaultNavigationDrawerRepo() {
      return new DefaultNavigationDrawerRepo(provideRoomMailDatabaseProvider.get(), provideApplicationContextProvider.get());
    }

    public AccountPickerStateManager accountPickerStateManager() {
      // The account picker state manager comes from the application module on every call. Nothing
      // here caches it, so separate callers only share state if the module itself returns a shared
      // object.
      return ApplicationModule_ProvideAccountPickerStateManagerFactory.provideAccountPickerStateManager(applicationModule, provideApplicationContextProvider.get());
    }

    /**
     * The nav drawer media code is worked out by the module from the application context each time
     * this runs. Callers that need a stable value should keep it rather than call again.
     */
    public String mediaCodeString2() {
      return MediaCodeDaggerModule_ProvideNavDrawerMediaCodeFactory.provideNavDrawerMediaCode(mediaCodeDaggerModule, provideApplicationContextProvider.get());
    }

    public FolderLastVisitDateUpdater folderLastVisitDateUpdater() {
      return new FolderLastVisitDateUpdater(provideFolderRepositoryProvider.get(), provideVirtualFolderRepositoryProvider.get(), provideMailRepositoryProvider.get());
    }

    public RestUiController restUiController() {
      // Both DoubleCheck.lazy wrappers defer getting the folder management repo and the Room
      // database until the controller first calls get() on them. Each Lazy then keeps that first
      // result for later calls. Passing the plain values instead would obtain both as soon as the
      // controller is built.
      return new RestUiController(provideMailApplicationProvider.get(), folderListPersister(), DoubleCheck.lazy(folderManagementRepoProvider), DoubleCheck.lazy(provideRoomMailDatabaseProvider), folderToRestFolderResponseConverterProvider.get(), provideFolderManagerProvider.get());
    }

    public InboxAdDeleteTracker inboxAdDeleteTracker() {
      return new InboxAdDeleteTracker(inboxAdsRepositoryProvider.get(), provideTrackerProvider.get());
    }

    public SelectCorrectFolderInDrawerUseCase selectCorrectFolderInDrawerUseCase(
        ) {
      // mailListRepository() is built through its own accessor at this point, so each use case
      // holds the repository it was given when it was created.
      return new SelectCorrectFolderInDrawerUseCase(provideMailListModuleAdapterProvider.get(), mailListRepository(), provideSelectedStateRepositoryProvider.get(), provideTrackerProvider.get());
    }

    public SmadiBannerUseCase smadiBannerUseCase() {
      return new SmadiBannerUseCase(provideFeatureManagerModuleAdapterProvider.get(), bannerAdsRepositoryProvider.get(), loadedBannerProvider.get(), provideMailListModuleAdapterProvider.get());
    }

    public NewsDrawerViewModelFactory newsDrawerViewModelFactory() {
      // accountAvatarRepository() is likewise built per call, while the navigation drawer manager
      // comes from its provider.
      return new NewsDrawerViewModelFactory(navigationDrawerManagerProvider.get(), accountAvatarRepository());
    }

    public TokenizedAttachmentUriCreator tokenizedAttachmentUriCreator() {
      return new TokenizedAttachmentUriCreator(provideApplicationContextProvider.get(), provideMailApplicationProvider.get(), providePreferencesProvider.get());
    }

    public MailFilePreviewViewModelFactory mailFilePreviewViewModelFactory(
        ) {
      // tokenizedAttachmentUriCreator() builds a fresh creator for each factory. Its context,
      // application and preferences come from the same providers that the standalone accessor
      // uses.
      return new MailFilePreviewViewModelFactory(provideAttachmentRepositoryProvider.get(), providePreferencesProvider.get(), tokenizedAttachmentUriCreator(), commandFactoryProvider.get());
    }

    public CameraHelper cameraHelper() {
      // Camera helpers are likewise made by the module per call, with the application context from
      // the provider.
      return ApplicationModule_ProvideCameraHelperFactory.provideCameraHelper(applicationModule, provideApplicationContextProvider.get());
    }

    /**
     * Each field here is passed as an argument to later factories, which keep the provider
     * reference they are given. A field must therefore be assigned before any line that passes it
     * on. Moving a line below its first use hands that factory a null provider.
     */
    private void initialize(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam, final OnboardingWizardCocosModule onboardingWizardCocosModuleParam, final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam, final DraftSyncDaggerModule draftSyncDaggerModuleParam, final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam, final OutboxSyncDaggerModule outboxSyncDaggerModuleParam, final MailSyncDaggerModule mailSyncDaggerModuleParam, final MailListExtensionModule mailListExtensionModuleParam, final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam, final Tracking2DaggerModule tracking2DaggerModuleParam, final Smadi2DaggerModule smadi2DaggerModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final EsimDaggerModule esimDaggerModuleParam, final AuthenticationDaggerModule authenticationDaggerModuleParam, final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam, final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam, final UppNativeDaggerModule uppNativeDaggerModuleParam, final WelcomeTourDaggerModule welcomeTourDaggerModuleParam, final MediaCodeDaggerModule mediaCodeDaggerModuleParam, final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam, final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam, final AdDependencyProviderModule adDependencyProviderModuleParam, final RebrandingDaggerModule rebrandingDaggerModuleParam, final UserInfoDaggerModule userInfoDaggerModuleParam, final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
      // DoubleCheck keeps the first instance under a lock, so every injection of the context gets
      // the same object, even across threads.
      provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
      provideMailApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideMailApplicationFactory.create(applicationModuleParam));
      // This reads the MailApplication provider from the line above, so that line must stay first.
      providePreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvidePreferencesFactory.create(applicationModuleParam, provideMailApplicationProvider));
      provideSentryConfigStoreProvider = DoubleCheck.provider(CrashTrackingModule_Companion_ProvideSentryConfigStoreFactory.create(provideApplicationContextProvider));
      // SingleCheck caches without a lock. If two threads make the first get at once, each may
      // build its own wrapper, and they can end up holding different instances.
      connectivityManagerWrapperProvider = SingleCheck.provider(ConnectivityManagerWrapper_Factory.create(provideApplicationContextProvider));
      // This is not cached, so each get builds a new state provider. All of them share the wrapper
      // cached on the line above.
      mailNetworkStateProvider = MailNetworkStateProvider_Factory.create(connectivityManagerWrapperProvider);
      // This is not cached. Each get calls the module method again, so whether callers share one
      // manager depends on that method.
      provideAccountManagerProvider = ApplicationModule_ProvideAccountManagerFactory.create(applicationModuleParam);
      provideSentryEventExtrasProvider = DoubleCheck.provider(CrashTrackingModule_Companion_ProvideSentryEventExtrasProviderFactory.create(provideApplicationContextProvider, provideAccountManagerProvider));
      cocosBucketProvider = CocosBucketProvider_Factory.create(provideApplicationContextProvider);
      provideUserRestrictionProvider = DoubleCheck.provider(CrashTrackingModule_Companion_ProvideUserRestrictionProviderFactory.create(provideApplicationContextProvider));
      // A new contributor is built on each get. Its extras and restriction providers are cached
      // singletons, while its bucket provider is rebuilt per call.
      mailSentryExtrasContributorProvider = MailSentryExtrasContributor_Factory.create(provideSentryEventExtrasProvider, cocosBucketProvider, provideUserRestrictionProvider);
      // This is not cached here. Both the Sentry initializer and the AppMon proxy read it, so each
      // may receive a separately fetched repository.
      provideRemoteConfigsRepositoryProvider = RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.create(remoteConfigsDaggerModuleParam);
      // This closes the crash-tracking chain. It needs the context, config store, network state,
      // extras contributor and remote-config fields above to be assigned first. The initializer is
      // cached, so one instance serves the crash manager.
      mailSentryInitializerProvider = DoubleCheck.provider(MailSentryInitializer_Factory.create(provideApplicationContextProvider, provideSentryConfigStoreProvider, mailNetworkStateProvider, mailSentryExtrasContributorProvider, provideRemoteConfigsRepositoryProvider));
      // The crash manager depends only on the initializer, so building it does not touch the HTTP
      // client or AppMon wired below.
      provideCrashManagerProvider = DoubleCheck.provider(CrashTrackingModule_Companion_ProvideCrashManagerFactory.create(mailSentryInitializerProvider));
      provideNetworkCommunicatorProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkCommunicatorProviderFactory.create(networkModuleParam));
      // The client takes the context and preferences from the fields above. Caching it
      // means every caller shares one OkHttp client and its connection pool.
      providesBaseOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesBaseOkHttpClientFactory.create(networkModuleParam, provideApplicationContextProvider, providePreferencesProvider));
      // AppMon is built on the base client, so that field must be assigned first.
      provideAppMonProvider = DoubleCheck.provider(AppMonModule_ProvideAppMonFactory.create(appMonModuleParam, provideApplicationContextProvider, providesBaseOkHttpClientProvider));
      // This is a plain provider over the dispatcher component and is not cached here. The IO
      // scope below is the cached object.
      ioDispatcherProvider = new IoDispatcherProvider(dispatcherComponentParam);
      // One IO scope is shared by every consumer. It is built on the dispatcher from the line
      // above.
      provideIoScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideIoScopeFactory.create(moduleParam, ioDispatcherProvider));
      // The proxy combines AppMon, remote configs and the IO scope, and all three must already be
      // assigned.
      mailAppMonProxyProvider = DoubleCheck.provider(MailAppMonProxy_Factory.create(provideAppMonProvider, provideRemoteConfigsRepositoryProvider, provideIoScopeProvider));
      // This is rebuilt on every get. It depends only on the module, so its position only has to
      // precede any reader.
      provideHttpLoggingInterceptorProvider = NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam);
      // These traffic-control preferences are cached once, separately from the Preferences object
      // provided above.
      provideTrafficControlSharedPreferencesProvider = DoubleCheck.provider(ApplicationModule_ProvideTrafficControlSharedPreferencesFactory.create(applicationModuleParam, provideApplicationContextProvider));
      // The factory takes no inputs. SingleCheck keeps a single retriever unless the first calls
      // race.
      timeRetrieverProvider = SingleCheck.provider(TimeRetriever_Factory.create());
    }

        /**
         * Second stage of wiring. It only creates and links providers; no database, preferences or
         * feature object is built here. Each create call captures the current value of the
         * provider fields it is given. Those fields therefore must already be assigned, including
         * ones this method only reads, such as provideTrafficControlSharedPreferencesProvider,
         * timeRetrieverProvider, providePreferencesProvider and
         * provideRemoteConfigsRepositoryProvider. A field passed while still null would stay null
         * inside that factory.
         */
        private void initialize2(final ApplicationModule applicationModuleParam,
                final NetworkModule networkModuleParam,
                final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
                final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
                final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam,
                final DraftSyncDaggerModule draftSyncDaggerModuleParam,
                final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam,
                final TrackAndTraceModule trackAndTraceModuleParam,
                final ImageLoaderModule imageLoaderModuleParam,
                final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                final MailSyncDaggerModule mailSyncDaggerModuleParam,
                final MailListExtensionModule mailListExtensionModuleParam,
                final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                final Tracking2DaggerModule tracking2DaggerModuleParam,
                final Smadi2DaggerModule smadi2DaggerModuleParam,
                final AlertCenterDaggerModule alertCenterDaggerModuleParam,
                final EsimDaggerModule esimDaggerModuleParam,
                final AuthenticationDaggerModule authenticationDaggerModuleParam,
                final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam,
                final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
                final UppNativeDaggerModule uppNativeDaggerModuleParam,
                final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                final AdDependencyProviderModule adDependencyProviderModuleParam,
                final RebrandingDaggerModule rebrandingDaggerModuleParam,
                final UserInfoDaggerModule userInfoDaggerModuleParam,
                final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // Unscoped, so each injection gets its own wrapper over the shared preferences and
            // time source.
            this.trafficControlPreferencesWrapperProvider = TrafficControlPreferencesWrapper_Factory.create(this.provideTrafficControlSharedPreferencesProvider, this.timeRetrieverProvider);
            // One database per component. DoubleCheck locks on first access, so concurrent callers
            // still open it only once.
            this.provideRoomMailDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvideRoomMailDatabaseFactory.create(applicationModuleParam));
            // Both repositories below share the single database from the line above.
            this.provideFolderRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideFolderRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider, provideRoomMailDatabaseProvider));
            this.provideVirtualFolderRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideVirtualFolderRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider, provideRoomMailDatabaseProvider));
            // One SharedPreferences instance, read by both config blocks below. Values written
            // through one block are visible to the other.
            this.provideConfigHandlerSharedPreferencesProvider = DoubleCheck.provider(CocosModule_ProvideConfigHandlerSharedPreferencesFactory.create(cocosModuleParam, provideApplicationContextProvider));
            // SingleCheck caches the block but does not lock. Two threads asking at the same
            // moment may each build one, and later calls see whichever was stored.
            this.featuresConfigBlockProvider = SingleCheck.provider(FeaturesConfigBlock_Factory.create(provideConfigHandlerSharedPreferencesProvider));
            this.swipe2UpsellConfigBlockProvider = SingleCheck.provider(Swipe2UpsellConfigBlock_Factory.create(provideConfigHandlerSharedPreferencesProvider));
            this.swipe2UpsellDebugPreferencesProvider = SingleCheck.provider(Swipe2UpsellDebugPreferences_Factory.create(provideApplicationContextProvider));
            this.provideHelpAndFeedbackConfigProvider = DoubleCheck.provider(HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory.create(helpAndFeedbackModuleParam, provideApplicationContextProvider));
            // Unscoped on its own. Injecting MailCategoryNotificationDataStore directly yields a
            // fresh store each time.
            this.mailCategoryNotificationDataStoreProvider = MailCategoryNotificationDataStore_Factory.create(provideApplicationContextProvider);
            // The MailCategoryNotificationConfig binding wraps the factory above in DoubleCheck.
            // Everyone asking for the config type shares one store, while those asking for the
            // concrete type do not.
            this.bindMailCategoryNotificationConfigProvider = DoubleCheck.provider((dagger.internal.Provider) mailCategoryNotificationDataStoreProvider);
            // One toggle per component, built from remote config and account preferences.
            this.personalizedEntryPointsToggleImplProvider = DoubleCheck.provider(PersonalizedEntryPointsToggleImpl_Factory.create(provideRemoteConfigsRepositoryProvider, providePreferencesProvider));
            // Unscoped, so each get() creates a new feature object, but all of them share the
            // single toggle above.
            this.personalizedEntryPointsFeatureProvider = PersonalizedEntryPointsFeature_Factory.create((dagger.internal.Provider) personalizedEntryPointsToggleImplProvider);
            // One preferences DataStore per component. Opening several DataStore instances over
            // the same file at once is rejected by the DataStore library.
            this.provideDataStoreProvider = DoubleCheck.provider(MailDrop_Module_ProvideDataStoreFactory.create(provideApplicationContextProvider));
            this.mailDropFeatureConfigDataStoreProvider = DoubleCheck.provider(MailDropFeatureConfigDataStore_Factory.create(provideDataStoreProvider));
            // Unscoped feature over the single config store above.
            this.mailDropFeatureProvider = MailDropFeature_Factory.create((dagger.internal.Provider) mailDropFeatureConfigDataStoreProvider);
            // Assigned after the MailDrop and personalized entry point providers are set. Running
            // it earlier would let it capture those fields before they hold providers. Every
            // module is passed through because the map builder takes the same parameter list as
            // this method.
            this.mapOfFeatureEnumAndFeatureProvider = mapOfFeatureEnumAndFeatureBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
            // Depends on the map and every config provider above, so it must come after all of
            // them. SingleCheck may build more than one FeatureProvider under concurrent first
            // access. The FeatureManager below is locked, so only one of them ends up inside it.
            this.featureProvider = SingleCheck.provider(FeatureProvider_Factory.create(provideApplicationContextProvider, featuresConfigBlockProvider, swipe2UpsellConfigBlockProvider, swipe2UpsellDebugPreferencesProvider, provideHelpAndFeedbackConfigProvider, bindMailCategoryNotificationConfigProvider, providePreferencesProvider, mapOfFeatureEnumAndFeatureProvider));
            // One FeatureManager per component, even though its FeatureProvider source is only
            // SingleCheck-cached.
            this.provideFeatureManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFeatureManagerFactory.create(applicationModuleParam, featureProvider));
            // This is not cached. Each get asks the module for a new interceptor set, which wraps the
            // one cached proxy.
            provideAppMonInterceptorProvider = NetworkModule_ProvideAppMonInterceptorFactory.create(networkModuleParam, mailAppMonProxyProvider, provideFeatureManagerProvider);
            // One PayMailManager per component, shared with the module adapter below.
            this.providePayMailManagerProvider = DoubleCheck.provider(ApplicationModule_ProvidePayMailManagerFactory.create(applicationModuleParam, provideApplicationContextProvider, providePreferencesProvider));
            // Cached without locking. It takes no dependencies, so an extra instance from a
            // concurrent first call differs only in identity.
            this.smartInboxAccountBrandMatcherProvider = SingleCheck.provider(SmartInboxAccountBrandMatcher_Factory.create());
            // One AppBrand per component, consumed by the upsell feature below.
            this.provideAppBrandProvider = DoubleCheck.provider(ApplicationModule_ProvideAppBrandFactory.create(applicationModuleParam, provideApplicationContextProvider));
            // Unscoped implementation. The single shared instance comes from the binding on the
            // next line.
            this.upsellFeatureImplProvider = UpsellFeatureImpl_Factory.create(provideRemoteConfigsRepositoryProvider, providePreferencesProvider, provideAppBrandProvider);
            // Requests for UpsellFeature get one shared UpsellFeatureImpl. Requests for
            // UpsellFeatureImpl itself get a new one each time.
            this.bindUpsellFeatureProvider = DoubleCheck.provider((dagger.internal.Provider) upsellFeatureImplProvider);
            // Unscoped. Every injection builds a new adapter, but each adapter holds the same
            // FeatureManager, PayMailManager and UpsellFeature. This is the last assignment
            // because it reads the three providers set just above it.
            this.provideFeatureManagerModuleAdapterProvider = ApplicationModule_ProvideFeatureManagerModuleAdapterFactory.create(applicationModuleParam, provideFeatureManagerProvider, providePreferencesProvider, providePayMailManagerProvider, provideRemoteConfigsRepositoryProvider, smartInboxAccountBrandMatcherProvider, bindUpsellFeatureProvider);
        }

    /**
     * Step three of the provider wiring. It reads fields it does not assign here, such as the
     * application context, preferences, time retriever, folder repositories, remote configs, app
     * monitoring and IO dispatcher providers, so those must already be set when it runs. The
     * statement order follows the dependency graph, and moving a line above one of its inputs
     * passes a null provider. The mail communicator sits on a cycle: communicator, smart inbox
     * handler and store, mail settings, OneInbox repository, folder manager, selected state,
     * traffic control, interceptor set, OkHttp client, and back to the communicator.
     */
    private void initialize3(final ApplicationModule applicationModule,
        final NetworkModule networkModule, final AppWidgetModule appWidgetModule,
        final TrackerModule trackerModule, final DeveloperModule developerModule,
        final CocosModule cocosModule, final OnboardingWizardCocosModule onboardingWizardCocosModule,
        final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule,
        final DraftSyncDaggerModule draftSyncDaggerModule,
        final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
        final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
        final OutboxSyncDaggerModule outboxSyncDaggerModule,
        final MailSyncDaggerModule mailSyncDaggerModule,
        final MailListExtensionModule mailListExtensionModule,
        final SecurityVerificationDaggerModule securityVerificationDaggerModule,
        final Tracking2DaggerModule tracking2DaggerModule,
        final Smadi2DaggerModule smadi2DaggerModule,
        final AlertCenterDaggerModule alertCenterDaggerModule,
        final EsimDaggerModule esimDaggerModule,
        final AuthenticationDaggerModule authenticationDaggerModule,
        final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModule,
        final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
        final UppNativeDaggerModule uppNativeDaggerModule,
        final WelcomeTourDaggerModule welcomeTourDaggerModule,
        final MediaCodeDaggerModule mediaCodeDaggerModule,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
        final InAppUpdateDaggerModule inAppUpdateDaggerModule,
        final AdDependencyProviderModule adDependencyProviderModule,
        final RebrandingDaggerModule rebrandingDaggerModule,
        final UserInfoDaggerModule userInfoDaggerModule,
        final ModulesDaggerModule modulesDaggerModule,
        final DispatcherComponent dispatcherComponent) {
      // The mail communicator depends on the OkHttp client built below; its delegate is set once that exists.
      this.provideMailCommunicatorProvider = new DelegateFactory<>();

      // SingleCheck caches the first instance but may build more than one if threads race on the
      // first get. DoubleCheck, used for the database and DAO, builds exactly one.
      this.smartInboxPermissionNetworkHandlerProvider = SingleCheck.provider(SmartInboxPermissionNetworkHandler_Factory.create(provideMailCommunicatorProvider));

      // A single database instance is shared. The DAO provider below derives from it, so it must
      // be assigned first.
      this.providePermissionDatabaseProvider = DoubleCheck.provider(ApplicationModule_ProvidePermissionDatabaseFactory.create(applicationModule, provideApplicationContextProvider));

      this.providePermissionDaoProvider = DoubleCheck.provider(ApplicationModule_ProvidePermissionDaoFactory.create(applicationModule, providePermissionDatabaseProvider));

      this.applicationHelperProvider = SingleCheck.provider(ApplicationHelper_Factory.create());

      this.smartInboxPermissionStoreProvider = SingleCheck.provider(SmartInboxPermissionStore_Factory.create(smartInboxPermissionNetworkHandlerProvider, providePermissionDaoProvider, providePreferencesProvider, applicationHelperProvider));

      // This factory has no caching wrapper, so every get builds a new repository. It can be
      // created here while the communicator placeholder is still empty, as long as nothing calls
      // get before the delegate is set.
      this.mailSettingsRepositoryProvider = MailSettingsRepository_Factory.create(provideMailCommunicatorProvider, provideApplicationContextProvider, providePreferencesProvider, timeRetrieverProvider, smartInboxPermissionStoreProvider);

      this.oneInboxSupportProvider = SingleCheck.provider(OneInboxSupportProvider_Factory.create());

      // One background dispatcher is shared by the OneInbox repository, folder type provider,
      // folder manager and selected state repository.
      this.provideBackgroundDispatcherProvider = DoubleCheck.provider(ApplicationModule_ProvideBackgroundDispatcherFactory.create(applicationModule));

      this.provideOneInboxRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideOneInboxRepositoryFactory.create(applicationModule, provideFeatureManagerModuleAdapterProvider, timeRetrieverProvider, providePreferencesProvider, mailSettingsRepositoryProvider, smartInboxPermissionStoreProvider, oneInboxSupportProvider, provideBackgroundDispatcherProvider));

      // Not cached, so each get on this provider, including the folder manager's, yields a fresh
      // folder type provider.
      this.folderTypeProvider = FolderTypeProvider_Factory.create(provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideBackgroundDispatcherProvider);

      this.virtualFolderProvider = SingleCheck.provider(VirtualFolderProvider_Factory.create(provideVirtualFolderRepositoryProvider));

      this.provideFolderManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideFolderManagerFactory.create(applicationModule, provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideOneInboxRepositoryProvider, folderTypeProvider, virtualFolderProvider, provideBackgroundDispatcherProvider));

      this.provideSelectedStateRepositoryProvider = DoubleCheck.provider(ApplicationModule_ProvideSelectedStateRepositoryFactory.create(applicationModule, provideApplicationContextProvider, provideFolderManagerProvider, providePreferencesProvider, provideBackgroundDispatcherProvider));

      // Not cached. The interceptor factory and the mail communicator factory each receive this
      // provider, so each get yields its own traffic control instance rather than a shared one.
      this.trafficControlProvider = TrafficControlProvider_Factory.create(trafficControlPreferencesWrapperProvider, timeRetrieverProvider, provideRemoteConfigsRepositoryProvider, mailAppMonProxyProvider, provideSelectedStateRepositoryProvider, ioDispatcherProvider);

      this.provideTrafficControlInterceptorProvider = NetworkModule_ProvideTrafficControlInterceptorFactory.create(networkModule, trafficControlProvider, mailAppMonProxyProvider, provideFeatureManagerProvider);

      // Built after the traffic control interceptor provider and before the OkHttp client. The
      // client factory captures the set provider, so this field must be assigned first.
      this.setOfInterceptorProvider = setOfInterceptorBuilder(
          applicationModule,
          networkModule,
          appWidgetModule,
          trackerModule,
          developerModule,
          cocosModule,
          onboardingWizardCocosModule,
          mailSearchModule,
          composeDaggerModule,
          draftSyncDaggerModule,
          mailOperationQueueModule,
          appMonModule,
          trackAndTraceModule,
          imageLoaderModule,
          outboxSyncDaggerModule,
          mailSyncDaggerModule,
          mailListExtensionModule,
          securityVerificationDaggerModule,
          tracking2DaggerModule,
          smadi2DaggerModule,
          alertCenterDaggerModule,
          esimDaggerModule,
          authenticationDaggerModule,
          helpAndFeedbackModule,
          scopeModule,
          premiumAdapterModule,
          uclDaggerModule,
          uppNativeDaggerModule,
          welcomeTourDaggerModule,
          mediaCodeDaggerModule,
          remoteConfigsDaggerModule,
          inAppUpdateDaggerModule,
          adDependencyProviderModule,
          rebrandingDaggerModule,
          userInfoDaggerModule,
          modulesDaggerModule,
          dispatcherComponent);

      // The client is built once from the base client and the interceptor set. An interceptor
      // added to the set after the first get is never applied.
      this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, providesBaseOkHttpClientProvider, setOfInterceptorProvider));

      // Closes the cycle. Providers created earlier with the placeholder (smart inbox handler,
      // mail settings, OneInbox and the providers built on them) now resolve to this cached
      // communicator. Dagger's DelegateFactory throws if the delegate is set a second time, or if
      // get is called before this line. Because the communicator is cached, all of them share one
      // instance.
      DelegateFactory.setDelegate(provideMailCommunicatorProvider, DoubleCheck.provider(NetworkModule_ProvideMailCommunicatorProviderFactory.create(networkModule, provideNetworkCommunicatorProvider, provideOkHttpClientProvider, provideApplicationContextProvider, trafficControlProvider, timeRetrieverProvider, providePreferencesProvider)));

      // Placed after the delegate is set, although it only needs the placeholder. Not cached, so
      // each get builds a new repository.
      this.obfuscatedAccountIdRepositoryImplProvider = ObfuscatedAccountIdRepositoryImpl_Factory.create(provideMailCommunicatorProvider, ioDispatcherProvider, providePreferencesProvider);

      // The raw Provider cast lets the implementation-typed provider be passed where the factory
      // declares another type argument. The conversion is unchecked, so the implementation must
      // really be assignable to what the factory expects, or a ClassCastException surfaces on use.
      // The worker factory itself is built once.
      this.factoryProvider = DoubleCheck.provider(ObfuscatedUserIdWorker_Factory_Factory.create(providePreferencesProvider, provideCrashManagerProvider, (dagger.internal.Provider) obfuscatedAccountIdRepositoryImplProvider));

      // Must follow the worker factory provider above, which the set is expected to include; the
      // delegating factory below captures this set provider.
      this.setOfWorkerFactoryProvider = setOfWorkerFactoryBuilder(
          applicationModule,
          networkModule,
          appWidgetModule,
          trackerModule,
          developerModule,
          cocosModule,
          onboardingWizardCocosModule,
          mailSearchModule,
          composeDaggerModule,
          draftSyncDaggerModule,
          mailOperationQueueModule,
          appMonModule,
          trackAndTraceModule,
          imageLoaderModule,
          outboxSyncDaggerModule,
          mailSyncDaggerModule,
          mailListExtensionModule,
          securityVerificationDaggerModule,
          tracking2DaggerModule,
          smadi2DaggerModule,
          alertCenterDaggerModule,
          esimDaggerModule,
          authenticationDaggerModule,
          helpAndFeedbackModule,
          scopeModule,
          premiumAdapterModule,
          uclDaggerModule,
          uppNativeDaggerModule,
          welcomeTourDaggerModule,
          mediaCodeDaggerModule,
          remoteConfigsDaggerModule,
          inAppUpdateDaggerModule,
          adDependencyProviderModule,
          rebrandingDaggerModule,
          userInfoDaggerModule,
          modulesDaggerModule,
          dispatcherComponent);

      // One delegating factory wraps the whole worker factory set. The set is resolved through its
      // provider, so its contents are fixed on the first get.
      this.delegatingWorkerFactoryProvider = DoubleCheck.provider(DelegatingWorkerFactory_Factory.create(setOfWorkerFactoryProvider));

      // The WorkManager configuration is built once from the application context and the single
      // delegating worker factory.
      this.workManagerConfigurationProvider = DoubleCheck.provider(WorkManagerConfigurationProvider_Factory.create(provideApplicationContextProvider, (dagger.internal.Provider) delegatingWorkerFactoryProvider));

      // This provider has no caching wrapper, so each get calls the module factory again.
      this.provideWorkManagerProvider = WorkManagerComponent_Module_ProvideWorkManagerFactory.create(provideApplicationContextProvider);
    }

        // Wires the scope, tracker, inbox ad, consent and ad preference providers; later ones reuse earlier ones.
        private void initialize4(final ApplicationModule applicationModule,
                                 final NetworkModule networkModule, final AppWidgetModule appWidgetModule,
                                 final TrackerModule trackerModule, final DeveloperModule developerModule,
                                 final CocosModule cocosModule,
                                 final OnboardingWizardCocosModule onboardingWizardCocosModule,
                                 final MailSearchModule mailSearchModule,
                                 final ComposeDaggerModule composeDaggerModule,
                                 final DraftSyncDaggerModule draftSyncDaggerModule,
                                 final MailOperationQueueModule mailOperationQueueModule,
                                 final AppMonModule appMonModule,
                                 final TrackAndTraceModule trackAndTraceModule,
                                 final ImageLoaderModule imageLoaderModule,
                                 final OutboxSyncDaggerModule outboxSyncDaggerModule,
                                 final MailSyncDaggerModule mailSyncDaggerModule,
                                 final MailListExtensionModule mailListExtensionModule,
                                 final SecurityVerificationDaggerModule securityVerificationDaggerModule,
                                 final Tracking2DaggerModule tracking2DaggerModule,
                                 final Smadi2DaggerModule smadi2DaggerModule,
                                 final AlertCenterDaggerModule alertCenterDaggerModule,
                                 final EsimDaggerModule esimDaggerModule,
                                 final AuthenticationDaggerModule authenticationDaggerModule,
                                 final HelpAndFeedbackModule helpAndFeedbackModule,
                                 final ScopeComponent.Module scopeModule,
                                 final PremiumAdapterModule premiumAdapterModule,
                                 final UclDaggerModule uclDaggerModule,
                                 final UppNativeDaggerModule uppNativeDaggerModule,
                                 final WelcomeTourDaggerModule welcomeTourDaggerModule,
                                 final MediaCodeDaggerModule mediaCodeDaggerModule,
                                 final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                                 final InAppUpdateDaggerModule inAppUpdateDaggerModule,
                                 final AdDependencyProviderModule adDependencyProviderModule,
                                 final RebrandingDaggerModule rebrandingDaggerModule,
                                 final UserInfoDaggerModule userInfoDaggerModule,
                                 final ModulesDaggerModule modulesDaggerModule,
                                 final DispatcherComponent dispatcherComponent) {
            // Every provider field read in this method (work manager, account id repository, crash
            // manager, remote configs, pay mail manager, application context, preferences, room
            // mail database, time retriever) must already be assigned. Each create call captures
            // the field's current reference, so a null here stays null inside the factory, and a
            // later reassignment of the field is not seen. SingleCheck caches the first enqueuer,
            // but two threads asking at the same time may each build one.
            this.enqueuerProvider =
                    SingleCheck.provider(ObfuscatedUserIdWorker_Enqueuer_Factory.create(this.provideWorkManagerProvider,
                            (dagger.internal.Provider) this.obfuscatedAccountIdRepositoryImplProvider,
                            this.provideCrashManagerProvider));
            // The main dispatcher provider is stored in its field and handed to the scope factory
            // in one expression, so both hold the same object. DoubleCheck makes the main scope
            // one locked instance for the whole component.
            this.provideMainScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideMainScopeFactory
                    .create(scopeModule, this.mainDispatcherProvider = new MainDispatcherProvider(dispatcherComponent)));
            // This mirrors the main scope with the default dispatcher. It is also held once per
            // component, so everything injected with it shares one CoroutineScope.
            this.provideDefaultScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideDefaultScopeFactory
                    .create(scopeModule,
                            this.defaultDispatcherProvider = new DefaultDispatcherProvider(dispatcherComponent)));
            // This is unscoped, so each get() builds a new navigation factory from the remote
            // configs repository captured here.
            this.premiumProvisionNavigationFactoryImplProvider = PremiumProvisionNavigationFactoryImpl_Factory
                    .create(this.provideRemoteConfigsRepositoryProvider);
            // DoubleCheck keeps a single Tracker per component, even under concurrent first
            // access.
            this.provideTrackerProvider =
                    DoubleCheck.provider(TrackerModule_ProvideTrackerFactory.create(trackerModule));
            // The inbox ad database is wrapped in DoubleCheck and stored before the DAO factories
            // below read the field. This way the five DAO providers all draw from one database
            // instance. The DAO providers themselves are unscoped, so each get() asks the module
            // again.
            this.provideInboxAdDaoProvider = ApplicationModule_ProvideInboxAdDaoFactory.create(applicationModule,
                    this.provideInboxAdRoomDatabaseProvider = DoubleCheck.provider(
                            ApplicationModule_ProvideInboxAdRoomDatabaseFactory.create(applicationModule)));
            // This reads the database field assigned just above. Moving this line before that
            // assignment would capture null.
            this.provideInboxAdImageDaoProvider =
                    ApplicationModule_ProvideInboxAdImageDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideEndlessInboxAdImageDaoProvider =
                    ApplicationModule_ProvideEndlessInboxAdImageDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideEndlessInboxAdDaoProvider =
                    ApplicationModule_ProvideEndlessInboxAdDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            this.provideSmartHeaderAdDaoProvider =
                    ApplicationModule_ProvideSmartHeaderAdDaoFactory.create(applicationModule,
                            this.provideInboxAdRoomDatabaseProvider);
            // The billing state provider is cached with SingleCheck and assigned inline. The
            // ad-free state provider is unscoped, so each get() calls the module again, but with
            // that same cached billing instance underneath.
            this.provideAdFreeStateProvider = ApplicationModule_ProvideAdFreeStateProviderFactory
                    .create(applicationModule, this.billingAdFreeStateProvider = SingleCheck.provider(
                            BillingAdFreeStateProvider_Factory.create(this.providePayMailManagerProvider)));
            // This is only a placeholder here, and nothing in this method reads it. A
            // DelegateFactory's get() fails until its delegate is set.
            this.provideMailListModuleAdapterProvider = new DelegateFactory<>();
            // This is cached with SingleCheck, so it is shared by the consent storage and the
            // personalized ads provider below, barring a race on first use.
            this.googleConsentStorageProvider =
                    SingleCheck.provider(GoogleConsentStorage_Factory.create(this.provideApplicationContextProvider));
            // DoubleCheck keeps a single ReachTracker per component. It must be assigned before
            // ConsentStorage_Factory reads it on the next lines.
            this.provideReachTrackerProvider =
                    DoubleCheck.provider(TrackerModule_ProvideReachTrackerFactory.create(trackerModule));
            // The Traco storage factory is left unscoped. Each get() creates a new
            // TracoUserConsentStorage, both for ConsentStorage and for ConsentStatusProvider.
            TracoUserConsentStorage_Factory tracoUserConsentStorage_Factory =
                    TracoUserConsentStorage_Factory.create(this.provideApplicationContextProvider);
            this.tracoUserConsentStorageProvider = tracoUserConsentStorage_Factory;
            // The local variable and the field hold the same cached provider, so
            // ConsentStatusProvider below gets the same ConsentStorage source as the field.
            dagger.internal.Provider<ConsentStorage> provider =
                    SingleCheck.provider(ConsentStorage_Factory.create(this.providePreferencesProvider,
                            this.googleConsentStorageProvider, this.provideReachTrackerProvider,
                            tracoUserConsentStorage_Factory));
            this.consentStorageProvider = provider;
            // The consent status provider is unscoped and assigned inline. The personalized ads
            // provider built from it is cached with SingleCheck, so the first one created is
            // reused afterwards.
            this.googlePersonalizedAdsStatusProvider =
                    SingleCheck.provider(GooglePersonalizedAdsStatusProvider_Factory.create(
                            this.consentStatusProvider = ConsentStatusProvider_Factory.create(
                                    this.providePreferencesProvider, provider, this.tracoUserConsentStorageProvider),
                            this.googleConsentStorageProvider));
            // DoubleCheck keeps one MailRepository per component. The room mail database and
            // context providers must be assigned before this line.
            this.provideMailRepositoryProvider = DoubleCheck.provider(
                    ApplicationModule_ProvideMailRepositoryFactory.create(applicationModule,
                            this.provideApplicationContextProvider, this.provideRoomMailDatabaseProvider));
            // An empty DelegateFactory stands in for the ad dependency provider, so AdsPreferences
            // can be wired before that dependency exists. Calling get() on it before a delegate is
            // set throws IllegalStateException.
            DelegateFactory delegateFactory = new DelegateFactory<>();
            this.provideAdDependenciesProvider = delegateFactory;
            // AdsPreferences is unscoped. Every get() builds a new instance, and each one pulls
            // the ad dependencies through the delegate, so this only works after the delegate is
            // filled.
            this.adsPreferencesProvider = AdsPreferences_Factory.create(this.provideApplicationContextProvider,
                    this.provideRemoteConfigsRepositoryProvider, delegateFactory, this.timeRetrieverProvider);
        }

        /**
         * Wires the advertising, draft, outbox and one-inbox bindings. Every provider field read
         * but not assigned here, such as provideRemoteConfigsRepositoryProvider,
         * timeRetrieverProvider and provideInboxAdRoomDatabaseProvider, must already be set when
         * this runs. Otherwise the factories below capture null and fail on their first get().
         */
        private void initialize5(final ApplicationModule applicationModule, final NetworkModule networkModule,
                final AppWidgetModule appWidgetModule, final TrackerModule trackerModule,
                final DeveloperModule developerModule, final CocosModule cocosModule,
                final OnboardingWizardCocosModule onboardingWizardCocosModule,
                final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule,
                final DraftSyncDaggerModule draftSyncDaggerModule,
                final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
                final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
                final OutboxSyncDaggerModule outboxSyncDaggerModule,
                final MailSyncDaggerModule mailSyncDaggerModule,
                final MailListExtensionModule mailListExtensionModule,
                final SecurityVerificationDaggerModule securityVerificationDaggerModule,
                final Tracking2DaggerModule tracking2DaggerModule,
                final Smadi2DaggerModule smadi2DaggerModule,
                final AlertCenterDaggerModule alertCenterDaggerModule,
                final EsimDaggerModule esimDaggerModule,
                final AuthenticationDaggerModule authenticationDaggerModule,
                final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeComponentModule,
                final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
                final UppNativeDaggerModule uppNativeDaggerModule,
                final WelcomeTourDaggerModule welcomeTourDaggerModule,
                final MediaCodeDaggerModule mediaCodeDaggerModule,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                final InAppUpdateDaggerModule inAppUpdateDaggerModule,
                final AdDependencyProviderModule adDependencyProviderModule,
                final RebrandingDaggerModule rebrandingDaggerModule,
                final UserInfoDaggerModule userInfoDaggerModule,
                final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent dispatcherComponent) {
            // Must come before the InboxAdDownloader factory, which takes this provider as an
            // argument.
            this.inboxAdResponseConverterProvider = InboxAdResponseConverter_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.timeRetrieverProvider);
            this.provideSmAdi2CommunicatorProvider = Smadi2DaggerModule_ProvideSmAdi2CommunicatorFactory.create(smadi2DaggerModule);
            // provideAdDependenciesProvider may still be an empty placeholder here. Its delegate
            // is set further down. Factories only store the provider and call get() when an
            // instance is requested, so capturing it now is fine as long as nothing requests an
            // instance before this method finishes.
            this.targetSectionProvider = TargetSectionProvider_Factory.create(this.provideAdDependenciesProvider);
            // Banner ad DAO comes from the inbox ad Room database, so that database provider must
            // already be assigned.
            this.provideBannerAdDaoProvider = ApplicationModule_ProvideBannerAdDaoFactory.create(applicationModule, this.provideInboxAdRoomDatabaseProvider);
            // Memoized with DoubleCheck, so one BannerAdsRepository exists per component. The same
            // local is passed straight to the InboxAdDownloader factory, so the downloader shares
            // that instance with everyone else.
            dagger.internal.Provider<BannerAdsRepository> provider = DoubleCheck.provider(BannerAdsRepository_Factory.create(this.provideBannerAdDaoProvider, this.timeRetrieverProvider));
            this.bannerAdsRepositoryProvider = provider;
            this.adPlacementManagerProvider = AdPlacementManager_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.provideAdFreeStateProvider);
            this.provideRepositoryProvider = UclDaggerModule_ProvideRepositoryFactory.create(uclDaggerModule);
            this.provideInboxAdPositioningDaoProvider = ApplicationModule_ProvideInboxAdPositioningDaoFactory.create(applicationModule, this.provideInboxAdRoomDatabaseProvider);
            // One dispatcher instance per component. Both the positioning repository and
            // InboxAdsRepository receive this provider, so they run on the same dispatcher.
            this.provideNamedBackgroundDispatcherProvider = DoubleCheck.provider(ApplicationModule_ProvideNamedBackgroundDispatcherFactory.create(applicationModule));
            // Single positioning repository per component, built from the positioning DAO and the
            // named background dispatcher.
            this.inboxAdPositioningRepositoryProvider = DoubleCheck.provider(InboxAdPositioningRepository_Factory.create(this.provideInboxAdPositioningDaoProvider, this.provideNamedBackgroundDispatcherProvider));
            this.mailInboxAdCleanupRepositoryProvider = MailInboxAdCleanupRepository_Factory.create(this.provideAdDependenciesProvider);
            // Not memoized: every get() builds a new reporter. The local is reused as the last
            // downloader argument so the field and the downloader refer to the same factory
            // object.
            MailInboxAdUpdateEventReporter_Factory create = MailInboxAdUpdateEventReporter_Factory.create(this.provideAdDependenciesProvider);
            this.mailInboxAdUpdateEventReporterProvider = create;
            // Argument order must match the InboxAdDownloader constructor parameters one to one.
            // Swapping two arguments of the same type would still compile but inject the wrong
            // dependency. The downloader is memoized, so all loaders share one instance.
            this.inboxAdDownloaderProvider = DoubleCheck.provider(InboxAdDownloader_Factory.create(this.adsPreferencesProvider, this.inboxAdResponseConverterProvider, this.provideInboxAdRoomDatabaseProvider, this.timeRetrieverProvider, this.provideSmAdi2CommunicatorProvider, this.targetSectionProvider, provider, this.adPlacementManagerProvider, this.provideRepositoryProvider, this.inboxAdPositioningRepositoryProvider, this.mailInboxAdCleanupRepositoryProvider, create));
            // InboxAdsRepository is part of a cycle. The UimInboxAdLoader needs it, the retriever
            // needs the loader, the ad dependency provider needs the retriever, and the repository
            // needs the ad dependency provider. This placeholder breaks the cycle. Calling get()
            // on it before its delegate is set throws IllegalStateException.
            DelegateFactory<InboxAdsRepository> delegateFactory = new DelegateFactory<>();
            this.inboxAdsRepositoryProvider = delegateFactory;
            // Receives the placeholder, not a finished repository. The loader may only resolve it
            // after the delegate below has been set.
            this.uimInboxAdLoaderProvider = UimInboxAdLoader_Factory.create(this.inboxAdDownloaderProvider, delegateFactory, this.provideAdDependenciesProvider, this.provideRemoteConfigsRepositoryProvider);
            this.inboxAdManagerProvider = InboxAdManager_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.provideAdDependenciesProvider);
            this.inboxAdsRetrieverProvider = InboxAdsRetriever_Factory.create(this.uimInboxAdLoaderProvider, this.provideAdDependenciesProvider, this.adPlacementManagerProvider, this.inboxAdManagerProvider, this.provideInboxAdDaoProvider, this.timeRetrieverProvider);
            // Kept in a local so the exact same factory object is passed into the ad dependency
            // provider below.
            SmartCategoriesForInboxAdProvider_Factory create2 = SmartCategoriesForInboxAdProvider_Factory.create(this.provideRemoteConfigsRepositoryProvider);
            this.smartCategoriesForInboxAdProvider = create2;
            // Completes the ad dependency placeholder that the target section, cleanup, update
            // reporter, inbox ad manager and retriever factories already captured. setDelegate
            // accepts only a DelegateFactory and may be called once per placeholder, so a second
            // call or a non-placeholder field fails at startup. It must run after
            // inboxAdsRetrieverProvider and create2 are assigned, because both are passed in here.
            DelegateFactory.setDelegate(this.provideAdDependenciesProvider, AdDependencyProviderModule_ProvideAdDependenciesProviderFactory.create(adDependencyProviderModule, this.provideAdFreeStateProvider, this.providePreferencesProvider, this.provideMailListModuleAdapterProvider, this.provideFeatureManagerModuleAdapterProvider, this.provideOneInboxRepositoryProvider, this.consentStatusProvider, this.provideMailApplicationProvider, this.googlePersonalizedAdsStatusProvider, this.mailAppMonProxyProvider, this.provideMailRepositoryProvider, this.inboxAdsRetrieverProvider, this.mailSettingsRepositoryProvider, create2, this.smartInboxPermissionStoreProvider, this.provideRemoteConfigsRepositoryProvider));
            // Completes the InboxAdsRepository placeholder with a memoized factory, so the loader
            // and every other holder of the placeholder get one shared repository. This must be
            // the last step of the cycle, since the repository itself depends on the ad dependency
            // provider completed just above.
            DelegateFactory.setDelegate(this.inboxAdsRepositoryProvider, DoubleCheck.provider(InboxAdsRepository_Factory.create(this.provideInboxAdDaoProvider, this.provideInboxAdImageDaoProvider, this.provideEndlessInboxAdImageDaoProvider, this.provideEndlessInboxAdDaoProvider, this.provideSmartHeaderAdDaoProvider, this.timeRetrieverProvider, this.provideAdDependenciesProvider, this.adsPreferencesProvider, this.provideNamedBackgroundDispatcherProvider)));
            // Draft and outbox repositories are not memoized here, so the scope of the module's
            // provide method decides whether instances are shared.
            this.provideDraftRepoProvider = DraftSyncDaggerModule_ProvideDraftRepoFactory.create(draftSyncDaggerModule);
            this.provideOutboxRepoProvider = OutboxSyncDaggerModule_ProvideOutboxRepoFactory.create(outboxSyncDaggerModule);
            // Single navigation helper per component, shared with OneInboxMailListRepo through the
            // local passed on the next statement.
            dagger.internal.Provider<CategoryNavigationHelper> provider3 = DoubleCheck.provider(CategoryNavigationHelper_Factory.create());
            this.categoryNavigationHelperProvider = provider3;
            this.oneInboxMailListRepoProvider = OneInboxMailListRepo_Factory.create(this.provideVirtualFolderRepositoryProvider, this.providePreferencesProvider, provider3);
            // Memoized, so one CloudAccessGate per component. It runs its work on the injected IO
            // dispatcher context.
            this.cloudAccessGateProvider = DoubleCheck.provider(CloudAccessGate_Factory.create(this.provideRemoteConfigsRepositoryProvider, this.ioDispatcherProvider));
        }

    /**
     * Wires this batch of bindings. Statement order matters because every create() call copies the
     * current field values. A provider must be assigned above the first line that passes it on.
     * Examples are dayAndNightModeHelperProvider before uiVariantsGeneratorProvider, and
     * trackingModulePluginProvider before mailModuleTrackerProvider.
     * provideApplicationContextProvider, cloudAccessGateProvider, providePreferencesProvider and
     * the other fields read here without being assigned must already be set when this method runs.
     */
    private void initialize6(ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
        AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
        DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
        OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
        DraftSyncDaggerModule draftSyncDaggerModuleParam,
        MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
        TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
        OutboxSyncDaggerModule outboxSyncDaggerModuleParam, MailSyncDaggerModule mailSyncDaggerModuleParam,
        MailListExtensionModule mailListExtensionModuleParam,
        SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        Tracking2DaggerModule tracking2DaggerModuleParam,
        Smadi2DaggerModule smadi2DaggerModuleParam, AlertCenterDaggerModule alertCenterDaggerModuleParam,
        EsimDaggerModule esimDaggerModuleParam, AuthenticationDaggerModule authenticationDaggerModuleParam,
        HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
        PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
        UppNativeDaggerModule uppNativeDaggerModuleParam,
        WelcomeTourDaggerModule welcomeTourDaggerModuleParam, MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        AdDependencyProviderModule adDependencyProviderModuleParam,
        RebrandingDaggerModule rebrandingDaggerModuleParam, UserInfoDaggerModule userInfoDaggerModuleParam,
        ModulesDaggerModule modulesDaggerModuleParam, DispatcherComponent dispatcherComponentParam) {
      // Unscoped: each get() builds a new CloudPluginImpl. CloudTestGroupProvider_Factory.create()
      // is inlined because no field keeps that provider.
      this.cloudPluginImplProvider = CloudPluginImpl_Factory.create(provideApplicationContextProvider, CloudTestGroupProvider_Factory.create(), cloudAccessGateProvider);
      this.versionCodeProvider = VersionCodeProvider_Factory.create(provideApplicationContextProvider);
      this.dayAndNightModeHelperProvider = DayAndNightModeHelper_Factory.create(provideApplicationContextProvider);
      // DoubleCheck caches the first result under a lock, so every consumer shares one
      // AppWidgetDatabase across threads. The local variable and the field refer to the same
      // wrapped provider.
      dagger.internal.Provider<AppWidgetDatabase> provider = DoubleCheck.provider(AppWidgetModule_ProvideAppWidgetDatabaseFactory.create(appWidgetModuleParam, provideApplicationContextProvider));
      this.provideAppWidgetDatabaseProvider = provider;
      // Receives the cached database provider from the local variable. Replacing it with an
      // unwrapped factory would give this generator its own database instance on each get().
      this.uiVariantsGeneratorProvider = UiVariantsGenerator_Factory.create(dayAndNightModeHelperProvider, provider, oneInboxSupportProvider, bindUpsellFeatureProvider);
      // Depends on uiVariantsGeneratorProvider, so it must stay below the line that assigns it.
      // Both are unscoped, so each get() creates a fresh generator as well.
      this.indexPixelParametersProvider = IndexPixelParameters_Factory.create(provideSentryConfigStoreProvider, smartInboxPermissionStoreProvider, providePayMailManagerProvider, provideFolderRepositoryProvider, uiVariantsGeneratorProvider);
      // The Boolean is computed by the module once and then cached. Later calls return the same
      // value even if the conditions the module checks would change.
      this.provideIsInstrumentationTestProvider = DoubleCheck.provider(ApplicationModule_ProvideIsInstrumentationTestFactory.create(applicationModuleParam));
      this.playStoreAvailabilityHelperProvider = PlayStoreAvailabilityHelper_Factory.create(providePreferencesProvider, provideApplicationContextProvider);
      // Not wrapped, so each get() calls into the module again. Any sharing of the Collector
      // depends on the module's own code.
      this.provideCollectorProvider = Tracking2DaggerModule_ProvideCollectorFactory.create(tracking2DaggerModuleParam);
      this.tracking2DataStoreManagerProvider = Tracking2DataStoreManager_Factory.create(provideApplicationContextProvider);
      // The arguments are positional and must match the factory's parameter order exactly. Several
      // neighbouring arguments share types, so a swap would still compile. Every provider passed
      // here is assigned above this line or before this method runs. cloudPluginImplProvider is
      // passed as a raw Provider, which keeps the compiler from checking its element type.
      this.trackingModulePluginProvider = TrackingModulePlugin_Factory.create(provideApplicationContextProvider, (dagger.internal.Provider) cloudPluginImplProvider, providePreferencesProvider, versionCodeProvider, provideMailApplicationProvider, indexPixelParametersProvider, applicationHelperProvider, consentStatusProvider, provideIsInstrumentationTestProvider, playStoreAvailabilityHelperProvider, providePayMailManagerProvider, provideCollectorProvider, provideCrashManagerProvider, provideSelectedStateRepositoryProvider, tracking2DataStoreManagerProvider, provideRemoteConfigsRepositoryProvider);
      // Only this tracker is cached. The plugin it receives is unscoped, but because DoubleCheck
      // builds the tracker once, only one plugin instance is ever pulled for it.
      this.mailModuleTrackerProvider = DoubleCheck.provider(MailModuleTracker_Factory.create(provideTrackerProvider, trackingModulePluginProvider, provideFolderManagerProvider, provideVirtualFolderRepositoryProvider, provideMailRepositoryProvider, provideOneInboxRepositoryProvider));
      this.provideCommandExecutorProvider = DoubleCheck.provider(ApplicationModule_ProvideCommandExecutorFactory.create(applicationModuleParam));
      // Cached with DoubleCheck because the launcher-badge provider and commandsProvider below
      // both take it. Without the cache they would each hold a separate MailProviderClient.
      this.provideMailProviderClientProvider = DoubleCheck.provider(ApplicationModule_ProvideMailProviderClientFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.provideExecutorServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideExecutorServiceFactory.create(applicationModuleParam));
      // SingleCheck memoizes without locking. Under concurrent first access it may build more than
      // one CommandsProvider, and either instance may be returned. Use DoubleCheck if a single
      // instance is required.
      this.commandsProvider = SingleCheck.provider(CommandsProvider_Factory.create(provideMailCommunicatorProvider, provideMailProviderClientProvider));
      this.inboxAdDeleteTrackerProvider = InboxAdDeleteTracker_Factory.create(inboxAdsRepositoryProvider, provideTrackerProvider);
      // Every deleter gets a fresh delete tracker, because neither provider is scoped.
      this.inboxAdDeleterProvider = InboxAdDeleter_Factory.create(inboxAdDeleteTrackerProvider);
      this.mailSyncRepositoryProvider = MailSyncRepository_Factory.create(provideRoomMailDatabaseProvider);
      // SingleCheck: the handler is normally reused, but two threads racing on the first get() can
      // each construct one. The handler must therefore tolerate duplicates.
      this.mailSyncExceptionHandlerProvider = SingleCheck.provider(MailSyncExceptionHandler_Factory.create(provideCrashManagerProvider));
      // Not cached here. Whether enqueuers are shared is decided inside the module method.
      this.provideDraftSyncEnqueuerProvider = DraftSyncDaggerModule_ProvideDraftSyncEnqueuerFactory.create(draftSyncDaggerModuleParam);
      this.searchRequestExecutorProvider = SearchRequestExecutor_Factory.create(provideMailCommunicatorProvider);
      // Must come after provideMailProviderClientProvider is assigned. The badge is built once and
      // reuses that shared client.
      this.provideLauncherBadgeProvider = DoubleCheck.provider(ApplicationModule_ProvideLauncherBadgeFactory.create(applicationModuleParam, provideApplicationContextProvider, provideMailProviderClientProvider, providePreferencesProvider));
      // No dependencies, so racing constructions under SingleCheck differ only in identity.
      this.baseNotificationBuilderProvider = SingleCheck.provider(BaseNotificationBuilder_Factory.create());
      this.addressWrapperProvider = SingleCheck.provider(AddressWrapper_Factory.create());
      // Contacts takes the memoized addressWrapperProvider. For that reason addressWrapperProvider
      // must be assigned on the line above, not after this one.
      this.contactsProvider = SingleCheck.provider(Contacts_Factory.create(provideApplicationContextProvider, addressWrapperProvider));
    }

    /**
     * Assigns a slice of the provider graph. Fields read here but not set here must already be
     * assigned when this runs. Reordering the steps below can pass a null provider into a factory,
     * which only fails when that binding is first requested.
     */
    private void initialize7(final ApplicationModule applicationModuleParam, final NetworkModule networkModule,
        final AppWidgetModule appWidgetModule, final TrackerModule trackerModule,
        final DeveloperModule developerModule, final CocosModule cocosModule,
        final OnboardingWizardCocosModule onboardingWizardCocosModule, final MailSearchModule mailSearchModule,
        final ComposeDaggerModule composeDaggerModule, final DraftSyncDaggerModule draftSyncDaggerModule,
        final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule,
        final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule,
        final OutboxSyncDaggerModule outboxSyncDaggerModule, final MailSyncDaggerModule mailSyncDaggerModule,
        final MailListExtensionModule mailListExtensionModule,
        final SecurityVerificationDaggerModule securityVerificationDaggerModule,
        final Tracking2DaggerModule tracking2DaggerModule, final Smadi2DaggerModule smadi2DaggerModule,
        final AlertCenterDaggerModule alertCenterDaggerModule, final EsimDaggerModule esimDaggerModule,
        final AuthenticationDaggerModule authenticationDaggerModule,
        final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModuleParam,
        final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule,
        final UppNativeDaggerModule uppNativeDaggerModule,
        final WelcomeTourDaggerModule welcomeTourDaggerModule, final MediaCodeDaggerModule mediaCodeDaggerModule,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModule,
        final InAppUpdateDaggerModule inAppUpdateDaggerModule,
        final AdDependencyProviderModule adDependencyProviderModule,
        final RebrandingDaggerModule rebrandingDaggerModule, final UserInfoDaggerModule userInfoDaggerModule,
        final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent coroutineDispatcherComponent) {
      // SingleCheck caches the first instance it sees, without locking. Two threads racing on the
      // first get() may each build a helper, so this wrapper only suits bindings where a spare
      // copy is harmless. The character extractor factory is unscoped, so each helper built gets
      // its own extractor.
      this.contactBadgeHelperProvider = SingleCheck.provider(ContactBadgeHelper_Factory.create(addressWrapperProvider, contactsProvider, ContactBadgeCharacterExtractor_Factory.create(), provideApplicationContextProvider));
      this.mailComposeStarterProvider = SingleCheck.provider(MailComposeStarter_Factory.create());
      // Not wrapped, so every get() calls the module method again. Whether the same options
      // provider comes back depends on that method.
      this.provideAndroid15ActivityOptionsProvider = ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.create(applicationModuleParam);
      // Needs contactBadgeHelperProvider and mailComposeStarterProvider from the two lines above.
      // Moving this line earlier would capture null for them.
      this.messageNotificationBuilderProvider = SingleCheck.provider(MessageNotificationBuilder_Factory.create(provideApplicationContextProvider, contactBadgeHelperProvider, mailComposeStarterProvider, baseNotificationBuilderProvider, provideVirtualFolderRepositoryProvider, provideAndroid15ActivityOptionsProvider, oneInboxSupportProvider));
      this.smartHeaderTypeProvider = SingleCheck.provider(SmartHeaderTypeProvider_Factory.create(provideVirtualFolderRepositoryProvider));
      // Unwrapped like the options provider above. Each get() asks the module for a scope afresh
      // rather than reusing a cached one.
      this.provideMainScopeProvider2 = ApplicationModule_ProvideMainScopeFactory.create(applicationModuleParam);
      // Unscoped, so each get() builds a new notification manager. The builder, header type
      // provider and badge helper it receives are still the cached singletons from the lines
      // above. This must follow the builder and header type provider assignments, since it
      // captures both.
      this.messageNotificationManagerProvider = MessageNotificationManager_Factory.create(provideMailProviderClientProvider, provideMailRepositoryProvider, providePreferencesProvider, provideLauncherBadgeProvider, baseNotificationBuilderProvider, provideApplicationContextProvider, messageNotificationBuilderProvider, smartHeaderTypeProvider, bindMailCategoryNotificationConfigProvider, provideMainScopeProvider2, providePayMailManagerProvider, provideFeatureManagerProvider, oneInboxSupportProvider);
      // Unscoped quota repo: every consumer that calls get() receives its own instance.
      this.mailQuotaRepoProvider = MailQuotaRepo_Factory.create(providePreferencesProvider, provideMailCommunicatorProvider);
      // DoubleCheck locks on first get(), so at most one command factory is ever created, even
      // under concurrent first access.
      this.commandFactoryProvider = DoubleCheck.provider(CommandFactory_Factory.create(provideMailProviderClientProvider, providePreferencesProvider, provideCommandExecutorProvider));
      this.textBodyDownloaderProvider = SingleCheck.provider(TextBodyDownloader_Factory.create(provideApplicationContextProvider, provideMailRepositoryProvider, provideMailCommunicatorProvider));
      // Double-checked, so push problem tracking keeps a single instance and its state is shared
      // by everyone who injects it.
      this.pushProblemTrackerProvider = DoubleCheck.provider(PushProblemTracker_Factory.create(provideApplicationContextProvider, ioDispatcherProvider));
      // Unscoped: a fresh calculator per get(), all reading the same sync repository provider.
      this.syncChangeSetCalculatorProvider = SyncChangeSetCalculator_Factory.create(mailSyncRepositoryProvider);
      // The three mail sync module providers share one module instance. The module's provide
      // methods run lazily, on the first get() of each.
      this.provideMailSyncModuleAdapterProvider = SingleCheck.provider(MailSyncDaggerModule_ProvideMailSyncModuleAdapterFactory.create(mailSyncDaggerModule));
      this.restMessageHeaderResponseConverterProvider = SingleCheck.provider(RestMessageHeaderResponseConverter_Factory.create(provideMailSyncModuleAdapterProvider));
      this.trinityAttachmentConverterProvider = SingleCheck.provider(TrinityAttachmentConverter_Factory.create());
      // Captures the converter, the attachment converter and the module adapter assigned just
      // above. Those three lines must stay ahead of this one.
      this.restMessageHeaderPersisterProvider = SingleCheck.provider(RestMessageHeaderPersister_Factory.create(restMessageHeaderResponseConverterProvider, provideApplicationContextProvider, trinityAttachmentConverterProvider, mailSyncRepositoryProvider, provideMailSyncModuleAdapterProvider));
      this.provideMailSyncNetworkCommunicatorProvider = SingleCheck.provider(MailSyncDaggerModule_ProvideMailSyncNetworkCommunicatorProviderFactory.create(mailSyncDaggerModule));
      // Both smart folder commands are unscoped, so each get() yields a new command. They share
      // the single cached network communicator provider from the line above.
      this.downloadSmartFolderMessagesHeadersCommandProvider = DownloadSmartFolderMessagesHeadersCommand_Factory.create(provideMailSyncNetworkCommunicatorProvider);
      this.getSmartFolderMessageIdsCommandProvider = GetSmartFolderMessageIdsCommand_Factory.create(provideMailSyncNetworkCommunicatorProvider);
      // Must come after every provider it lists, including messageNotificationManagerProvider,
      // mailQuotaRepoProvider, commandFactoryProvider, textBodyDownloaderProvider and the sync and
      // smart folder providers set above. Being double-checked, the one syncer pulls its unscoped
      // dependencies once at creation. For example, it keeps the single notification manager
      // instance it received then, not a new one per sync.
      this.mailSyncerProvider = DoubleCheck.provider(MailSyncer_Factory.create(provideFolderRepositoryProvider, provideMailRepositoryProvider, mailSyncRepositoryProvider, provideApplicationContextProvider, provideTrackerProvider, mailSyncExceptionHandlerProvider, provideDraftSyncEnqueuerProvider, searchRequestExecutorProvider, provideFeatureManagerProvider, provideDraftRepoProvider, provideCrashManagerProvider, messageNotificationManagerProvider, mailQuotaRepoProvider, commandFactoryProvider, textBodyDownloaderProvider, (dagger.internal.Provider) mailAppMonProxyProvider, pushProblemTrackerProvider, syncChangeSetCalculatorProvider, restMessageHeaderPersisterProvider, provideVirtualFolderRepositoryProvider, providePreferencesProvider, provideMailSyncModuleAdapterProvider, downloadSmartFolderMessagesHeadersCommandProvider, getSmartFolderMessageIdsCommandProvider, provideBackgroundDispatcherProvider, oneInboxSupportProvider));
      this.appMessageDispatcherProvider = SingleCheck.provider(AppMessageDispatcher_Factory.create(provideApplicationContextProvider));
      this.virtualFolderCountHelperProvider = SingleCheck.provider(VirtualFolderCountHelper_Factory.create(provideVirtualFolderRepositoryProvider));
      // Double-checked so one spinner state manager is shared. Two instances would let spinner
      // state set through one go unseen through the other.
      this.providesSpinnerStateManagerProvider = DoubleCheck.provider(MailOperationQueueModule_ProvidesSpinnerStateManagerFactory.create(mailOperationQueueModule));
      // Double-checked: the list operation is built once from the module and reused afterwards.
      this.provideListSmartFolderOperationProvider = DoubleCheck.provider(MailSyncDaggerModule_ProvideListSmartFolderOperationFactory.create(mailSyncDaggerModule));
      // DelegateFactory is an empty placeholder that other bindings can capture before the real
      // provider exists, which is how a dependency cycle is closed. Its real provider must be
      // installed with setDelegate exactly once; a second call throws. Calling get() before that
      // throws IllegalStateException.
      this.persistentCommandEnqueuerProvider = new DelegateFactory<PersistentCommandEnqueuer>();
    }

        /**
         * One step of the graph's setup, split across numbered steps. Fields read here but not
         * assigned here, such as mailSyncerProvider, provideMailRepositoryProvider and
         * persistentCommandEnqueuerProvider, must already hold providers when this runs. Statement
         * order inside is load-bearing: each assignment feeds later factories. Reordering can
         * leave a factory holding null, which only fails when get() is first called.
         */
        private void initialize8(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam,
                final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
                final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
                final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam,
                final DraftSyncDaggerModule draftSyncDaggerModuleParam,
                final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam,
                final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam,
                final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                final MailSyncDaggerModule mailSyncDaggerModuleParam,
                final MailListExtensionModule mailListExtensionModuleParam,
                final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                final Tracking2DaggerModule tracking2DaggerModuleParam,
                final Smadi2DaggerModule smadi2DaggerModuleParam,
                final AlertCenterDaggerModule alertCenterDaggerModuleParam,
                final EsimDaggerModule esimDaggerModuleParam,
                final AuthenticationDaggerModule authenticationDaggerModuleParam,
                final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module scopeModule,
                final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
                final UppNativeDaggerModule uppNativeDaggerModuleParam,
                final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                final AdDependencyProviderModule adDependencyProviderModuleParam,
                final RebrandingDaggerModule rebrandingDaggerModuleParam,
                final UserInfoDaggerModule userInfoDaggerModuleParam,
                final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // Assigned before the empty-folder use case below, which captures this field. Moving
            // it later would hand that factory a null provider.
            this.refreshFolderUseCaseProvider = SingleCheck.provider(
                    RefreshFolderUseCase_Factory.create(mailSyncerProvider));
            // This use case takes persistentCommandEnqueuerProvider before its real provider is
            // attached further down. That only works because that field is a placeholder whose
            // delegate is set later in this method. It closes the cycle: use case, persistent
            // enqueuer, operation enqueuer, operation factory, use case.
            this.emptySpamOrTrashFolderUseCaseProvider =
                    SingleCheck.provider(EmptySpamOrTrashFolderUseCase_Factory.create(
                            provideMailRepositoryProvider, provideFolderRepositoryProvider,
                            provideMailCommunicatorProvider, providePreferencesProvider,
                            persistentCommandEnqueuerProvider, refreshFolderUseCaseProvider));
            // Left unscoped, so every operation factory build and every other get() gets its own
            // notifier.
            this.widgetNotifierProvider = WidgetNotifier_Factory.create(provideApplicationContextProvider);
            // Cached once, so the operation factory below and anything else reading this field
            // share one repository.
            this.provideTrackAndTraceRepoProvider = SingleCheck.provider(
                    TrackAndTraceModule_ProvideTrackAndTraceRepoFactory.create(
                            trackAndTraceModuleParam));
            // Unscoped: each get() builds a fresh updater from the shared folder and
            // virtual-folder repositories.
            this.folderCountsUpdaterProvider = FolderCountsUpdater_Factory.create(
                    provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider,
                    virtualFolderCountHelperProvider);
            // Must exist before the queue handle and the operation enqueuer below, which both
            // capture it. Its argument list indirectly depends on
            // persistentCommandEnqueuerProvider through the empty-folder use case, which is still
            // a placeholder at this point. Calling get() on this provider inside this method,
            // before the delegate is set, would fail.
            this.mailOperationFactoryProvider = SingleCheck.provider(
                    MailOperationFactory_Factory.create(provideFolderRepositoryProvider,
                            provideMailRepositoryProvider, provideMailProviderClientProvider,
                            commandsProvider, inboxAdDeleterProvider, providePreferencesProvider,
                            mailSyncerProvider, appMessageDispatcherProvider,
                            virtualFolderCountHelperProvider, providesSpinnerStateManagerProvider,
                            provideListSmartFolderOperationProvider,
                            emptySpamOrTrashFolderUseCaseProvider, widgetNotifierProvider,
                            provideVirtualFolderRepositoryProvider, provideTrackAndTraceRepoProvider,
                            folderCountsUpdaterProvider));
            // Built with no dependencies. Its single cached instance is what the queue handle
            // below receives.
            this.mailOperationQueueDependencyHandlerProvider = SingleCheck.provider(
                    MailOperationQueueDependencyHandler_Factory.create());
            // DoubleCheck guarantees one retry scheduler for the whole component, so retries are
            // never planned by two instances. The retry worker enqueuer is created and stored into
            // enqueuerProvider2 as a side effect of building the argument list. That field is
            // therefore only set once this statement has run.
            this.provideRetryOperationsSchedulerProvider = DoubleCheck.provider(
                    MailOperationQueueModule_ProvideRetryOperationsSchedulerFactory.create(
                            mailOperationQueueModuleParam,
                            enqueuerProvider2 = SingleCheck.provider(
                                    RetryOperationsWorker_Enqueuer_Factory.create(
                                            provideApplicationContextProvider)),
                            timeRetrieverProvider));
            // Gives the queue a single adapter bound to the shared crash manager.
            this.mailOperationQueueModuleAdapterProvider = SingleCheck.provider(
                    MailOperationQueueModuleAdapter_Factory.create(provideCrashManagerProvider));
            // The queue and its handle are both DoubleCheck, so the app has exactly one main queue
            // and one handle. provideMainOperationQueueHandleProvider is assigned inside the
            // argument list. Code reading that field must run after this statement. The handle
            // captures the retry scheduler, operation factory and dependency handler assigned
            // above, which is why those come first.
            this.provideMainOperationQueueProvider = DoubleCheck.provider(
                    MailOperationQueueModule_ProvideMainOperationQueueFactory.create(
                            mailOperationQueueModuleParam,
                            provideMainOperationQueueHandleProvider = DoubleCheck.provider(
                                    MailOperationQueueModule_ProvideMainOperationQueueHandleFactory.create(
                                            mailOperationQueueModuleParam, provideApplicationContextProvider,
                                            mailOperationFactoryProvider,
                                            mailOperationQueueDependencyHandlerProvider,
                                            provideRetryOperationsSchedulerProvider,
                                            mailOperationQueueModuleAdapterProvider)),
                            connectivityManagerWrapperProvider));
            // Unscoped, so each get() builds a new enqueuer. All of them share the single main
            // queue and the cached operation factory.
            this.operationEnqueuerProvider = OperationEnqueuer_Factory.create(provideMailProviderClientProvider,
                    providePreferencesProvider, provideFolderRepositoryProvider, mailOperationFactoryProvider,
                    provideMainOperationQueueProvider, provideCrashManagerProvider);
            // Attaches the real provider to the placeholder that earlier factories already
            // captured, closing the dependency cycle. This must run exactly once. DelegateFactory
            // rejects a second delegate, and a field that is not a DelegateFactory fails the cast.
            // It must also run after operationEnqueuerProvider is assigned, or the persistent
            // enqueuer would capture a null.
            DelegateFactory.setDelegate(persistentCommandEnqueuerProvider,
                    SingleCheck.provider(PersistentCommandEnqueuer_Factory.create(
                            providePreferencesProvider, provideCommandExecutorProvider, operationEnqueuerProvider)));
            // Outbox worker enqueuer, stored in enqueuerProvider3. It must be set before the mail
            // refresher below captures it.
            this.enqueuerProvider3 = SingleCheck.provider(
                    OutboxSyncWorker_Enqueuer_Factory.create(provideApplicationContextProvider));
            // Cached so all refresh paths share one folder-tree refresher.
            this.provideMailFolderTreeRefresherProvider = SingleCheck.provider(
                    MailSyncDaggerModule_ProvideMailFolderTreeRefresherFactory.create(
                            mailSyncDaggerModuleParam));
            // Unscoped: each get() builds a new refresher. Shared state comes only from the scoped
            // providers passed in, such as preferences, the persistent enqueuer and the
            // folder-tree refresher. Both enqueuerProvider3 and
            // provideMailFolderTreeRefresherProvider must already be assigned above.
            this.mailRefresherProvider = MailRefresherProvider_Factory.create(
                    provideApplicationContextProvider, providePreferencesProvider,
                    provideFolderRepositoryProvider, persistentCommandEnqueuerProvider,
                    connectivityManagerWrapperProvider, provideVirtualFolderRepositoryProvider,
                    enqueuerProvider3, provideMailFolderTreeRefresherProvider,
                    provideMailSyncNetworkCommunicatorProvider, smartInboxPermissionStoreProvider,
                    timeRetrieverProvider, pushProblemTrackerProvider, ioDispatcherProvider);
            // Unscoped, so each click executor gets the launcher returned by a fresh module call.
            this.provideCustomTabsLauncherProvider = ApplicationModule_ProvideCustomTabsLauncherFactory.create(
                    applicationModuleParam);
            // Unscoped, so every get() asks the module again; no repository instance is cached
            // here.
            this.provideEsimRepositoryProvider = EsimDaggerModule_ProvideEsimRepositoryFactory.create(
                    esimDaggerModuleParam);
            // resourceProvider is assigned inside the argument list, so the field is only valid
            // after this statement. Neither the resources nor the creator is cached, so each get()
            // builds both anew.
            this.iAPEntryPointDataCreatorProvider = IAPEntryPointDataCreator_Factory.create(
                    resourceProvider = ResourceProvider_Factory.create(provideApplicationContextProvider),
                    bindUpsellFeatureProvider);
            // Unscoped: each get() builds a new list repository over the shared database and
            // background dispatcher.
            this.mailListRepositoryProvider = MailListRepository_Factory.create(
                    provideRoomMailDatabaseProvider, provideApplicationContextProvider,
                    provideBackgroundDispatcherProvider);
            // ExternalUrlLauncher_Factory.create() takes no dependencies and is unscoped, so each
            // executor gets its own new URL launcher. The executor depends on the list repository
            // and the IAP creator assigned just above, so those must come first.
            this.mailListClickExecutorProvider = MailListClickExecutor_Factory.create(
                    provideVirtualFolderRepositoryProvider, provideFolderRepositoryProvider,
                    provideCustomTabsLauncherProvider, ExternalUrlLauncher_Factory.create(),
                    provideEsimRepositoryProvider, provideAccountManagerProvider,
                    iAPEntryPointDataCreatorProvider, providePreferencesProvider,
                    inboxAdsRepositoryProvider, mailListRepositoryProvider, ioDispatcherProvider);
            // Deletions go through the persistent enqueuer. The placeholder is resolved by this
            // point, so the handler can be used as soon as this method returns.
            this.mailsDeleteActionHandlerProvider = MailsDeleteActionHandler_Factory.create(
                    persistentCommandEnqueuerProvider, provideMailRepositoryProvider);
            // Unscoped: each get() builds a new handler over the shared draft repository provider.
            this.draftsDeletionActionHandlerProvider = DraftsDeletionActionHandler_Factory.create(
                    provideDraftRepoProvider);
        }

    /**
     * Assigns providers in dependency order. Each factory keeps the provider fields it is given at
     * the moment it is created, so any field read here must already hold a value, either from
     * earlier in this method or from before it runs. If one is still null, the factory keeps that
     * null and fails only when the binding is first requested, not at startup. The unchecked and
     * rawtypes warnings come from the raw Provider casts below.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize9(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // Unscoped, so each get() builds a new click executor. mailComposeStarterProvider must
      // already be set, or the executor receives null when it is first requested.
      this.draftListItemClickExecutorProvider = DraftListItemClickExecutor_Factory.create(mailComposeStarterProvider);
      // The drafts connector combines a deletion handler with the click executor from the previous
      // line. Swapping these two lines would pass a null executor provider.
      this.provideDraftsFolderConnectorProvider = MailListExtensionModule_ProvideDraftsFolderConnectorFactory.create(mailListExtensionModuleParam, draftsDeletionActionHandlerProvider, draftListItemClickExecutorProvider);
      // Unscoped deletion handler backed by the outbox repository provider, which must already be
      // assigned.
      this.outboxDeletionActionHandlerProvider = OutboxDeletionActionHandler_Factory.create(provideOutboxRepoProvider);
      // Unlike the drafts connector, the outbox connector receives only a deletion handler and no
      // click executor.
      this.provideOutboxFolderConnectorProvider = MailListExtensionModule_ProvideOutboxFolderConnectorFactory.create(mailListExtensionModuleParam, outboxDeletionActionHandlerProvider);
      // Builds the Integer-keyed MailListConnector map. It must come after both the drafts and
      // outbox connector providers above, because the map holds those provider references. Every
      // module argument is passed through, but the result used here is only the map provider. In
      // Dagger, two connectors bound under the same key fail at build time, not at runtime.
      this.mapOfIntegerAndMailListConnectorProvider = mapOfIntegerAndMailListConnectorBuilder(
          applicationModuleParam,
          networkModuleParam,
          appWidgetModuleParam,
          trackerModuleParam,
          developerModuleParam,
          cocosModuleParam,
          onboardingWizardCocosModuleParam,
          mailSearchModuleParam,
          composeDaggerModuleParam,
          draftSyncDaggerModuleParam,
          mailOperationQueueModuleParam,
          appMonModuleParam,
          trackAndTraceModuleParam,
          imageLoaderModuleParam,
          outboxSyncDaggerModuleParam,
          mailSyncDaggerModuleParam,
          mailListExtensionModuleParam,
          securityVerificationDaggerModuleParam,
          tracking2DaggerModuleParam,
          smadi2DaggerModuleParam,
          alertCenterDaggerModuleParam,
          esimDaggerModuleParam,
          authenticationDaggerModuleParam,
          helpAndFeedbackModuleParam,
          moduleParam,
          premiumAdapterModuleParam,
          uclDaggerModuleParam,
          uppNativeDaggerModuleParam,
          welcomeTourDaggerModuleParam,
          mediaCodeDaggerModuleParam,
          remoteConfigsDaggerModuleParam,
          inAppUpdateDaggerModuleParam,
          adDependencyProviderModuleParam,
          rebrandingDaggerModuleParam,
          userInfoDaggerModuleParam,
          modulesDaggerModuleParam,
          dispatcherComponentParam);
      // SingleCheck caches the first instance it creates but takes no lock, so concurrent first
      // calls can each build one. Only the DoubleCheck bindings in this method guarantee exactly
      // one instance per component. This line reads the connector map, so it has to stay after the
      // map is built.
      this.mailListActionProvider = SingleCheck.provider(MailListActionProvider_Factory.create(mailListClickExecutorProvider, mailsDeleteActionHandlerProvider, mapOfIntegerAndMailListConnectorProvider));
      // Unscoped: every request builds a new preferences helper from the application context.
      this.deleteNotUndoableSwipesPreferencesProvider = DeleteNotUndoableSwipesPreferences_Factory.create(provideApplicationContextProvider);
      // DoubleCheck creates the entry point manager lazily, under a lock, on the first get(). It
      // then returns that same instance for the life of this component.
      this.provideEntryPointManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideEntryPointManagerFactory.create(applicationModuleParam));
      this.inboxAdTrackerHelperProvider = InboxAdTrackerHelper_Factory.create(provideTrackerProvider);
      this.mailAppMonInboxAdMonitoringProvider = MailAppMonInboxAdMonitoring_Factory.create(mailAppMonProxyProvider);
      this.trackAndTraceInboxAdOrdersRepositoryProvider = TrackAndTraceInboxAdOrdersRepository_Factory.create(provideTrackAndTraceRepoProvider);
      // Binds the InboxAdOrdersRepository interface to the track-and-trace implementation through
      // the module method. The binding is cached, while the implementation provider on the
      // previous line is unscoped and is called only when the cache is empty.
      this.provideInboxAdOrdersRepositoryProvider = SingleCheck.provider(TrackAndTraceModule_ProvideInboxAdOrdersRepositoryFactory.create(trackAndTraceModuleParam, trackAndTraceInboxAdOrdersRepositoryProvider));
      // The monitoring provider and the inbox-ad orders repository provider are created just above
      // and must remain above this line. InboxAdMailListInserter_Factory.create() takes no
      // dependencies and has no caching wrapper, so each of its get() calls yields a new inserter.
      // The raw cast drops generic checking, so a wrong element type would only show up when the
      // value is used.
      this.inboxAdDbInserterProvider = SingleCheck.provider(InboxAdDbInserter_Factory.create(provideMailRepositoryProvider, provideFolderRepositoryProvider, provideRoomMailDatabaseProvider, InboxAdMailListInserter_Factory.create(), (dagger.internal.Provider) mailAppMonInboxAdMonitoringProvider, adsPreferencesProvider, provideInboxAdDaoProvider, smartCategoriesForInboxAdProvider, provideInboxAdOrdersRepositoryProvider));
      this.folderListPersisterProvider = FolderListPersister_Factory.create(provideFolderRepositoryProvider);
      // Five providers feed this repository, and it must precede the controller that reads it.
      // Each get() builds a new repository.
      this.folderManagementRepoProvider = FolderManagementRepo_Factory.create(provideFolderRepositoryProvider, provideMailCommunicatorProvider, providePreferencesProvider, persistentCommandEnqueuerProvider, provideFolderManagerProvider);
      // Has no dependencies, so caching it only saves repeated construction. It must be assigned
      // before the controller on the next lines captures it.
      this.folderToRestFolderResponseConverterProvider = SingleCheck.provider(FolderToRestFolderResponseConverter_Factory.create());
      // The controller is unscoped, but its converter is a SingleCheck binding. Controllers
      // created one after another therefore normally share one converter, while concurrent first
      // requests may not. The raw cast bypasses generic checking for the converter.
      this.restUiControllerProvider = RestUiController_Factory.create(provideMailApplicationProvider, folderListPersisterProvider, folderManagementRepoProvider, provideRoomMailDatabaseProvider, (dagger.internal.Provider) folderToRestFolderResponseConverterProvider, provideFolderManagerProvider);
      // Reads the folder, virtual folder and mail repository providers, which are all assigned
      // before this method runs.
      this.folderLastVisitDateUpdaterProvider = FolderLastVisitDateUpdater_Factory.create(provideFolderRepositoryProvider, provideVirtualFolderRepositoryProvider, provideMailRepositoryProvider);
      this.inAppRatingManagerProvider = InAppRatingManager_Factory.create(timeRetrieverProvider);
      // The PCL provider is created once per component from the application context.
      // provideApplicationContextProvider must therefore be assigned before this line, as it must
      // be for every context-based binding below.
      this.providePCLProvider = DoubleCheck.provider(ApplicationModule_ProvidePCLProviderFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.pCLActionsProvider = PCLActions_Factory.create(provideApplicationContextProvider);
      // Caches the executor around an unscoped PCLActions provider, so PCLActions is built only
      // when the cache is empty.
      this.mailPCLActionExecutorProvider = SingleCheck.provider(MailPCLActionExecutor_Factory.create(pCLActionsProvider));
      // This SharedPreferences is created once per component, so every wrapper built on the next
      // line reads and writes the same preferences object.
      this.provideOnboardingWizardConfigHandlerSharedPreferencesProvider = DoubleCheck.provider(OnboardingWizardCocosModule_ProvideOnboardingWizardConfigHandlerSharedPreferencesFactory.create(onboardingWizardCocosModuleParam, provideApplicationContextProvider));
      // Depends on the SharedPreferences provider above and must follow it. The validator two
      // lines down captures this wrapper, so the order of these three lines is fixed.
      this.onboardingWizardConfigSharedPrefWrapperProvider = SingleCheck.provider(OnboardingWizardConfigSharedPrefWrapper_Factory.create(provideOnboardingWizardConfigHandlerSharedPreferencesProvider, provideApplicationContextProvider));
      // The raw cast on the wrapper provider bypasses generic checking. This binding is unscoped,
      // so each request builds a new validator from the four providers.
      this.pCLDisplayFilterValidatorProvider = PCLDisplayFilterValidator_Factory.create(provideMailApplicationProvider, (dagger.internal.Provider) onboardingWizardConfigSharedPrefWrapperProvider, provideEsimRepositoryProvider, provideAccountManagerProvider);
    }

    /**
     * Precondition: every provider field read here as an argument must already be assigned when
     * this runs, because each factory stores the reference it receives. Reordering steps so a
     * field is assigned after it is used leaves the consumer holding null and fails on its first
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize10(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {

      // The assignment stores the validator provider in its field and keeps a typed local, so the
      // message provider below gets the same unscoped factory. Both paths build a fresh
      // IapPclValidator per get().
      IapPclValidator_Factory factory = 
          (IapPclValidator_Factory) (iapPclValidatorProvider = IapPclValidator_Factory.create(
          providePayMailManagerProvider,
          IapWrapper_Factory.create()));
      // Must stay after the validator step, since the local factory is only set there.
      mailPclMessageProvider =
          MailPclMessageProvider_Factory.create(
              providePCLProvider,
              mailPCLActionExecutorProvider,
              providePreferencesProvider,
              pCLDisplayFilterValidatorProvider,
              factory);
      actionModeMenuActionsProvider =
          ActionModeMenuActions_Factory.create(
              provideApplicationContextProvider,
              persistentCommandEnqueuerProvider,
              mailComposeStarterProvider,
              mailListActionProvider,
              provideMailRepositoryProvider,
              providePreferencesProvider);
      // SingleCheck caches the first command it builds. Under concurrent first access more than
      // one may be built, but callers then keep getting the cached one.
      loadMoreMailsCommandProvider =
          SingleCheck.provider(
              LoadMoreMailsCommand_Factory.create(
                  providePreferencesProvider,
                  provideFolderRepositoryProvider,
                  mailSyncerProvider));
      // One cached drawer manager per component (SingleCheck). It uses the background dispatcher,
      // not the named one used for the inbox-ad download below.
      navigationDrawerManagerProvider =
          SingleCheck.provider(
              NavigationDrawerManager_Factory.create(
                  providePreferencesProvider,
                  provideOneInboxRepositoryProvider,
                  provideSelectedStateRepositoryProvider,
                  provideBackgroundDispatcherProvider,
                  provideFolderManagerProvider));
      // The inner assignment publishes the device targeting provider to its field and hands the
      // same provider to the targeting factory. Both therefore share one cached
      // DeviceTargetingHelper instead of keeping two caches.
      aditionTargetingProvider =
          SingleCheck.provider(
              AditionTargetingProvider_Factory.create(
                  deviceTargetingHelperProvider =
                      SingleCheck.provider(
                          DeviceTargetingHelper_Factory.create(
                              provideApplicationContextProvider, connectivityManagerWrapperProvider)),
                  applicationHelperProvider));
      advertisementHelperProvider =
          SingleCheck.provider(
              AdvertisementHelperProvider_Factory.create(provideAdDependenciesProvider));
      // DoubleCheck guarantees a single instance even under concurrent first access. It depends on
      // the two ad helper providers assigned just above, so this step has to follow them.
      provideAdManagerBuilderExtensionInterfaceProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAdManagerBuilderExtensionInterfaceFactory.create(
                  applicationModuleParam,
                  aditionTargetingProvider,
                  advertisementHelperProvider));
      trustedDialogPromotionProvider =
              TrustedDialogPromotionProvider_Factory.create(provideRemoteConfigsRepositoryProvider);
      // Unscoped: each get() builds a new parser with its own tokenizer and quoter.
      addressParserProvider = AddressParser_Factory.create(Rfc822TokenizerWrapper_Factory.create(), AtomQuoter_Factory.create());
      folderNameExtractorProvider = FolderNameExtractor_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideFolderManagerProvider);
      // Cached once, so the ad-free state provider is read when the controller is first built, not
      // per get().
      adControllerProvider = SingleCheck.provider(AdController_Factory.create(provideAdFreeStateProvider));
      // The nested assignments set the downloader and use-case fields to the exact providers wired
      // into the API factory. Each is unscoped, so every get() of the API builds a new use case
      // with a new downloader. The remote configs provider is passed twice: once to the downloader
      // and once to the use case.
      provideEndlessIbaApiProvider = ApplicationModule_ProvideEndlessIbaApiFactory.create(applicationModuleParam, (endlessIbaUseCaseProvider = EndlessIbaUseCase_Factory.create(
              endlessIbaDownloaderProvider = EndlessIbaDownloader_Factory.create(provideAdDependenciesProvider, provideSmAdi2CommunicatorProvider, targetSectionProvider, inboxAdResponseConverterProvider, inboxAdsRepositoryProvider, inboxAdPositioningRepositoryProvider, provideMailRepositoryProvider, provideRemoteConfigsRepositoryProvider), provideNamedBackgroundDispatcherProvider, provideRemoteConfigsRepositoryProvider)));
      // Forwards every module and the dispatcher component unchanged. The argument order has to
      // match that builder's parameter list, because several parameters share no type that would
      // catch a swap.
      setOfAnaActionResolverProvider = setOfAnaActionResolverBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
      // DoubleCheck keeps one browser-channel handler per component. The custom tabs provider must
      // be assigned before this step.
      provideOpenInBrowserChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInBrowserChannelFactory.create(provideCustomTabsLauncherProvider, ExternalUrlLauncher_Factory.create()));
      // Each fallback handler gets its own unscoped launcher factory, so no launcher instance is
      // shared between the three channels through these providers.
      provideOpenInSystemHandlerProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOpenInSystemHandlerFactory.create(ExternalUrlLauncher_Factory.create()));
      provideHandleUpdateChannelProvider = DoubleCheck.provider(AnaModule_Companion_ProvideHandleUpdateChannelFactory.create(ExternalUrlLauncher_Factory.create()));
      // Has no dependencies, so its position here does not matter for ordering. DoubleCheck still
      // keeps the parser to a single instance.
      provideAnaUriParserProvider = DoubleCheck.provider(AnaModule_Companion_ProvideAnaUriParserFactory.create());
      accessTokenProviderFactoryProvider = AccessTokenProviderFactory_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider);
      // The inner assignment publishes the OTT client provider, wrapped in DoubleCheck, to its
      // field. The token provider and any other reader of that field therefore share one client
      // built from the common OkHttpClient provider. The OkHttpClient provider must be assigned
      // before this step.
      provideOneTimeTokenProvider = DoubleCheck.provider(AnaModule_Companion_ProvideOneTimeTokenProviderFactory.create(
              provideOttHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOttHttpClientFactory.create(networkModuleParam, provideOkHttpClientProvider))));
      // Must come last among these steps because it reads both the access token factory and the
      // one-time token provider assigned just above. Unscoped: each get() builds a new login URL
      // provider, while the token provider stays shared.
      sharedLoginUrlProviderImplProvider = SharedLoginUrlProviderImpl_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider, accessTokenProviderFactoryProvider, provideOneTimeTokenProvider);
    }

    /**
     * Builds one slice of the provider graph. It reads fields set before it runs, such as the Room
     * database, preferences and PayMail manager providers. The statement order inside is a
     * dependency order: each right-hand side may only name fields already assigned here or
     * earlier. Only a few of the module parameters are read in this slice, but all are passed so
     * every slice shares one signature.
     */
    private void initialize11(
        final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam,
        final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam,
        final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam,
        final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // DoubleCheck memoizes under a lock, so every get() on this component returns the same
      // instance, even from concurrent threads. It must be assigned before the resolver below
      // captures it.
      this.provideAnaSharedLoginUrlProvider =
          DoubleCheck.provider(
              AnaBindModule_Companion_ProvideAnaSharedLoginUrlProviderFactory.create(
                  this.sharedLoginUrlProviderImplProvider));
      // Left unscoped, so each get() builds a new guard. It is assigned here because the resolver
      // factory captures it on the next statement.
      this.anaActivityNameGuardProvider =
          AnaActivityNameGuard_Factory.create(this.provideApplicationContextProvider);
      // This needs the shared login URL provider and the activity name guard, both set just above.
      // It must itself be assigned before the mail list adapter delegate below, which takes it as
      // its last dependency.
      this.provideAnaGeneralResolverProvider =
          DoubleCheck.provider(
              AnaModule_Companion_ProvideAnaGeneralResolverFactory.create(
                  setOfAnaActionResolverProvider,
                  provideOpenInBrowserChannelProvider,
                  provideOpenInSystemHandlerProvider,
                  provideHandleUpdateChannelProvider,
                  provideAnaUriParserProvider,
                  provideAnaSharedLoginUrlProvider,
                  anaActivityNameGuardProvider));
      // This field was created earlier as an empty DelegateFactory and already handed to other
      // factories, which breaks a dependency cycle. It gets its real factory here. A
      // DelegateFactory accepts a delegate once: a second setDelegate throws
      // IllegalStateException, and a get() before this line throws too. Any dependency listed here
      // must already be assigned, or its current value is captured.
      DelegateFactory.setDelegate(
          this.provideMailListModuleAdapterProvider,
          ApplicationModule_ProvideMailListModuleAdapterFactory.create(
              applicationModuleParam,
              this.provideRoomMailDatabaseProvider,
              this.provideInboxAdRoomDatabaseProvider,
              this.inboxAdsRepositoryProvider,
              this.provideDraftRepoProvider,
              this.provideOutboxRepoProvider,
              this.provideFolderRepositoryProvider,
              this.oneInboxMailListRepoProvider,
              this.mailModuleTrackerProvider,
              this.provideFolderManagerProvider,
              this.mailRefresherProvider,
              this.providePreferencesProvider,
              this.mailListActionProvider,
              this.deleteNotUndoableSwipesPreferencesProvider,
              this.mailComposeStarterProvider,
              this.connectivityManagerWrapperProvider,
              this.provideApplicationContextProvider,
              this.adsPreferencesProvider,
              this.provideFeatureManagerProvider,
              IapWrapper_Factory.create(),
              this.provideEntryPointManagerProvider,
              this.provideCrashManagerProvider,
              this.inboxAdTrackerHelperProvider,
              this.persistentCommandEnqueuerProvider,
              this.providePayMailManagerProvider,
              this.googlePersonalizedAdsStatusProvider,
              this.inboxAdDbInserterProvider,
              this.restUiControllerProvider,
              this.folderLastVisitDateUpdaterProvider,
              this.inAppRatingManagerProvider,
              this.mailPclMessageProvider,
              this.actionModeMenuActionsProvider,
              this.loadMoreMailsCommandProvider,
              this.navigationDrawerManagerProvider,
              this.provideVirtualFolderRepositoryProvider,
              this.provideAdManagerBuilderExtensionInterfaceProvider,
              this.trustedDialogPromotionProvider,
              this.smartInboxPermissionStoreProvider,
              this.addressParserProvider,
              this.folderNameExtractorProvider,
              this.iAPEntryPointDataCreatorProvider,
              this.provideSelectedStateRepositoryProvider,
              this.adControllerProvider,
              this.consentStatusProvider,
              this.adPlacementManagerProvider,
              this.provideEndlessIbaApiProvider,
              this.advertisementHelperProvider,
              this.provideAnaGeneralResolverProvider,
              AnaDispatcher_Factory.create()));
      // Wraps the extension interface provider. Both fields yield one instance each for the
      // component's lifetime.
      this.provideAdManagerBuilderExtensionProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAdManagerBuilderExtensionFactory.create(
                  applicationModuleParam, provideAdManagerBuilderExtensionInterfaceProvider));
      // SingleCheck memoizes without a lock. Concurrent first calls may build more than one
      // executor, but later calls reuse one. This is fine only for a type that tolerates a
      // duplicate. It must be set before the attachment repository below captures it.
      this.mailViewAttachmentNetworkExecutorProvider =
          SingleCheck.provider(
              MailViewAttachmentNetworkExecutor_Factory.create(
                  provideMailCommunicatorProvider,
                  provideMailProviderClientProvider,
                  providePreferencesProvider));
      // Depends on the attachment executor set just above and on the background dispatcher
      // assigned earlier.
      this.provideAttachmentRepositoryProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideAttachmentRepositoryFactory.create(
                  applicationModuleParam,
                  provideApplicationContextProvider,
                  provideRoomMailDatabaseProvider,
                  provideMailCommunicatorProvider,
                  providePreferencesProvider,
                  mailViewAttachmentNetworkExecutorProvider,
                  provideBackgroundDispatcherProvider));
      // Assigned before the news account filter below, which captures this field.
      this.provideApplicationProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
      this.provideNotificationManagerProvider =
          DoubleCheck.provider(
              MailDrop_Module_ProvideNotificationManagerFactory.create(
                  provideApplicationContextProvider));
      // Assigned before the MailDrop eligibility repo, which captures it.
      this.providePayMailAdapterProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvidePayMailAdapterFactory.create(
                  applicationModuleParam, providePayMailManagerProvider));
      // The storage adapter on the next statement captures this instance, so it is built first.
      this.trinityStorageAdapterProvider =
          DoubleCheck.provider(TrinityStorageAdapter_Factory.create(providePreferencesProvider));
      this.provideStorageAdapterProvider =
          DoubleCheck.provider(
              ApplicationModule_ProvideStorageAdapterFactory.create(
                  applicationModuleParam, trinityStorageAdapterProvider));
      // The raw cast drops the type argument. The compiler no longer checks this provider against
      // the factory's parameter type, so a mismatch would only surface at runtime.
      this.mailDropEligibilityRepoImplProvider =
          DoubleCheck.provider(
              MailDropEligibilityRepoImpl_Factory.create(
                  (dagger.internal.Provider) mailDropFeatureConfigDataStoreProvider,
                  providePayMailAdapterProvider,
                  provideStorageAdapterProvider));
      // Unscoped: each get() calls the module method again. Whether that returns the same store
      // depends on the module, not on this wiring.
      this.provideRebrandingDataStoreProvider =
          RebrandingDaggerModule_ProvideRebrandingDataStoreFactory.create(
              rebrandingDaggerModuleParam, provideApplicationContextProvider);
      // Unscoped, so each get() builds a new config data store. BuildInfoProvider takes no
      // dependencies and gets an inline factory.
      this.rebrandingFeatureConfigDataStoreProvider =
          RebrandingFeatureConfigDataStore_Factory.create(
              provideApplicationContextProvider,
              provideRebrandingDataStoreProvider,
              provideRemoteConfigsRepositoryProvider,
              BuildInfoProvider_Factory.create());
      // Also unscoped. Every get() walks the whole chain above again, down to the module's data
      // store method.
      this.provideRebrandingFeatureConfigProvider =
          RebrandingDaggerModule_ProvideRebrandingFeatureConfigFactory.create(
              rebrandingDaggerModuleParam, rebrandingFeatureConfigDataStoreProvider);
      // Assigned before the debug overrides store, which captures it. DoubleCheck keeps a single
      // data store per component.
      this.provideInAppUpdateDebugOverridesDataStoreProvider =
          DoubleCheck.provider(
              InAppUpdateDaggerModule_ProvideInAppUpdateDebugOverridesDataStoreFactory.create(
                  inAppUpdateDaggerModuleParam, provideApplicationContextProvider));
      this.inAppUpdateDebugOverridesStoreProvider =
          DoubleCheck.provider(
              InAppUpdateDebugOverridesStore_Factory.create(
                  provideInAppUpdateDebugOverridesDataStoreProvider));
      // ConfigHandler must be set before the modules-by-type factory captures it. SingleCheck may
      // build it twice on a racing first access.
      this.configHandlerProvider =
          SingleCheck.provider(
              ConfigHandler_Factory.create(provideApplicationContextProvider, providePreferencesProvider));
      // Unscoped, so every get() recomputes the modules map from the module. The modules manager
      // below is the memoized holder, so the map is read once per manager instance.
      this.provideModulesByTypeProvider =
          ModulesDaggerModule_ProvideModulesByTypeFactory.create(
              modulesDaggerModuleParam,
              provideApplicationContextProvider,
              configHandlerProvider,
              mailSentryInitializerProvider);
      // DoubleCheck ensures one ModulesManager, so the unscoped map above is only consulted when
      // it is first created.
      this.modulesManagerProvider =
          DoubleCheck.provider(ModulesManager_Factory.create(provideModulesByTypeProvider));
      // Captures the application provider set further up, so that statement must stay before this
      // one.
      this.newsAccountFilterProvider =
          SingleCheck.provider(
              NewsAccountFilter_Factory.create(
                  provideApplicationProvider, providePreferencesProvider, providePayMailManagerProvider));
      // The filter above must be assigned first. Both are memoized without a lock.
      this.newsPushAccountManagerProvider =
          SingleCheck.provider(NewsPushAccountManager_Factory.create(newsAccountFilterProvider));
      // Wraps the shared OkHttp client provider, which must already be assigned. One instance is
      // kept for the component.
      this.provideNonRedirectOkHttpClientProvider =
          DoubleCheck.provider(
              NetworkModule_ProvideNonRedirectOkHttpClientFactory.create(
                  networkModuleParam, provideOkHttpClientProvider));
      // Unscoped and has only the module as input, so each get() calls the module method again.
      this.provideIdentityRepoProvider =
          ComposeDaggerModule_ProvideIdentityRepoFactory.create(composeDaggerModuleParam);
    }

    /**
     * Assignment order in this method is part of its correctness. Each create call copies the
     * current field values, so a field read before it is assigned would be passed as null and fail
     * only when first used. Fields read here but not assigned here, such as
     * providePreferencesProvider, featuresConfigBlockProvider and swipe2UpsellConfigBlockProvider,
     * must be set before this method runs. DoubleCheck keeps one instance per component and locks
     * so concurrent first calls still share it. SingleCheck also caches, but two threads racing on
     * the first get may each run the factory. A bare factory builds a new object on every get.
     */
    private void initialize12(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam,
        final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
        final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // The inner assignment runs first, so pushManagerProvider is set before it is passed in.
      // PushManager itself is unscoped: the cached helper keeps the one it got, and any other
      // reader of pushManagerProvider gets a new PushManager on each get.
      this.userActionServiceHelperProvider = SingleCheck.provider(UserActionServiceHelper_Factory.create(pushManagerProvider = PushManager_Factory.create(providePreferencesProvider), providePreferencesProvider));

      // Unscoped, so every get calls the module method again.
      this.provideSecurityPushSubscriberProvider = SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.create(securityVerificationDaggerModuleParam);

      // Must be assigned before notificationChannelManagerProvider, which reads it on the next
      // step.
      this.provideSecurityNotificationManagerProvider = SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.create(securityVerificationDaggerModuleParam);

      // Cached with SingleCheck, so a concurrent first access may build more than one manager, but
      // only one is kept.
      this.notificationChannelManagerProvider = SingleCheck.provider(NotificationChannelManager_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideSecurityNotificationManagerProvider));

      // Must precede the mobile context listener, which takes this provider as its last argument.
      this.provideOnBoardingFlavourDataStoreApiProvider = WelcomeTourDaggerModule_ProvideOnBoardingFlavourDataStoreApiFactory.create(welcomeTourDaggerModuleParam);

      // One listener per component, even when first requested from several threads. It captures
      // the preferences, pay mail, one-inbox and onboarding providers as they stand here.
      this.provideMobileContextListenerProvider = DoubleCheck.provider(NetworkModule_ProvideMobileContextListenerFactory.create(networkModuleParam, providePreferencesProvider, providePayMailManagerProvider, provideOneInboxRepositoryProvider, provideOnBoardingFlavourDataStoreApiProvider));

      // Assigned before logoutEventManagerProvider, which reads it on the next step.
      this.enterPasswordNotificationManagerProvider = SingleCheck.provider(EnterPasswordNotificationManager_Factory.create(provideApplicationContextProvider, provideTrackerProvider, provideAndroid15ActivityOptionsProvider));

      // Unscoped, so each get builds a new LogoutEventManager. All of them share the one cached
      // EnterPasswordNotificationManager.
      this.logoutEventManagerProvider = LogoutEventManager_Factory.create(provideTrackerProvider, providePreferencesProvider, mailAppMonProxyProvider, enterPasswordNotificationManagerProvider);

      // Must be assigned before tracking2AdapterProvider, which takes it as its first argument.
      this.tracking2ConfigurationProvider = Tracking2ConfigurationProvider_Factory.create(tracking2DataStoreManagerProvider);

      // Also read by tracking2AdapterProvider, so it has to be set first. It is unscoped, so each
      // get runs the module method again.
      this.provideAccountAvatarRepositoryProvider = ApplicationModule_ProvideAccountAvatarRepositoryFactory.create(applicationModuleParam, provideApplicationContextProvider);

      // Eleven providers are captured here. Every one of them, including those assigned in earlier
      // steps, must be non-null at this point. The adapter itself is built once per component.
      this.tracking2AdapterProvider = DoubleCheck.provider(Tracking2Adapter_Factory.create(tracking2ConfigurationProvider, provideMailCommunicatorProvider, providePreferencesProvider, provideApplicationProvider, connectivityManagerWrapperProvider, provideEsimRepositoryProvider, provideBackgroundDispatcherProvider, provideCrashManagerProvider, provideAccountAvatarRepositoryProvider, provideOneInboxRepositoryProvider, provideRemoteConfigsRepositoryProvider));

      // Only the application context is needed. SingleCheck may build it more than once under a
      // race, but only one is kept.
      this.appLanguageProvider = SingleCheck.provider(AppLanguageProvider_Factory.create(provideApplicationContextProvider));

      // Built once per component. It captures the background dispatcher, account manager and
      // remote configs providers as assigned before this line.
      this.provideMetaBidderTokenProvider = DoubleCheck.provider(ApplicationModule_ProvideMetaBidderTokenProviderFactory.create(applicationModuleParam, provideApplicationContextProvider, provideBackgroundDispatcherProvider, provideAccountManagerProvider, provideRemoteConfigsRepositoryProvider));

      // The module method runs at most once per component.
      this.provideID5Provider = DoubleCheck.provider(AdDependencyProviderModule_ProvideID5ProviderFactory.create(adDependencyProviderModuleParam));

      // Receives ioDispatcherProvider typed as CoroutineContext, not the CoroutineDispatcher field
      // used elsewhere.
      this.mailAdvertisementStatusCallbackProvider = DoubleCheck.provider(MailAdvertisementStatusCallback_Factory.create(providePayMailManagerProvider, ioDispatcherProvider));

      // Shares providePayMailManagerProvider with the advertisement callback above. Each is held
      // as its own single instance.
      this.setPaidStatusListenerProvider = DoubleCheck.provider(SetPaidStatusListener_Factory.create(providePayMailManagerProvider));

      // cocosBucketProvider and providePreferencesProvider must be assigned before this line. The
      // result is cached once per component.
      this.provideConfixRequestParametersProvider = DoubleCheck.provider(RemoteConfigsDaggerModule_ProvideConfixRequestParametersProviderFactory.create(remoteConfigsDaggerModuleParam, cocosBucketProvider, providePreferencesProvider));

      // The inner assignment stores the unscoped implementation factory first, then the module
      // binding wraps it in DoubleCheck. Injecting PremiumFeatureToggleAdapter yields one shared
      // instance, while reading premiumFeatureToggleAdapterImplProvider directly yields a new one
      // on each get.
      this.providePremiumFeatureToggleAdapterBindingProvider = DoubleCheck.provider(PremiumAdapterModule_ProvidePremiumFeatureToggleAdapterBindingFactory.create(premiumAdapterModuleParam, premiumFeatureToggleAdapterImplProvider = PremiumFeatureToggleAdapterImpl_Factory.create(provideRemoteConfigsRepositoryProvider, providePreferencesProvider)));

      // Needs both the context provider and the MailApplication provider, held once per component.
      this.pinLockManagerProvider = DoubleCheck.provider(PinLockManager_Factory.create(provideApplicationContextProvider, provideMailApplicationProvider));

      // featuresConfigBlockProvider is only read here, so its value from an earlier step is what
      // this block keeps.
      this.provideFeatureConfigBlockProvider = CocosModule_ProvideFeatureConfigBlockFactory.create(cocosModuleParam, featuresConfigBlockProvider);

      // Same rule as above for swipe2UpsellConfigBlockProvider.
      this.provideSwipe2UpsellConfigBlockProvider = CocosModule_ProvideSwipe2UpsellConfigBlockFactory.create(cocosModuleParam, swipe2UpsellConfigBlockProvider);

      // hotlineAccessConfigBlockProvider is assigned inline before being passed. Both it and the
      // resulting ConfigBlock are unscoped, so every get builds a new block from
      // provideHelpAndFeedbackConfigProvider.
      this.provideHotlineAccessConfigBlockProvider = CocosModule_ProvideHotlineAccessConfigBlockFactory.create(cocosModuleParam, hotlineAccessConfigBlockProvider = HotlineAccessConfigBlock_Factory.create(provideHelpAndFeedbackConfigProvider));
    }

        /**
         * Assigns a group of providers. Java passes the value a field holds at the moment of the
         * call, so every provider field read here but assigned elsewhere must already be set
         * before this runs; a later assignment is not seen by factories created here. Inside this
         * method, each field must be assigned before the statement that reads it. Every module is
         * taken so that all of them can be handed on to the config block set builder.
         */
        private void initialize13(
                final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam,
                final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam,
                final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam,
                final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam,
                final DraftSyncDaggerModule draftSyncDaggerModuleParam,
                final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam,
                final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam,
                final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                final MailSyncDaggerModule mailSyncDaggerModuleParam,
                final MailListExtensionModule mailListExtensionModuleParam,
                final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                final Tracking2DaggerModule tracking2DaggerModuleParam,
                final Smadi2DaggerModule smadi2DaggerModuleParam,
                final AlertCenterDaggerModule alertCenterDaggerModuleParam,
                final EsimDaggerModule esimDaggerModuleParam,
                final AuthenticationDaggerModule authenticationDaggerModuleParam,
                final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam,
                final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
                final UppNativeDaggerModule uppNativeDaggerModuleParam,
                final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                final AdDependencyProviderModule adDependencyProviderModuleParam,
                final RebrandingDaggerModule rebrandingDaggerModuleParam,
                final UserInfoDaggerModule userInfoDaggerModuleParam,
                final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
            // The block provider is stored in its own field inside the argument list and also
            // passed to the module's binding. It stays unscoped, so each get() on the module
            // binding builds a new MailDropConfigBlock. The raw cast lets the data store provider
            // match the parameter type the factory declares.
            this.provideMailDropConfigBlockProvider = CocosModule_ProvideMailDropConfigBlockFactory.create(
                    cocosModuleParam, (this.mailDropConfigBlockProvider = MailDropConfigBlock_Factory.create(
                            (dagger.internal.Provider) mailDropFeatureConfigDataStoreProvider, this.provideIoScopeProvider)));
            // Assigned before the config block set below is built, so any read of these two fields
            // by the set builder sees them already set.
            this.provideMailCategoryNotificationConfigBlockProvider = CocosModule_ProvideMailCategoryNotificationConfigBlockFactory
                    .create(cocosModuleParam, (this.mailCategoryNotificationConfigBlockProvider = MailCategoryNotificationConfigBlock_Factory
                            .create(bindMailCategoryNotificationConfigProvider)));
            // The handler is cached and receives the set of config blocks plus the shared
            // preferences provider. It has to be assigned before the command provider below, which
            // reads this field.
            this.cocosConfigHandlerProvider = SingleCheck.provider(
                    CocosConfigHandler_Factory.create(
                            (this.setOfConfigBlockOfConfigDocumentProvider = setOfConfigBlockOfConfigDocumentBuilder(
                                    applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam,
                                    developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam,
                                    mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam,
                                    mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam,
                                    imageLoaderModuleParam, outboxSyncDaggerModuleParam,
                                    mailSyncDaggerModuleParam, mailListExtensionModuleParam,
                                    securityVerificationDaggerModuleParam, tracking2DaggerModuleParam,
                                    smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam,
                                    authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam,
                                    premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam,
                                    welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam,
                                    remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam,
                                    adDependencyProviderModuleParam, rebrandingDaggerModuleParam,
                                    userInfoDaggerModuleParam, modulesDaggerModuleParam,
                                    dispatcherComponentParam)),
                            provideConfigHandlerSharedPreferencesProvider));

            // The onboarding wizard block is cached with SingleCheck. The module binding around it
            // is unscoped, so each get() re-runs the module method, but it normally receives the
            // same cached block. That sharing is not strict: SingleCheck can build a second block
            // if two threads reach the first get() at the same moment. The handler built on top of
            // it is cached as well.
            this.cocosOnboardingWizardConfigHandlerProvider = SingleCheck.provider(
                    CocosOnboardingWizardConfigHandler_Factory
                            .create(
                                    (this.provideOnBoardingUIConfigBlockProvider = OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory
                                            .create(onboardingWizardCocosModuleParam,
                                                    (this.onBoardingWizardConfigBlockProvider =
                                                            SingleCheck.provider(OnBoardingWizardConfigBlock_Factory
                                                                    .create(onboardingWizardConfigSharedPrefWrapperProvider)))))));

            // Must be assigned before the command provider below, which captures this field's
            // current value.
            this.enqueuerProvider4 = SingleCheck.provider(
                    NewsPushSubscriptionUpdateWorker_Enqueuer_Factory
                            .create(provideApplicationContextProvider));
            // Captures the config handlers, the pay mail manager, the preferences and the worker
            // enqueuer at this point. Every field passed here must already hold its provider. The
            // raw cast on the enqueuer bridges the factory's declared parameter type.
            this.cocosCommandProvider = SingleCheck.provider(
                    CocosCommandProvider_Factory.create(provideApplicationContextProvider, cocosConfigHandlerProvider,
                            cocosOnboardingWizardConfigHandlerProvider, providePayMailManagerProvider,
                            providePreferencesProvider, versionCodeProvider,
                            cocosBucketProvider, mailAppMonProxyProvider, provideOkHttpClientProvider,
                            (dagger.internal.Provider) this.enqueuerProvider4));
            // The stub is held once per component with DoubleCheck. The JSON authority config
            // factory it depends on is unscoped, so only the first get() creates one.
            this.authorityConfigServiceStubImplProvider = DoubleCheck.provider(
                    AuthorityConfigServiceStubImpl_Factory.create(
                            (this.jsonAuthorityConfigFactoryFactoryProvider = JsonAuthorityConfigFactoryFactory_Factory
                                    .create(provideApplicationContextProvider)),
                            providePreferencesProvider));
            // Must be assigned before the permission play-out helper below, which takes this
            // field.
            this.timeTrackerProvider = DoubleCheck.provider(TimeTracker_Factory.create(timeRetrieverProvider));
            // IapWrapper takes no dependencies, so its factory is created without arguments. The
            // helper provider itself is unscoped.
            this.permissionPlayoutTrackFreeHelperProvider = PermissionPlayoutTrackFreeHelper_Factory.create(
                    IapWrapper_Factory.create(), playStoreAvailabilityHelperProvider,
                    bindUpsellFeatureProvider);
            // Combines the pay mail adapter, build info and the account manager. BuildInfoProvider
            // takes no dependencies. This provider must exist before the play-out helper below
            // reads it.
            this.permissionPlayOutFixedConfigProvider = PermissionPlayOutFixedConfigProvider_Factory.create(
                    providePayMailAdapterProvider,
                    BuildInfoProvider_Factory.create(),
                    provideAccountManagerProvider);
            // The play-out helper depends on both the track-free helper and the fixed config
            // provider created just above, so those two statements must stay before this one. It
            // is unscoped, and each get() builds a new helper. The raw cast lets the fixed config
            // provider match the factory's parameter type.
            this.permissionPlayOutHelperProvider = PermissionPlayOutHelper_Factory.create(
                    provideApplicationContextProvider, provideMailCommunicatorProvider, mailAppMonProxyProvider,
                    timeRetrieverProvider, timeTrackerProvider, permissionPlayoutTrackFreeHelperProvider,
                    consentStatusProvider, trackingModulePluginProvider, providePreferencesProvider,
                    provideRemoteConfigsRepositoryProvider, (dagger.internal.Provider) permissionPlayOutFixedConfigProvider);
            // The app update manager provider is stored and passed in the same expression. Neither
            // it nor the update helper is cached, so each helper instance gets its own manager
            // from the module.
            this.inAppUpdateHelperProvider = InAppUpdateHelper_Factory.create((this.provideAppUpdateManagerProvider = ApplicationModule_ProvideAppUpdateManagerFactory
                            .create(applicationModuleParam, provideApplicationContextProvider)),
                    provideBackgroundDispatcherProvider, versionCodeProvider, inAppUpdateDebugOverridesStoreProvider,
                    applicationHelperProvider);
            // Needs both the play-out helper and the in-app update helper, so it has to follow
            // their assignments. The raw cast adapts the update helper provider to the factory's
            // declared type.
            this.provideAlertCenterModuleAdapterProvider = ApplicationModule_ProvideAlertCenterModuleAdapterFactory
                    .create(applicationModuleParam, permissionPlayOutHelperProvider,
                            (dagger.internal.Provider) inAppUpdateHelperProvider);
            this.inAppPurchaseTrackingHelperProvider = InAppPurchaseTrackingHelper_Factory.create(
                    providePreferencesProvider, providePayMailManagerProvider);
            // The adapter binding is a DoubleCheck singleton, so the implementation factory stored
            // alongside it is asked only once through this path. Other users of the implementation
            // field would get new instances, because that field is not scoped.
            this.providePremiumTrackerAdapterBindingProvider = DoubleCheck.provider(
                    PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory.create(
                            premiumAdapterModuleParam, (this.premiumTrackerAdapterImplProvider = PremiumTrackerAdapterImpl_Factory.create(provideTrackerProvider, provideAccountManagerProvider))));
            // The DataStore provider is wrapped in DoubleCheck because DataStore permits only one
            // active instance per file within a process. The debug flag manager is also kept to
            // one instance, so it keeps reading the same store.
            this.provideInteractiveEmailDebugFeatureFlagManagerProvider = DoubleCheck
                    .provider(InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory
                            .create(this.provideInteractiveEmailDataStoreProvider = DoubleCheck
                                    .provider(InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory
                                            .create(provideApplicationContextProvider))));
        }

    /**
     * Assigns the account, widget, search-suggestion and activity-delegate providers. Every field
     * read here is assigned in initialize..initialize13; the fields assigned here are read by
     * initialize15 and later (account remover, config updater, delegates, search suggestions).
     */
    private void initialize14(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module scopeModuleParam, final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      this.accountRemoverProvider = DoubleCheck.provider(AccountRemover_Factory.create(provideBackgroundDispatcherProvider));
      // The OTT provider uses the client that does not follow redirects.
      this.accountOttProvider = DoubleCheck.provider(AccountOttProvider_Factory.create(provideApplicationContextProvider, provideNonRedirectOkHttpClientProvider, provideBackgroundDispatcherProvider));
      this.accountPacExposerProvider = DoubleCheck.provider(AccountPacExposer_Factory.create(provideMailCommunicatorProvider, provideBackgroundDispatcherProvider));
      this.accountDeletionRequestProvider = DoubleCheck.provider(AccountDeletionRequestProvider_Factory.create(accountOttProvider, accountPacExposerProvider, providePreferencesProvider, provideBackgroundDispatcherProvider, AccountDeletionUriBuilder_Factory.create()));
      this.accountDeletionOttJumpResultProvider = DoubleCheck.provider(AccountDeletionOttJumpResultProvider_Factory.create(accountDeletionRequestProvider, OttJumpUrlProvider_Factory.create(accountOttProvider, provideBackgroundDispatcherProvider)));
      this.accountPermissionUriBuilderProvider = DoubleCheck.provider(AccountPermissionUriBuilder_Factory.create(provideApplicationContextProvider));
      this.accountPermissionRequestProvider = DoubleCheck.provider(AccountPermissionRequestProvider_Factory.create(accountOttProvider, providePreferencesProvider, provideBackgroundDispatcherProvider, accountPermissionUriBuilderProvider));
      this.accountPermissionOttJumpResultProvider = DoubleCheck.provider(AccountPermissionOttJumpResultProvider_Factory.create(accountPermissionRequestProvider, OttJumpUrlProvider_Factory.create(accountOttProvider, provideBackgroundDispatcherProvider), provideCrashManagerProvider));
      // The module binding is unscoped: each get() asks the alert center component again.
      this.provideAlertCenterRepositoryProvider = AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.create(alertCenterDaggerModuleParam);
      this.accountSettingsViewModelFactoryProvider = DoubleCheck.provider(AccountSettingsViewModelFactory_Factory.create(accountRemoverProvider, provideTrackerProvider, providePayMailManagerProvider, IapWrapper_Factory.create(), provideEntryPointManagerProvider, provideFeatureManagerProvider, provideIdentityRepoProvider, provideCrashManagerProvider, accountDeletionOttJumpResultProvider, accountPermissionOttJumpResultProvider, provideAlertCenterRepositoryProvider, bindMailCategoryNotificationConfigProvider, provideAnaGeneralResolverProvider, iAPEntryPointDataCreatorProvider, oneInboxSupportProvider, bindUpsellFeatureProvider, provideRemoteConfigsRepositoryProvider));
      this.bodyFileHelperProvider = DoubleCheck.provider(BodyFileHelper_Factory.create());
      this.encryptedMailDeciderProvider = DoubleCheck.provider(EncryptedMailDecider_Factory.create(bodyFileHelperProvider));
      this.isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider = DoubleCheck.provider(IsInteractiveEmailEnabledForTrustedPartnerUseCaseImpl_Factory.create(provideInteractiveEmailDebugFeatureFlagManagerProvider, provideRemoteConfigsRepositoryProvider));
      // Must precede the activity delegate below, which takes both.
      this.deviceInfoHelperProvider = DoubleCheck.provider(DeviceInfoHelper_Factory.create(provideApplicationContextProvider));
      this.appUpdateRepositoryProvider = DoubleCheck.provider(AppUpdateRepository_Factory.create(provideAppUpdateManagerProvider, provideBackgroundDispatcherProvider, provideTrackerProvider));
      this.configUpdaterProvider = DoubleCheck.provider(ConfigUpdater_Factory.create(cocosCommandProvider, timeRetrieverProvider, configHandlerProvider, provideBackgroundDispatcherProvider));
      this.provideAccountAwareActivityDelegateProvider = DoubleCheck.provider(ApplicationModule_ProvideAccountAwareActivityDelegateFactory.create(applicationModuleParam, provideCrashManagerProvider, deviceInfoHelperProvider, appUpdateRepositoryProvider, userActionServiceHelperProvider, provideLauncherBadgeProvider, configUpdaterProvider, provideRemoteConfigsRepositoryProvider, provideAppUpdateManagerProvider));
      this.provideEventBusDelegateProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusDelegateFactory.create(applicationModuleParam, logoutEventManagerProvider, providePreferencesProvider));
      this.provideMailTimeFormatterProvider = DoubleCheck.provider(ApplicationModule_ProvideMailTimeFormatterFactory.create(applicationModuleParam, provideApplicationContextProvider));
      this.provideAppWidgetUpdaterProvider = DoubleCheck.provider(AppWidgetModule_ProvideAppWidgetUpdaterFactory.create(appWidgetModuleParam));
      this.provideComapctAppWidgetUpdaterProvider = DoubleCheck.provider(AppWidgetModule_ProvideComapctAppWidgetUpdaterFactory.create(appWidgetModuleParam));
      // One suggestions database per component; the DAO and the repository sit on it in turn.
      this.provideMailSearchSuggestionsDatabaseProvider = DoubleCheck.provider(MailSearchModule_ProvideSearchSuggestionsDatabase$mail_gmxReleaseFactory.create(mailSearchModuleParam, provideApplicationContextProvider));
      this.provideMailSearchSuggestionsDaoProvider = DoubleCheck.provider(MailSearchModule_ProvideOperationStoreDao$mail_gmxReleaseFactory.create(mailSearchModuleParam, provideMailSearchSuggestionsDatabaseProvider));
      this.provideMailSearchSuggestionsRepositoryProvider = DoubleCheck.provider(MailSearchModule_ProvideSearchSuggestionsRepository$mail_gmxReleaseFactory.create(mailSearchModuleParam, provideMailSearchSuggestionsDaoProvider));
    }

    /**
     * Assigns one batch of the component's providers. Each factory gets the current value of the
     * provider fields it names, so every field it reads must already be assigned when its line
     * runs. A field that is still null is passed as null and is not picked up by a later
     * assignment. Of the module parameters, only the application, developer and user-info modules
     * are read in this batch.
     */
    private void initialize15(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam,
        final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam,
        final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam,
        final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam,
        final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam,
        final ScopeComponent.Module scopeModuleParam, final PremiumAdapterModule premiumAdapterModuleParam,
        final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam,
        final DispatcherComponent dispatcherComponentParam) {
      // SingleCheck caches the first instance it creates but does not lock. Two threads calling
      // get() at the same time may each build one, and the cache keeps only one of them. Use
      // DoubleCheck where exactly one instance must exist.
      this.draftItemConverterProvider = SingleCheck.provider(DraftItemConverter_Factory.create());
      // timeRetrieverProvider is not assigned in this method, so it must be set before this method
      // runs. The same holds for the loaded-ad holder and both ad loaders below.
      this.outboxItemConverterProvider = SingleCheck.provider(OutboxItemConverter_Factory.create(timeRetrieverProvider));
      this.googleMobileAdsClientProvider = SingleCheck.provider(GoogleMobileAdsClient_Factory.create());
      // Relies on googleMobileAdsClientProvider from the line above. The context, ad-dependency
      // and background-dispatcher providers are read here but assigned outside this method and
      // must already be set.
      this.googleInboxAdLoaderHelperProvider = DoubleCheck.provider(GoogleInboxAdLoaderHelper_Factory.create(provideApplicationContextProvider, provideAdDependenciesProvider, googleMobileAdsClientProvider, provideNamedBackgroundDispatcherProvider));
      // Not wrapped, so every get() calls the module method again. Assigned here, ahead of the two
      // loader lines that take it.
      this.provideMainDispatcherProvider = ApplicationModule_ProvideMainDispatcherFactory.create(applicationModuleParam);
      this.loadedPibaProvider = DoubleCheck.provider(LoadedPibaProvider_Factory.create(timeRetrieverProvider));
      // Must come before adRequestBuilderProvider, which takes this bundle provider.
      // googlePersonalizedAdsStatusProvider is read here, not assigned, and must already be set.
      this.providePersonalizedAdsBundleProvider = DoubleCheck.provider(ApplicationModule_ProvidePersonalizedAdsBundleProviderFactory.create(applicationModuleParam, googlePersonalizedAdsStatusProvider));
      // The request builder is cached without locking. It pairs the ad-manager builder extension
      // with the bundle provider from the line above.
      this.adRequestBuilderProvider = SingleCheck.provider(AdRequestBuilder_Factory.create(provideAdManagerBuilderExtensionProvider, providePersonalizedAdsBundleProvider));
      // Assigned before the three loader lines that take it, so the Google, Meta and wrapper
      // loaders share this one handler.
      this.pibaFallbackHandlerProvider = DoubleCheck.provider(PibaFallbackHandler_Factory.create(provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, inboxAdPositioningRepositoryProvider, provideAdDependenciesProvider, provideTrackerProvider));
      // Needs the helper, main dispatcher, loaded-ad holder, request builder and fallback handler
      // fields, all assigned above in this method. DoubleCheck keeps one loader per component, so
      // the Google loader here and the one inside the wrapper are the same instance.
      this.googleInboxAdLoaderProvider = DoubleCheck.provider(GoogleInboxAdLoader_Factory.create(googleInboxAdLoaderHelperProvider, provideAdDependenciesProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideNamedBackgroundDispatcherProvider, provideMainDispatcherProvider, loadedPibaProvider, adRequestBuilderProvider, pibaFallbackHandlerProvider));
      this.metaInboxAdLoaderProvider = DoubleCheck.provider(MetaInboxAdLoader_Factory.create(provideApplicationContextProvider, provideAdDependenciesProvider, timeRetrieverProvider, provideInboxAdDaoProvider, provideEndlessInboxAdDaoProvider, provideNamedBackgroundDispatcherProvider, provideMainDispatcherProvider, loadedPibaProvider, pibaFallbackHandlerProvider, provideRemoteConfigsRepositoryProvider));
      // Must stay after the Google and Meta loader lines and the fallback handler line, because
      // this wrapper takes all three. Moving it earlier would pass null for those loaders.
      this.programmaticInboxAdLoaderWrapperProvider = DoubleCheck.provider(ProgrammaticInboxAdLoaderWrapper_Factory.create(provideAdDependenciesProvider, googleInboxAdLoaderProvider, metaInboxAdLoaderProvider, provideNamedBackgroundDispatcherProvider, provideAccountManagerProvider, provideRemoteConfigsRepositoryProvider, pibaFallbackHandlerProvider));
      this.mailQuotaNotificationBuilderProvider = SingleCheck.provider(MailQuotaNotificationBuilder_Factory.create(provideApplicationContextProvider, provideAndroid15ActivityOptionsProvider));
      // Unscoped, so each splash repository or other consumer that calls get() receives a new
      // resolver. Assigned before the repository line that takes it.
      this.splashScreenResolverProvider = SplashScreenResolver_Factory.create(providePreferencesProvider);
      // Single repository instance for the component, built from the resolver above plus
      // preferences, remote configs and the pay-mail manager. The last three must already be
      // assigned.
      this.splashScreenRepositoryImplProvider = DoubleCheck.provider(SplashScreenRepositoryImpl_Factory.create(splashScreenResolverProvider, provideRemoteConfigsRepositoryProvider, providePayMailManagerProvider));
      this.providePclHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePclHandlerFactory.create(applicationModuleParam));
      // One AppBarInteractionCarrier per component, so every injection point shares the same
      // carrier instance.
      this.appBarInteractionCarrierProvider = DoubleCheck.provider(AppBarInteractionCarrier_Factory.create());
      this.accountIdHelperProvider = SingleCheck.provider(AccountIdHelper_Factory.create(provideMailListModuleAdapterProvider));
      // pinLockManagerProvider, accountRemoverProvider and provideCrashManagerProvider are read
      // here but assigned outside this method, so they must be set before it runs.
      this.lockScreenViewModelFactoryProvider = SingleCheck.provider(LockScreenViewModelFactory_Factory.create(accountRemoverProvider, providePreferencesProvider, pinLockManagerProvider, provideCrashManagerProvider));
      // One AccountIdProvider per component, with no dependencies.
      this.accountIdProvider = DoubleCheck.provider(AccountIdProvider_Factory.create());
      // Unscoped, so every get() calls the module method again.
      this.provideUserInfoRepositoryProvider = UserInfoDaggerModule_ProvideUserInfoRepositoryFactory.create(userInfoDaggerModuleParam);
      this.accountCapabilitiesProvider = SingleCheck.provider(AccountCapabilities_Factory.create(providePreferencesProvider));
      this.provideDeveloperOptionsProvider = DoubleCheck.provider(DeveloperModule_ProvideDeveloperOptionsFactory.create(developerModuleParam));
      // Shares pinLockManagerProvider with the lock-screen factory above. Whether both get the
      // same manager depends on how that provider is scoped.
      this.pinLockLifecycleObserverProvider = SingleCheck.provider(PinLockLifecycleObserver_Factory.create(pinLockManagerProvider));
      // Unscoped, so a new enqueuer is made for each get(). It depends only on the application
      // context provider.
      this.enqueuerProvider5 = ReschedulePollWorker_Enqueuer_Factory.create(provideApplicationContextProvider);
    }

        // Sets up the polling, module plugin, sync adapter, search and mail list providers.
        private void initialize16(final ApplicationModule applicationModule, final NetworkModule networkModule, final AppWidgetModule appWidgetModule, final TrackerModule trackerModule, final DeveloperModule developerModule, final CocosModule cocosModule, final OnboardingWizardCocosModule onboardingWizardCocosModule, final MailSearchModule mailSearchModule, final ComposeDaggerModule composeDaggerModule, final DraftSyncDaggerModule draftSyncDaggerModule, final MailOperationQueueModule mailOperationQueueModule, final AppMonModule appMonModule, final TrackAndTraceModule trackAndTraceModule, final ImageLoaderModule imageLoaderModule, final OutboxSyncDaggerModule outboxSyncDaggerModule, final MailSyncDaggerModule mailSyncDaggerModule, final MailListExtensionModule mailListExtensionModule, final SecurityVerificationDaggerModule securityVerificationDaggerModule, final Tracking2DaggerModule tracking2DaggerModule, final Smadi2DaggerModule smadi2DaggerModule, final AlertCenterDaggerModule alertCenterDaggerModule, final EsimDaggerModule esimDaggerModule, final AuthenticationDaggerModule authenticationDaggerModule, final HelpAndFeedbackModule helpAndFeedbackModule, final ScopeComponent.Module scopeModule, final PremiumAdapterModule premiumAdapterModule, final UclDaggerModule uclDaggerModule, final UppNativeDaggerModule uppNativeDaggerModule, final WelcomeTourDaggerModule welcomeTourDaggerModule, final MediaCodeDaggerModule mediaCodeDaggerModule, final RemoteConfigsDaggerModule remoteConfigsDaggerModule, final InAppUpdateDaggerModule inAppUpdateDaggerModule, final AdDependencyProviderModule adDependencyProviderModule, final RebrandingDaggerModule rebrandingDaggerModule, final UserInfoDaggerModule userInfoDaggerModule, final ModulesDaggerModule modulesDaggerModule, final DispatcherComponent dispatcherComponent) {
            // Of this method's parameters, only applicationModule is read. Every other dependency
            // comes from provider fields, and those assigned outside this method must already be
            // set when it runs. This enqueuer is assigned before the poll controller line because
            // that factory captures it.
            this.enqueuerProvider6 = SingleCheck.provider(PollWorker_Enqueuer_Factory.create(provideApplicationContextProvider));
            // Left unwrapped, so each get() builds a new poll controller. The two enqueuers go in
            // positionally, the ReschedulePollWorker one first, matching the factory's parameter
            // order.
            this.pollControllerProvider = PollController_Factory.create(providePreferencesProvider, provideFolderRepositoryProvider, refreshFolderUseCaseProvider, enqueuerProvider5, enqueuerProvider6, timeRetrieverProvider, provideMailFolderTreeRefresherProvider);
            // DoubleCheck caches the first instance under a lock, giving exactly one tracker per
            // component even with concurrent first calls.
            this.appLifecycleTrackerProvider = DoubleCheck.provider(AppLifecycleTracker_Factory.create(provideTrackerProvider));
            // SingleCheck caches without locking. Concurrent first calls can each build a handler
            // before one is kept, so nothing may depend on it being unique. It is assigned here
            // because the compose plugin factory on the next line captures it.
            this.webviewDayNightHandlerProvider = SingleCheck.provider(WebviewDayNightHandler_Factory.create());
            // Unscoped, so every get() returns a new plugin. The raw cast on
            // cloudPluginImplProvider drops its type argument, so the compiler does not check the
            // element type against the factory's parameter.
            this.mailComposeModulePluginProvider = MailComposeModulePlugin_Factory.create(provideRoomMailDatabaseProvider, providePreferencesProvider, commandFactoryProvider, persistentCommandEnqueuerProvider, provideAttachmentRepositoryProvider, providePayMailManagerProvider, pinLockManagerProvider, provideApplicationContextProvider, connectivityManagerWrapperProvider, webviewDayNightHandlerProvider, mailQuotaRepoProvider, provideCrashManagerProvider, (dagger.internal.Provider) cloudPluginImplProvider, provideRemoteConfigsRepositoryProvider);
            // Must be assigned before the next line, which captures it for the in-app purchase
            // plugin.
            this.entryPointProvider = SingleCheck.provider(EntryPointProvider_Factory.create());
            // Unscoped. Each plugin gets the shared entry point provider but a fresh result from
            // every unscoped dependency.
            this.inAppPurchaseModulePluginProvider = InAppPurchaseModulePlugin_Factory.create(provideAnaGeneralResolverProvider, provideApplicationContextProvider, provideEntryPointManagerProvider, entryPointProvider, provideFeatureManagerProvider, iAPEntryPointDataCreatorProvider, providePayMailManagerProvider, providePreferencesProvider, bindUpsellFeatureProvider);
            // Unscoped, so a new adapter is built on each get().
            this.mailDraftSyncModuleAdapterProvider = MailDraftSyncModuleAdapter_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideCrashManagerProvider, provideMailCommunicatorProvider);
            // Unscoped. The argument order must follow the factory's parameters, since several
            // arguments are providers of related repositories.
            this.mailOutboxSyncModuleAdapterProvider = MailOutboxSyncModuleAdapter_Factory.create(provideApplicationContextProvider, providePreferencesProvider, provideMailCommunicatorProvider, provideDraftRepoProvider, outboxItemConverterProvider, provideFolderRepositoryProvider, mailAppMonProxyProvider, provideCrashManagerProvider, provideSelectedStateRepositoryProvider, provideOutboxRepoProvider);
            // Unscoped. It receives both searchRequestExecutorProvider and the ad providers, so it
            // is built only after those fields exist.
            this.mailSyncModuleAdapterImplProvider = MailSyncModuleAdapterImpl_Factory.create(providePreferencesProvider, provideRoomMailDatabaseProvider, restUiControllerProvider, commandsProvider, provideApplicationContextProvider, inboxAdDbInserterProvider, mailSyncExceptionHandlerProvider, textBodyDownloaderProvider, searchRequestExecutorProvider, adControllerProvider);
            // Assigned before the smart search executor, which is built on top of it.
            this.mailListCommunicatorProvider = MailListCommunicatorProvider_Factory.create(provideApplicationContextProvider, provideNetworkCommunicatorProvider, provideOkHttpClientProvider);
            // Assigned before the search repo on the next line, which captures it.
            this.smartSearchRequestExecutorProvider = SmartSearchRequestExecutor_Factory.create(mailListCommunicatorProvider);
            // Unscoped, so each get() returns a separate search repo. The plain and smart search
            // executors are distinct arguments and must not be swapped.
            this.searchRepoProvider = SearchRepo_Factory.create(providePreferencesProvider, provideMailProviderClientProvider, searchRequestExecutorProvider, smartSearchRequestExecutorProvider, provideBackgroundDispatcherProvider, restMessageHeaderPersisterProvider, provideMailRepositoryProvider, provideFolderRepositoryProvider, textBodyDownloaderProvider);
            // The adapter is cached with SingleCheck but depends on the unscoped search repo. It
            // keeps whichever search repo it received when first built, and that repo is not
            // shared with other callers.
            this.trackAndTraceAdapterProvider = SingleCheck.provider(TrackAndTraceAdapter_Factory.create(provideMailCommunicatorProvider, provideFolderManagerProvider, searchRepoProvider, persistentCommandEnqueuerProvider, textBodyDownloaderProvider, inboxAdDbInserterProvider, provideAccountManagerProvider));
            // Built once per component with thread-safe caching, so all callers share one login
            // adapter.
            this.mailLoginAdapterProvider = DoubleCheck.provider(MailLoginAdapter_Factory.create(provideApplicationContextProvider, cocosCommandProvider, configUpdaterProvider, provideBackgroundDispatcherProvider, provideCrashManagerProvider, mailAppMonProxyProvider));
            // Built once per component. The long argument list is positional and must keep the
            // factory's parameter order. IapWrapper and AnaDispatcher factories are created inline
            // rather than stored in fields, so no other binding here shares them.
            this.mailListModuleAdapterImplProvider = DoubleCheck.provider(MailListModuleAdapterImpl_Factory.create(provideRoomMailDatabaseProvider, provideInboxAdRoomDatabaseProvider, inboxAdsRepositoryProvider, provideDraftRepoProvider, provideOutboxRepoProvider, provideFolderRepositoryProvider, oneInboxMailListRepoProvider, mailModuleTrackerProvider, provideFolderManagerProvider, mailRefresherProvider, providePreferencesProvider, mailListActionProvider, deleteNotUndoableSwipesPreferencesProvider, mailComposeStarterProvider, connectivityManagerWrapperProvider, provideApplicationContextProvider, adsPreferencesProvider, provideFeatureManagerProvider, IapWrapper_Factory.create(), provideEntryPointManagerProvider, provideCrashManagerProvider, inboxAdTrackerHelperProvider, persistentCommandEnqueuerProvider, googlePersonalizedAdsStatusProvider, inboxAdDbInserterProvider, restUiControllerProvider, folderLastVisitDateUpdaterProvider, inAppRatingManagerProvider, mailPclMessageProvider, actionModeMenuActionsProvider, loadMoreMailsCommandProvider, navigationDrawerManagerProvider, provideVirtualFolderRepositoryProvider, provideAdManagerBuilderExtensionInterfaceProvider, trustedDialogPromotionProvider, smartInboxPermissionStoreProvider, addressParserProvider, folderNameExtractorProvider, provideMailApplicationProvider, provideBackgroundDispatcherProvider, iAPEntryPointDataCreatorProvider, provideSelectedStateRepositoryProvider, providePayMailManagerProvider, adControllerProvider, consentStatusProvider, adPlacementManagerProvider, provideEndlessIbaApiProvider, advertisementHelperProvider, provideAnaGeneralResolverProvider, AnaDispatcher_Factory.create()));
            // Unscoped; it depends only on the swipe-to-upsell config block provider, which must
            // already be assigned.
            this.coCosConfigModuleAdapterImplProvider = CoCosConfigModuleAdapterImpl_Factory.create(swipe2UpsellConfigBlockProvider);
            // Cached once per component. It takes the non-redirecting HTTP client rather than the
            // default one, and the two must not be swapped.
            this.securityVerificationModuleAdapterImplProvider = DoubleCheck.provider(SecurityVerificationModuleAdapterImpl_Factory.create(provideApplicationContextProvider, provideMailCommunicatorProvider, provideAccountManagerProvider, provideNonRedirectOkHttpClientProvider, provideCrashManagerProvider, mailAppMonProxyProvider));
            // Unscoped, so each get() returns a new adapter around the application provider.
            this.netIdModuleAdapterImplProvider = NetIdModuleAdapterImpl_Factory.create(provideMailApplicationProvider);
            // Unscoped. It needs commandFactoryProvider and connectivityManagerWrapperProvider to
            // be assigned before this method runs.
            this.mailBodyDownloaderProvider = MailBodyDownloader_Factory.create(commandFactoryProvider, connectivityManagerWrapperProvider, provideMailRepositoryProvider);
            // Built once per component, so the permission store and brand matcher are read into a
            // single shared service.
            this.smartActionsServiceProvider = DoubleCheck.provider(SmartActionsService_Factory.create(provideMailCommunicatorProvider, smartInboxPermissionStoreProvider, smartInboxAccountBrandMatcherProvider, providePreferencesProvider));
            this.inlineAttachmentDownloaderProvider = InlineAttachmentDownloader_Factory.create(commandFactoryProvider, provideAttachmentRepositoryProvider);
            // Unscoped, so each get() returns a new fragment factory.
            this.smartInboxViewFragmentFactoryProvider = SmartInboxViewFragmentFactory_Factory.create(provideFeatureManagerProvider, provideVirtualFolderRepositoryProvider);
            // Cached without locking. Concurrent first calls may construct more than one instance
            // before one is kept.
            this.saveAttachmentToFileProvider = SingleCheck.provider(SaveAttachmentToFile_Factory.create(provideAttachmentRepositoryProvider, provideApplicationContextProvider, commandFactoryProvider));
            // This is the only binding here that goes through a module instance. It needs
            // applicationModule to be non-null and pinLockManagerProvider to be assigned already.
            this.providePinLockManagerModuleAdapterProvider = ApplicationModule_ProvidePinLockManagerModuleAdapterFactory.create(applicationModule, pinLockManagerProvider);
        }

      /**
       * Only wires provider fields: no object is built until some get() call runs. Each factory
       * keeps the provider references it is given at create time, so every field read here,
       * including those not declared in this view such as commandsProvider, must already be
       * assigned. A field that is still null is captured as null and fails only later, at get().
       * Inside the method, the same rule fixes the order of the statements.
       */
      private void initialize17(final ApplicationModule applicationModuleParam, final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam, final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam, final CocosModule cocosModuleParam, final OnboardingWizardCocosModule onboardingWizardCocosModuleParam, final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam, final DraftSyncDaggerModule draftSyncDaggerModuleParam, final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam, final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam, final OutboxSyncDaggerModule outboxSyncDaggerModuleParam, final MailSyncDaggerModule mailSyncDaggerModuleParam, final MailListExtensionModule mailListExtensionModuleParam, final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam, final Tracking2DaggerModule tracking2DaggerModuleParam, final Smadi2DaggerModule smadi2DaggerModuleParam, final AlertCenterDaggerModule alertCenterDaggerModuleParam, final EsimDaggerModule esimDaggerModuleParam, final AuthenticationDaggerModule authenticationDaggerModuleParam, final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam, final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam, final UppNativeDaggerModule uppNativeDaggerModuleParam, final WelcomeTourDaggerModule welcomeTourDaggerModuleParam, final MediaCodeDaggerModule mediaCodeDaggerModuleParam, final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam, final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam, final AdDependencyProviderModule adDependencyProviderModuleParam, final RebrandingDaggerModule rebrandingDaggerModuleParam, final UserInfoDaggerModule userInfoDaggerModuleParam, final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
      // Not wrapped in DoubleCheck or SingleCheck, so every get() creates a new adapter. The raw
      // cast on the last argument skips the generic check. Whatever the cloud plugin provider
      // returns must still match what the factory expects, or the mismatch only shows up as a
      // ClassCastException at get().
      this.mailViewModuleAdapterImplProvider = MailViewModuleAdapterImpl_Factory.create(commandsProvider, provideFolderManagerProvider, provideAttachmentRepositoryProvider, smartHeaderTypeProvider, provideCrashManagerProvider, mailBodyDownloaderProvider, connectivityManagerWrapperProvider, trackingModulePluginProvider, smartActionsServiceProvider, encryptedMailDeciderProvider, searchRepoProvider, provideMailRepositoryProvider, provideMailProviderClientProvider, inlineAttachmentDownloaderProvider, smartInboxViewFragmentFactoryProvider, navigationDrawerManagerProvider, commandFactoryProvider, saveAttachmentToFileProvider, persistentCommandEnqueuerProvider, mailComposeStarterProvider, webviewDayNightHandlerProvider, mailModuleTrackerProvider, inboxAdTrackerHelperProvider, provideAccountAwareActivityDelegateProvider, provideEventBusDelegateProvider, providePinLockManagerModuleAdapterProvider, provideRoomMailDatabaseProvider, mailListRepositoryProvider, inboxAdsRepositoryProvider, googleInboxAdLoaderHelperProvider, ioDispatcherProvider, providePreferencesProvider, (dagger.internal.Provider) cloudPluginImplProvider);
      this.provideOneInboxModuleAdapterProvider = ApplicationModule_ProvideOneInboxModuleAdapterFactory.create(applicationModuleParam, providePreferencesProvider, mailSettingsRepositoryProvider, provideTrackerProvider, provideOneInboxRepositoryProvider);
      this.provideSearchModuleAdapterProvider = ApplicationModule_ProvideSearchModuleAdapterFactory.create(applicationModuleParam, provideMailSearchSuggestionsRepositoryProvider, searchRepoProvider);
      this.provideMailStorageToLargeMediaCodeProvider = MediaCodeDaggerModule_ProvideMailStorageToLargeMediaCodeFactory.create(mediaCodeDaggerModuleParam, provideApplicationContextProvider);
      this.provideMailAttachmentToLargeMediaCodeProvider = MediaCodeDaggerModule_ProvideMailAttachmentToLargeMediaCodeFactory.create(mediaCodeDaggerModuleParam, provideApplicationContextProvider);
      this.provideHeaderProvider = NetworkModule_ProvideHeaderProviderFactory.create(networkModuleParam, provideApplicationContextProvider);
      this.provideNewsPreferenceManagerProvider = ApplicationModule_ProvideNewsPreferenceManagerFactory.create(applicationModuleParam);
      // Reads the news preference manager provider assigned on the line above. These two lines
      // must keep this order.
      this.breakingNewsEligibleProvider = BreakingNewsEligible_Factory.create(provideAppBrandProvider, playStoreAvailabilityHelperProvider, provideNewsPreferenceManagerProvider);
      this.autoBackupPageEligibleProvider = AutoBackupPageEligible_Factory.create(provideMailApplicationProvider);
      // The map field is assigned inside the argument list so that the same provider instance is
      // stored on this object and given to the eligibility manager. Splitting this into two
      // statements is fine only if the assignment stays first.
      this.pageEligibilityManagerImplProvider = PageEligibilityManagerImpl_Factory.create(this.mapOfScreenIdAndScreenEligibleProvider = mapOfScreenIdAndScreenEligibleBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam));
      this.uppNativeAdapterProvider = UppNativeAdapter_Factory.create(provideCrashManagerProvider);
      // Reads the IAP entry-point creator, upsell feature and background dispatcher providers.
      // They must already be set before this line, as must the account manager provider.
      this.premiumPortImplProvider = PremiumPortImpl_Factory.create(provideApplicationContextProvider, provideAccountManagerProvider, iAPEntryPointDataCreatorProvider, bindUpsellFeatureProvider, provideBackgroundDispatcherProvider);
      this.welcomeTourTrackerImplProvider = WelcomeTourTrackerImpl_Factory.create(provideAccountManagerProvider, provideTrackerProvider);
      this.welcomeTourErrorTrackerImplProvider = WelcomeTourErrorTrackerImpl_Factory.create(provideCrashManagerProvider);
      // Must stay after the assignments from the mail view adapter down to the welcome-tour error
      // tracker, because it reads all of those fields. This provider is not memoized, so each
      // get() builds a new initializer.
      this.featureModulesInitializerProvider = FeatureModulesInitializer_Factory.create(provideApplicationContextProvider, provideOkHttpClientProvider, provideNonRedirectOkHttpClientProvider, provideOttHttpClientProvider, mailComposeModulePluginProvider, MailPgpModulePlugin_Factory.create(provideCommandExecutorProvider), inAppPurchaseModulePluginProvider, mailDraftSyncModuleAdapterProvider, mailOutboxSyncModuleAdapterProvider, mailSyncModuleAdapterImplProvider, trackAndTraceAdapterProvider, mailLoginAdapterProvider, providePreferencesProvider, provideAccountAvatarRepositoryProvider, mailListModuleAdapterImplProvider, coCosConfigModuleAdapterImplProvider, provideFeatureManagerModuleAdapterProvider, securityVerificationModuleAdapterImplProvider, netIdModuleAdapterImplProvider, mailViewModuleAdapterImplProvider, provideAlertCenterModuleAdapterProvider, provideAccountManagerProvider, provideAnaGeneralResolverProvider, AnaDispatcher_Factory.create(), provideOneInboxModuleAdapterProvider, provideSearchModuleAdapterProvider, provideOneInboxRepositoryProvider, provideTrackerProvider, (dagger.internal.Provider) mailAppMonProxyProvider, providePayMailManagerProvider, inboxAdsRepositoryProvider, inboxAdsRetrieverProvider, provideFeatureManagerProvider, provideMailStorageToLargeMediaCodeProvider, provideMailAttachmentToLargeMediaCodeProvider, (dagger.internal.Provider) mailDropEligibilityRepoImplProvider, appBarInteractionCarrierProvider, provideAdDependenciesProvider, provideHeaderProvider, provideRemoteConfigsRepositoryProvider, (dagger.internal.Provider) pageEligibilityManagerImplProvider, uppNativeAdapterProvider, premiumPortImplProvider, welcomeTourTrackerImplProvider, welcomeTourErrorTrackerImplProvider, provideRebrandingFeatureConfigProvider, WelcomeTourModuleAdapterImpl_Factory.create(), (dagger.internal.Provider) premiumProvisionNavigationFactoryImplProvider);
      // Held in a local so that the exact memoized provider stored in the field is also the one
      // handed to the log-files handler. Both paths then share one manager instance.
      dagger.internal.Provider provider = DoubleCheck.provider(HelpAndFeedbackModule_ProvideLogFilesManagerFactory.create(helpAndFeedbackModuleParam, provideApplicationContextProvider));
      this.provideLogFilesManagerProvider = provider;
      // DoubleCheck builds the handler at most once, under a lock, and returns that same instance
      // afterwards. It depends on the manager provider from the previous statement.
      this.provideLogFilesHandlerProvider = DoubleCheck.provider(HelpAndFeedbackModule_ProvideLogFilesHandlerFactory.create(helpAndFeedbackModuleParam, provideCrashManagerProvider, provider, provideHelpAndFeedbackConfigProvider));
      // Reads the handler field assigned just above. Moving this line earlier would capture null.
      this.timberFileTreeProvider = DoubleCheck.provider(TimberFileTree_Factory.create(this.provideLogFilesHandlerProvider, provideHelpAndFeedbackConfigProvider));
      // These three observer providers are plain factories, so every get() calls the remote-config
      // or user-info module again.
      this.provideAdvertisementStatusAppLifecycleObserverProvider = RemoteConfigsDaggerModule_ProvideAdvertisementStatusAppLifecycleObserverFactory.create(remoteConfigsDaggerModuleParam);
      this.provideRemoteConfigurationAppLifecycleObserverProvider = RemoteConfigsDaggerModule_ProvideRemoteConfigurationAppLifecycleObserverFactory.create(remoteConfigsDaggerModuleParam);
      this.provideUserInfoLifecycleObserverProvider = UserInfoDaggerModule_ProvideUserInfoLifecycleObserverFactory.create(userInfoDaggerModuleParam);
      // Receives the same full list of module parameters as the screen-eligibility map builder. It
      // runs after the three lifecycle-observer providers above are assigned.
      this.setOfLifecycleObserverProvider = setOfLifecycleObserverBuilder(applicationModuleParam, networkModuleParam, appWidgetModuleParam, trackerModuleParam, developerModuleParam, cocosModuleParam, onboardingWizardCocosModuleParam, mailSearchModuleParam, composeDaggerModuleParam, draftSyncDaggerModuleParam, mailOperationQueueModuleParam, appMonModuleParam, trackAndTraceModuleParam, imageLoaderModuleParam, outboxSyncDaggerModuleParam, mailSyncDaggerModuleParam, mailListExtensionModuleParam, securityVerificationDaggerModuleParam, tracking2DaggerModuleParam, smadi2DaggerModuleParam, alertCenterDaggerModuleParam, esimDaggerModuleParam, authenticationDaggerModuleParam, helpAndFeedbackModuleParam, moduleParam, premiumAdapterModuleParam, uclDaggerModuleParam, uppNativeDaggerModuleParam, welcomeTourDaggerModuleParam, mediaCodeDaggerModuleParam, remoteConfigsDaggerModuleParam, inAppUpdateDaggerModuleParam, adDependencyProviderModuleParam, rebrandingDaggerModuleParam, userInfoDaggerModuleParam, modulesDaggerModuleParam, dispatcherComponentParam);
      // Memoized with DoubleCheck, so the splash callbacks are a single instance for this
      // component. The raw cast passes the repository provider without a compile-time type check.
      this.customSplashScreenCallbacksProvider = DoubleCheck.provider(CustomSplashScreenCallbacks_Factory.create((dagger.internal.Provider) splashScreenRepositoryImplProvider));
      // SingleCheck caches the first value but takes no lock. Concurrent first calls may each
      // build an instance, though later calls return the cached one.
      this.newsIntentResolverProvider = SingleCheck.provider(NewsIntentResolver_Factory.create());
    }

    /**
     * Needed for the raw cast of cloudPluginImplProvider below, which the compiler cannot check.
     */
    @SuppressWarnings("unchecked")
    private void initialize18(final ApplicationModule applicationModuleParam,
        final NetworkModule networkModuleParam, final AppWidgetModule appWidgetModuleParam,
        final TrackerModule trackerModuleParam, final DeveloperModule developerModuleParam,
        final CocosModule cocosModuleParam, final OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
        final MailSearchModule mailSearchModuleParam, final ComposeDaggerModule composeDaggerModuleParam,
        final DraftSyncDaggerModule draftSyncDaggerModuleParam,
        final MailOperationQueueModule mailOperationQueueModuleParam, final AppMonModule appMonModuleParam,
        final TrackAndTraceModule trackAndTraceModuleParam, final ImageLoaderModule imageLoaderModuleParam,
        final OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
        final MailSyncDaggerModule mailSyncDaggerModuleParam,
        final MailListExtensionModule mailListExtensionModuleParam,
        final SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
        final Tracking2DaggerModule tracking2DaggerModuleParam,
        final Smadi2DaggerModule smadi2DaggerModuleParam,
        final AlertCenterDaggerModule alertCenterDaggerModuleParam,
        final EsimDaggerModule esimDaggerModuleParam,
        final AuthenticationDaggerModule authenticationDaggerModuleParam,
        final HelpAndFeedbackModule helpAndFeedbackModuleParam, final ScopeComponent.Module moduleParam,
        final PremiumAdapterModule premiumAdapterModuleParam, final UclDaggerModule uclDaggerModuleParam,
        final UppNativeDaggerModule uppNativeDaggerModuleParam,
        final WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
        final MediaCodeDaggerModule mediaCodeDaggerModuleParam,
        final RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
        final InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
        final AdDependencyProviderModule adDependencyProviderModuleParam,
        final RebrandingDaggerModule rebrandingDaggerModuleParam,
        final UserInfoDaggerModule userInfoDaggerModuleParam,
        final ModulesDaggerModule modulesDaggerModuleParam, final DispatcherComponent dispatcherComponentParam) {
      // Uses DoubleCheck, so get() builds one token provider per component under a lock and
      // returns it to every caller and thread after that. newsAccountFilterProvider and
      // provideMailCommunicatorProvider must already be set.
      this.newsAccessTokenProvider = DoubleCheck.provider(NewsAccessTokenProvider_Factory.create(newsAccountFilterProvider, provideMailCommunicatorProvider));
      // Uses SingleCheck, so the first built account provider is cached. Concurrent first calls
      // may each build one, so the constructor should not rely on running only once.
      this.smartInboxAccountProvider = SingleCheck.provider(SmartInboxAccountProvider_Factory.create(provideApplicationProvider, providePreferencesProvider, smartInboxAccountBrandMatcherProvider));
      // This provider is unscoped, so each get() creates a new SmartInboxViewCounter. It must be
      // assigned before the lines below that read it, and those consumers are not handed a shared
      // counter by this provider.
      this.smartInboxViewCounterProvider = SmartInboxViewCounter_Factory.create(provideApplicationContextProvider);
      // Takes the counter provider just assigned above. versionCodeProvider, cocosBucketProvider
      // and provideFeatureManagerProvider must come from earlier steps.
      this.pclConfigurationProvider = SingleCheck.provider(PclConfigurationProvider_Factory.create(provideApplicationContextProvider, providePreferencesProvider, versionCodeProvider, this.smartInboxViewCounterProvider, cocosBucketProvider, provideFeatureManagerProvider));
      // Uses DoubleCheck, so one repository per component, built lazily on first get().
      this.premiumLookAndFeelDialogRepositoryProvider = DoubleCheck.provider(PremiumLookAndFeelDialogRepository_Factory.create(provideApplicationContextProvider));
      // This provider is unscoped, so each get() builds a new creator. It must be set before
      // attachmentViewModelFactoryProvider, which receives this provider.
      this.tokenizedAttachmentUriCreatorProvider = TokenizedAttachmentUriCreator_Factory.create(provideApplicationContextProvider, provideMailApplicationProvider, providePreferencesProvider);
      // The raw cast passes the CloudPluginImpl provider where the factory expects a provider of a
      // different declared type. It only works while CloudPluginImpl stays assignable to that
      // type, and nothing here checks that. Arguments are positional and must match the factory's
      // create() order.
      this.attachmentViewModelFactoryProvider = SingleCheck.provider(AttachmentViewModelFactory_Factory.create(provideAttachmentRepositoryProvider, commandFactoryProvider, tokenizedAttachmentUriCreatorProvider, connectivityManagerWrapperProvider, providePreferencesProvider, provideApplicationContextProvider, saveAttachmentToFileProvider, ((dagger.internal.Provider) cloudPluginImplProvider)));
      // Shares mailModuleTrackerProvider and provideFolderManagerProvider with the header view
      // model factory below. It gets its own counter through the unscoped counter provider.
      this.trackAndTraceTrackingHelperProvider = SingleCheck.provider(TrackAndTraceTrackingHelper_Factory.create(mailModuleTrackerProvider, smartInboxViewCounterProvider, provideFolderManagerProvider));
      // This factory takes no dependencies, so it can be wired at any point in the chain.
      this.onDataChangedParserProvider = SingleCheck.provider(OnDataChangedParser_Factory.create());
      // provideBackgroundDispatcherProvider is a different field from
      // provideNamedBackgroundDispatcherProvider, even though both supply a CoroutineDispatcher.
      // Swapping them still compiles, so the choice is fixed only by argument position.
      this.smartInboxHeaderViewModelFactoryProvider = SingleCheck.provider(SmartInboxHeaderViewModelFactory_Factory.create(smartInboxPermissionStoreProvider, providePreferencesProvider, provideBackgroundDispatcherProvider, mailModuleTrackerProvider, provideMailRepositoryProvider, provideFolderManagerProvider));
      // Reads versionCodeProvider and cocosBucketProvider, like the PCL configuration above, so
      // both must be assigned before this step runs.
      this.iAPConfigurationProvider = SingleCheck.provider(IAPConfigurationProvider_Factory.create(provideApplicationContextProvider, providePreferencesProvider, versionCodeProvider, providePayMailManagerProvider, cocosBucketProvider));
      // The module instance is passed in, so the image loader is built from this module object.
      // DoubleCheck keeps a single loader per component.
      this.provideCacheControlImageLoaderProvider = DoubleCheck.provider(ImageLoaderModule_ProvideCacheControlImageLoaderFactory.create(imageLoaderModuleParam, provideApplicationContextProvider));
      // Must be assigned before bannerAdProvider, which stores this provider.
      this.loadedBannerProvider = DoubleCheck.provider(LoadedBannerProvider_Factory.create());
      // Unscoped: every get() builds a new web view client, and with it a new external URL
      // launcher from its unscoped factory. Must be assigned before bannerAdProvider.
      this.bannerWebViewClientProvider = BannerWebViewClientProvider_Factory.create(provideApplicationContextProvider, ExternalUrlLauncher_Factory.create());
      // Three CoroutineDispatcher arguments share one type: the named background dispatcher and
      // then the main dispatcher. Reordering them compiles but changes which thread the work runs
      // on. adRequestBuilderProvider and googleInboxAdLoaderHelperProvider must come from earlier
      // steps.
      this.bannerAdProvider = DoubleCheck.provider(BannerAdProvider_Factory.create(loadedBannerProvider, provideApplicationContextProvider, bannerWebViewClientProvider, adRequestBuilderProvider, googleInboxAdLoaderHelperProvider, provideNamedBackgroundDispatcherProvider, provideMainDispatcherProvider));
      // No dependencies; cached with SingleCheck, so concurrent first calls may build more than
      // one.
      this.mailIntentResolverProvider = SingleCheck.provider(MailIntentResolver_Factory.create());
      // Depends on provideIdentityRepoProvider being assigned by an earlier step.
      this.mailSignatureUpdaterProvider = SingleCheck.provider(MailSignatureUpdater_Factory.create(providePreferencesProvider, provideApplicationContextProvider, provideIdentityRepoProvider));
      // provideTrackerProvider and provideEsimRepositoryProvider must already be set. DoubleCheck
      // gives one helper per component.
      this.esimTrackerHelperProvider = DoubleCheck.provider(EsimTrackerHelper_Factory.create(provideTrackerProvider, provideEsimRepositoryProvider));
      this.ordersEndlessScrollDeciderProvider = SingleCheck.provider(OrdersEndlessScrollDecider_Factory.create());
      // Built from the ad dependency module instance. SingleCheck caches the first use case that
      // is produced.
      this.provideMarkInboxAdReadUseCaseProvider = SingleCheck.provider(AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory.create(adDependencyProviderModuleParam));
      // One preferences object per component, built lazily with DoubleCheck.
      this.securityPushPreferencesProvider = DoubleCheck.provider(SecurityPushPreferences_Factory.create(provideApplicationContextProvider));
      // Left unscoped, so each get() asks the application module for a new CameraHelper. This is
      // the last assignment in this step.
      this.provideCameraHelperProvider = ApplicationModule_ProvideCameraHelperFactory.create(applicationModuleParam, provideApplicationContextProvider);
    }

        /**
         * Builds the FeatureEnum-to-Feature map from the two feature provider fields. None of the
         * module parameters are read. The factory calls each provider lazily, when the map is
         * requested, and not during this method.
         */
        public MapFactory<FeatureEnum, com.meltarix.portal.featuretoggle.Feature>
                mapOfFeatureEnumAndFeatureBuilder(
                        ApplicationModule applicationModuleParam,
                        NetworkModule networkModule,
                        AppWidgetModule appWidgetModule,
                        TrackerModule trackerModule,
                        DeveloperModule developerModule,
                        CocosModule cocosModule,
                        OnboardingWizardCocosModule onboardingWizardCocosModule,
                        MailSearchModule mailSearchModule,
                        ComposeDaggerModule composeDaggerModule,
                        DraftSyncDaggerModule draftSyncDaggerModule,
                        MailOperationQueueModule mailOperationQueueModule,
                        AppMonModule appMonModule,
                        TrackAndTraceModule trackAndTraceModule,
                        ImageLoaderModule imageLoaderModule,
                        OutboxSyncDaggerModule outboxSyncDaggerModule,
                        MailSyncDaggerModule mailSyncDaggerModule,
                        MailListExtensionModule mailListExtensionModule,
                        SecurityVerificationDaggerModule securityVerificationDaggerModule,
                        Tracking2DaggerModule tracking2DaggerModule,
                        Smadi2DaggerModule smadi2DaggerModule,
                        AlertCenterDaggerModule alertCenterDaggerModule,
                        EsimDaggerModule esimDaggerModule,
                        AuthenticationDaggerModule authenticationDaggerModule,
                        HelpAndFeedbackModule helpAndFeedbackModule,
                        ScopeComponent.Module module,
                        PremiumAdapterModule premiumAdapterModule,
                        UclDaggerModule uclDaggerModule,
                        UppNativeDaggerModule uppNativeDaggerModule,
                        WelcomeTourDaggerModule welcomeTourDaggerModule,
                        MediaCodeDaggerModule mediaCodeDaggerModule,
                        RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                        InAppUpdateDaggerModule inAppUpdateDaggerModule,
                        AdDependencyProviderModule adDependencyProviderModule,
                        RebrandingDaggerModule rebrandingDaggerModule,
                        UserInfoDaggerModule userInfoDaggerModule,
                        ModulesDaggerModule modulesDaggerModule,
                        DispatcherComponent dispatcherComponent) {

            // The size passed to builder is 2 and matches the two put calls. When a feature is
            // added, increase this number along with the new entry, so the presized map holds
            // every key.
            return MapFactory.<FeatureEnum, com.meltarix.portal.featuretoggle.Feature>
                            builder(2)
                    .put(FeatureEnum.PERSONALIZED_ENTRY_POINTS, (dagger.internal.Provider) personalizedEntryPointsFeatureProvider)
                    .put(FeatureEnum.MAIL_DROP, (dagger.internal.Provider) mailDropFeatureProvider)
                    .build();
        }

        /**
         * Builds the OkHttp Interceptor set from two collection providers and one single provider.
         * All three kinds of contribution end up in one flat set.
         */
        public SetFactory<Interceptor> setOfInterceptorBuilder(
                ApplicationModule applicationModuleParam,
                NetworkModule networkModule,
                AppWidgetModule appWidgetModule,
                TrackerModule trackerModule,
                DeveloperModule developerModule,
                CocosModule cocosModule,
                OnboardingWizardCocosModule onboardingWizardCocosModule,
                MailSearchModule mailSearchModule,
                ComposeDaggerModule composeDaggerModule,
                DraftSyncDaggerModule draftSyncDaggerModule,
                MailOperationQueueModule mailOperationQueueModule,
                AppMonModule appMonModule,
                TrackAndTraceModule trackAndTraceModule,
                ImageLoaderModule imageLoaderModule,
                OutboxSyncDaggerModule outboxSyncDaggerModule,
                MailSyncDaggerModule mailSyncDaggerModule,
                MailListExtensionModule mailListExtensionModule,
                SecurityVerificationDaggerModule securityVerificationDaggerModule,
                Tracking2DaggerModule tracking2DaggerModule,
                Smadi2DaggerModule smadi2DaggerModule,
                AlertCenterDaggerModule alertCenterDaggerModule,
                EsimDaggerModule esimDaggerModule,
                AuthenticationDaggerModule authenticationDaggerModule,
                HelpAndFeedbackModule helpAndFeedbackModule,
                ScopeComponent.Module module,
                PremiumAdapterModule premiumAdapterModule,
                UclDaggerModule uclDaggerModule,
                UppNativeDaggerModule uppNativeDaggerModule,
                WelcomeTourDaggerModule welcomeTourDaggerModule,
                MediaCodeDaggerModule mediaCodeDaggerModule,
                RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                InAppUpdateDaggerModule inAppUpdateDaggerModule,
                AdDependencyProviderModule adDependencyProviderModule,
                RebrandingDaggerModule rebrandingDaggerModule,
                UserInfoDaggerModule userInfoDaggerModule,
                ModulesDaggerModule modulesDaggerModule,
                DispatcherComponent dispatcherComponent) {

            // builder(1, 2) means one individual provider and two collection providers. That
            // matches one addProvider call and two addCollectionProvider calls. For example, if
            // each collection provider yields two interceptors, the resulting set holds 1 + 2 + 2
            // = 5 elements. That count holds only if no two of them are equal, because the result
            // is a set. Nothing here fixes the order, so callers should not depend on it.
            return SetFactory.<Interceptor>builder(1, 2)
                    .addCollectionProvider(provideAppMonInterceptorProvider)
                    .addCollectionProvider(provideHttpLoggingInterceptorProvider)
                    .addProvider(provideTrafficControlInterceptorProvider)
                    .build();
        }

        public SetFactory<WorkerFactory> setOfWorkerFactoryBuilder(
                ApplicationModule applicationModuleParam,
                NetworkModule networkModule,
                AppWidgetModule appWidgetModule,
                TrackerModule trackerModule,
                DeveloperModule developerModule,
                CocosModule cocosModule,
                OnboardingWizardCocosModule onboardingWizardCocosModule,
                MailSearchModule mailSearchModule,
                ComposeDaggerModule composeDaggerModule,
                DraftSyncDaggerModule draftSyncDaggerModule,
                MailOperationQueueModule mailOperationQueueModule,
                AppMonModule appMonModule,
                TrackAndTraceModule trackAndTraceModule,
                ImageLoaderModule imageLoaderModule,
                OutboxSyncDaggerModule outboxSyncDaggerModule,
                MailSyncDaggerModule mailSyncDaggerModule,
                MailListExtensionModule mailListExtensionModule,
                SecurityVerificationDaggerModule securityVerificationDaggerModule,
                Tracking2DaggerModule tracking2DaggerModule,
                Smadi2DaggerModule smadi2DaggerModule,
                AlertCenterDaggerModule alertCenterDaggerModule,
                EsimDaggerModule esimDaggerModule,
                AuthenticationDaggerModule authenticationDaggerModule,
                HelpAndFeedbackModule helpAndFeedbackModule,
                ScopeComponent.Module module,
                PremiumAdapterModule premiumAdapterModule,
                UclDaggerModule uclDaggerModule,
                UppNativeDaggerModule uppNativeDaggerModule,
                WelcomeTourDaggerModule welcomeTourDaggerModule,
                MediaCodeDaggerModule mediaCodeDaggerModule,
                RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                InAppUpdateDaggerModule inAppUpdateDaggerModule,
                AdDependencyProviderModule adDependencyProviderModule,
                RebrandingDaggerModule rebrandingDaggerModule,
                UserInfoDaggerModule userInfoDaggerModule,
                ModulesDaggerModule modulesDaggerModule,
                DispatcherComponent dispatcherComponent) {

            // builder(1, 0) means one individual provider and no collection providers, matching
            // the single addProvider call.
            return SetFactory.<WorkerFactory>builder(1, 0).addProvider(factoryProvider).build();
        }

        /**
         * Builds the String-keyed map of mail list connectors. Lookups by any key other than the
         * two registered ones find no connector.
         */
        public MapFactory<String, MailListConnector> mapOfIntegerAndMailListConnectorBuilder(
                ApplicationModule applicationModuleParam,
                NetworkModule networkModule,
                AppWidgetModule appWidgetModule,
                TrackerModule trackerModule,
                DeveloperModule developerModule,
                CocosModule cocosModule,
                OnboardingWizardCocosModule onboardingWizardCocosModule,
                MailSearchModule mailSearchModule,
                ComposeDaggerModule composeDaggerModule,
                DraftSyncDaggerModule draftSyncDaggerModule,
                MailOperationQueueModule mailOperationQueueModule,
                AppMonModule appMonModule,
                TrackAndTraceModule trackAndTraceModule,
                ImageLoaderModule imageLoaderModule,
                OutboxSyncDaggerModule outboxSyncDaggerModule,
                MailSyncDaggerModule mailSyncDaggerModule,
                MailListExtensionModule mailListExtensionModule,
                SecurityVerificationDaggerModule securityVerificationDaggerModule,
                Tracking2DaggerModule tracking2DaggerModule,
                Smadi2DaggerModule smadi2DaggerModule,
                AlertCenterDaggerModule alertCenterDaggerModule,
                EsimDaggerModule esimDaggerModule,
                AuthenticationDaggerModule authenticationDaggerModule,
                HelpAndFeedbackModule helpAndFeedbackModule,
                ScopeComponent.Module module,
                PremiumAdapterModule premiumAdapterModule,
                UclDaggerModule uclDaggerModule,
                UppNativeDaggerModule uppNativeDaggerModule,
                WelcomeTourDaggerModule welcomeTourDaggerModule,
                MediaCodeDaggerModule mediaCodeDaggerModule,
                RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                InAppUpdateDaggerModule inAppUpdateDaggerModule,
                AdDependencyProviderModule adDependencyProviderModule,
                RebrandingDaggerModule rebrandingDaggerModule,
                UserInfoDaggerModule userInfoDaggerModule,
                ModulesDaggerModule modulesDaggerModule,
                DispatcherComponent dispatcherComponent) {

            // keys as MailListExtensionModule's @StringKey gives them
            return MapFactory.<String, MailListConnector>builder(2)
                    .put("FOLDER_DRAFTS", provideDraftsFolderConnectorProvider)
                    .put("FOLDER_OUTBOX", provideOutboxFolderConnectorProvider)
                    .build();
        }

        /**
         * Builds the set of AnaActionResolver implementations. Each one comes from a static
         * create() factory, so no module instance or provider field is involved.
         */
        public SetFactory<AnaActionResolver> setOfAnaActionResolverBuilder(
                ApplicationModule applicationModuleParam,
                NetworkModule networkModule,
                AppWidgetModule appWidgetModule,
                TrackerModule trackerModule,
                DeveloperModule developerModule,
                CocosModule cocosModule,
                OnboardingWizardCocosModule onboardingWizardCocosModule,
                MailSearchModule mailSearchModule,
                ComposeDaggerModule composeDaggerModule,
                DraftSyncDaggerModule draftSyncDaggerModule,
                MailOperationQueueModule mailOperationQueueModule,
                AppMonModule appMonModule,
                TrackAndTraceModule trackAndTraceModule,
                ImageLoaderModule imageLoaderModule,
                OutboxSyncDaggerModule outboxSyncDaggerModule,
                MailSyncDaggerModule mailSyncDaggerModule,
                MailListExtensionModule mailListExtensionModule,
                SecurityVerificationDaggerModule securityVerificationDaggerModule,
                Tracking2DaggerModule tracking2DaggerModule,
                Smadi2DaggerModule smadi2DaggerModule,
                AlertCenterDaggerModule alertCenterDaggerModule,
                EsimDaggerModule esimDaggerModule,
                AuthenticationDaggerModule authenticationDaggerModule,
                HelpAndFeedbackModule helpAndFeedbackModule,
                ScopeComponent.Module module,
                PremiumAdapterModule premiumAdapterModule,
                UclDaggerModule uclDaggerModule,
                UppNativeDaggerModule uppNativeDaggerModule,
                WelcomeTourDaggerModule welcomeTourDaggerModule,
                MediaCodeDaggerModule mediaCodeDaggerModule,
                RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                InAppUpdateDaggerModule inAppUpdateDaggerModule,
                AdDependencyProviderModule adDependencyProviderModule,
                RebrandingDaggerModule rebrandingDaggerModule,
                UserInfoDaggerModule userInfoDaggerModule,
                ModulesDaggerModule modulesDaggerModule,
                DispatcherComponent dispatcherComponent) {

            // builder(4, 0) matches the four addProvider calls and no collection providers.
            // Because create() is called here, each call to this method yields new factory
            // objects. A resolver added to the set needs its own addProvider line and a higher
            // first size argument.
            return SetFactory.<AnaActionResolver>builder(4, 0)
                    .addProvider(AnaBindModule_Companion_ProvideCloudResolverFactory.create())
                    .addProvider(
                            AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory.create())
                    .addProvider(
                            AnaBindModule_Companion_ProvideUppActionResolverFactory.create())
                    .addProvider(
                            AnaBindModule_Companion_ProvideStartPageResolverFactory.create())
                    .build();
        }

        /**
         * Builds the set of remote config blocks that share the ConfigDocument type. Each block is
         * contributed individually.
         */
        public SetFactory<ConfigBlock<ConfigDocument>> setOfConfigBlockOfConfigDocumentBuilder(
                ApplicationModule applicationModuleParam,
                NetworkModule networkModule,
                AppWidgetModule appWidgetModule,
                TrackerModule trackerModule,
                DeveloperModule developerModule,
                CocosModule cocosModule,
                OnboardingWizardCocosModule onboardingWizardCocosModule,
                MailSearchModule mailSearchModule,
                ComposeDaggerModule composeDaggerModule,
                DraftSyncDaggerModule draftSyncDaggerModule,
                MailOperationQueueModule mailOperationQueueModule,
                AppMonModule appMonModule,
                TrackAndTraceModule trackAndTraceModule,
                ImageLoaderModule imageLoaderModule,
                OutboxSyncDaggerModule outboxSyncDaggerModule,
                MailSyncDaggerModule mailSyncDaggerModule,
                MailListExtensionModule mailListExtensionModule,
                SecurityVerificationDaggerModule securityVerificationDaggerModule,
                Tracking2DaggerModule tracking2DaggerModule,
                Smadi2DaggerModule smadi2DaggerModule,
                AlertCenterDaggerModule alertCenterDaggerModule,
                EsimDaggerModule esimDaggerModule,
                AuthenticationDaggerModule authenticationDaggerModule,
                HelpAndFeedbackModule helpAndFeedbackModule,
                ScopeComponent.Module module,
                PremiumAdapterModule premiumAdapterModule,
                UclDaggerModule uclDaggerModule,
                UppNativeDaggerModule uppNativeDaggerModule,
                WelcomeTourDaggerModule welcomeTourDaggerModule,
                MediaCodeDaggerModule mediaCodeDaggerModule,
                RemoteConfigsDaggerModule remoteConfigsDaggerModule,
                InAppUpdateDaggerModule inAppUpdateDaggerModule,
                AdDependencyProviderModule adDependencyProviderModule,
                RebrandingDaggerModule rebrandingDaggerModule,
                UserInfoDaggerModule userInfoDaggerModule,
                ModulesDaggerModule modulesDaggerModule,
                DispatcherComponent dispatcherComponent) {

            // builder(5, 0) matches the five addProvider calls below. If two providers return
            // equal blocks, the set keeps only one of them, so the resulting size can be smaller
            // than five.
            return SetFactory.<ConfigBlock<ConfigDocument>>builder(5, 0)
                    .addProvider(provideFeatureConfigBlockProvider)
                    .addProvider(provideSwipe2UpsellConfigBlockProvider)
                    .addProvider(provideHotlineAccessConfigBlockProvider)
                    .addProvider(provideMailDropConfigBlockProvider)
                    .addProvider(provideMailCategoryNotificationConfigBlockProvider)
                    .build();
        }

        /**
         * Only the provider fields are read here. The module and component arguments do not change
         * the result.
         */
        public MapFactory<ScreenId, ScreenEligible> mapOfScreenIdAndScreenEligibleBuilder(
                ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
                AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
                DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
                OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
                DraftSyncDaggerModule draftSyncDaggerModuleParam,
                MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
                TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
                OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                MailSyncDaggerModule mailSyncDaggerModuleParam,
                MailListExtensionModule mailListExtensionModuleParam,
                SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                Tracking2DaggerModule tracking2DaggerModuleParam,
                Smadi2DaggerModule smadi2DaggerModuleParam,
                AlertCenterDaggerModule alertCenterDaggerModuleParam,
                EsimDaggerModule esimDaggerModuleParam,
                AuthenticationDaggerModule authenticationDaggerModuleParam,
                HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
                PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
                UppNativeDaggerModule uppNativeDaggerModuleParam,
                WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                AdDependencyProviderModule adDependencyProviderModuleParam,
                RebrandingDaggerModule rebrandingDaggerModuleParam,
                UserInfoDaggerModule userInfoDaggerModuleParam, ModulesDaggerModule modulesDaggerModuleParam,
                DispatcherComponent dispatcherComponentParam) {
            // Raw builder: the eligibility providers are subtypes of ScreenEligible
            MapFactory.Builder builder = MapFactory.builder(3);
            // The size passed to MapFactory.builder is the number of put calls, three here, so
            // change it along with them. The map holds providers rather than instances, and every
            // provider is asked for a value each time the map itself is requested. AUTO_UPLOAD and
            // AUTO_UPLOAD_GMX_U30 share one provider, so both screens always get the same
            // eligibility rule. The provider fields must already be assigned when this runs,
            // because the builder rejects a null key or provider.
            builder.put(ScreenId.NEWS_NOTIFICATIONS, breakingNewsEligibleProvider);
            builder.put(ScreenId.AUTO_UPLOAD, autoBackupPageEligibleProvider);
            builder.put(ScreenId.AUTO_UPLOAD_GMX_U30, autoBackupPageEligibleProvider);
            return builder.build();
        }

        /**
         * As with the screen map, only the three observer provider fields go into the set.
         */
        public SetFactory<LifecycleObserver> setOfLifecycleObserverBuilder(
                ApplicationModule applicationModuleParam, NetworkModule networkModuleParam,
                AppWidgetModule appWidgetModuleParam, TrackerModule trackerModuleParam,
                DeveloperModule developerModuleParam, CocosModule cocosModuleParam,
                OnboardingWizardCocosModule onboardingWizardCocosModuleParam,
                MailSearchModule mailSearchModuleParam, ComposeDaggerModule composeDaggerModuleParam,
                DraftSyncDaggerModule draftSyncDaggerModuleParam,
                MailOperationQueueModule mailOperationQueueModuleParam, AppMonModule appMonModuleParam,
                TrackAndTraceModule trackAndTraceModuleParam, ImageLoaderModule imageLoaderModuleParam,
                OutboxSyncDaggerModule outboxSyncDaggerModuleParam,
                MailSyncDaggerModule mailSyncDaggerModuleParam,
                MailListExtensionModule mailListExtensionModuleParam,
                SecurityVerificationDaggerModule securityVerificationDaggerModuleParam,
                Tracking2DaggerModule tracking2DaggerModuleParam,
                Smadi2DaggerModule smadi2DaggerModuleParam,
                AlertCenterDaggerModule alertCenterDaggerModuleParam,
                EsimDaggerModule esimDaggerModuleParam,
                AuthenticationDaggerModule authenticationDaggerModuleParam,
                HelpAndFeedbackModule helpAndFeedbackModuleParam, ScopeComponent.Module moduleParam,
                PremiumAdapterModule premiumAdapterModuleParam, UclDaggerModule uclDaggerModuleParam,
                UppNativeDaggerModule uppNativeDaggerModuleParam,
                WelcomeTourDaggerModule welcomeTourDaggerModuleParam,
                MediaCodeDaggerModule mediaCodeDaggerModuleParam,
                RemoteConfigsDaggerModule remoteConfigsDaggerModuleParam,
                InAppUpdateDaggerModule inAppUpdateDaggerModuleParam,
                AdDependencyProviderModule adDependencyProviderModuleParam,
                RebrandingDaggerModule rebrandingDaggerModuleParam,
                UserInfoDaggerModule userInfoDaggerModuleParam, ModulesDaggerModule modulesDaggerModuleParam,
                DispatcherComponent dispatcherComponentParam) {
            // The two sizes are the count of single-element providers, three, and of collection
            // providers, none. They must match the addProvider calls that follow. All three
            // observers have the same type, so only the field picked decides which one joins the
            // set. Two elements that compare equal collapse into one, and a provider that yields
            // null makes the set lookup fail.
            return SetFactory.<LifecycleObserver>builder(3, 0).addProvider(provideAdvertisementStatusAppLifecycleObserverProvider).addProvider(provideRemoteConfigurationAppLifecycleObserverProvider).addProvider(provideUserInfoLifecycleObserverProvider).build();
        }

        @Override
        public Configuration.Provider configProvider() {
            // This returns whatever the configuration provider supplies, typed as WorkManager's
            // Configuration.Provider.
            return workManagerConfigurationProvider.get();
        }

        @Override
        public WorkManager getWorkManager() {
            // No provider field caches this. Every call goes back to the work manager factory with
            // the current application context.
            return WorkManagerComponent_Module_ProvideWorkManagerFactory.provideWorkManager(provideApplicationContextProvider.get());
        }

        @Override
        public ObfuscatedUserIdWorker.Enqueuer obfuscatedUserIdWorkerEnqueuer() {
            return enqueuerProvider.get();
        }

        @Override
        public ObfuscatedAccountIdRepository obfuscatedAccountIdRepository() {
            return obfuscatedAccountIdRepositoryImpl();
        }

        @Override
        public CoroutineContext defaultDispatcher() {
            // checkNotNullFromComponent throws if the dispatcher component hands back null, so a
            // missing dispatcher fails at the point it is asked for instead of later inside a
            // coroutine. The same rule applies to the io and main dispatchers below.
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
        }

        @Override
        public CoroutineContext ioDispatcher() {
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
        }

        @Override
        public CoroutineContext mainDispatcher() {
            return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
        }

        /**
         * The provider decides whether repeated calls return the same scope. This accessor adds no
         * caching of its own.
         */
        @Override
        public CoroutineScope ioScope() {
            return provideIoScopeProvider.get();
        }

        @Override
        public CoroutineScope mainScope() {
            return provideMainScopeProvider.get();
        }

        @Override
        public CoroutineScope defaultScope() {
            return provideDefaultScopeProvider.get();
        }

        @Override
        public PersonalizedEntryPointsToggle personalizedEntryPointsToggle() {
            // This also resolves to the implementation's provider, typed as the toggle interface.
            return personalizedEntryPointsToggleImplProvider.get();
        }

        @Override
        public PremiumProvisionNavigationFactory navigationFactory() {
            // The interface is served by its single implementation's provider, so swapping the
            // implementation only means changing that field.
            return premiumProvisionNavigationFactoryImplProvider.get();
        }

        @Override
        public Tracker getTracker() {
            return provideTrackerProvider.get();
        }

        @Override
        public AdDependencyProvider getAdDependencyProvider() {
            // The argument order must follow the factory's parameter list exactly. The four
            // DoubleCheck.lazy wrappers delay building the mail list adapter, feature manager
            // adapter, inbox ads retriever and remote configs repository until first use, and then
            // reuse that instance. Every other argument is resolved right now. Each call returns
            // the result of a fresh factory invocation, as nothing here caches it.
            return AdDependencyProviderModule_ProvideAdDependenciesProviderFactory.provideAdDependenciesProvider(adDependencyProviderModule,
                    getAdFreeStateProvider(), providePreferencesProvider.get(),
                    DoubleCheck.lazy(provideMailListModuleAdapterProvider),
                    DoubleCheck.lazy(provideFeatureManagerModuleAdapterProvider),
                    provideOneInboxRepositoryProvider.get(), consentStatusProvider(),
                    provideMailApplicationProvider.get(), googlePersonalizedAdsStatusProvider.get(),
                    mailAppMonProxyProvider.get(), provideMailRepositoryProvider.get(),
                    DoubleCheck.lazy(inboxAdsRetrieverProvider), mailSettingsRepository(),
                    smartCategoriesForInboxAdProvider(), smartInboxPermissionStoreProvider.get(),
                    DoubleCheck.lazy(provideRemoteConfigsRepositoryProvider));
        }

        @Override
        public AdFreeStateProvider getAdFreeStateProvider() {
            // The module's mapping is applied again on every call. Only the billing state provider
            // underneath comes from a held provider.
            return ApplicationModule_ProvideAdFreeStateProviderFactory.provideAdFreeStateProvider(applicationModule,
                    billingAdFreeStateProvider.get());
        }

        @Override
        public AdManagerBuilderExtension getAdManagerBuilderExtension() {
            return provideAdManagerBuilderExtensionProvider.get();
        }

        @Override
        public AccountManager getAccountManager() {
            // This goes straight to the application module on every call. No provider field stands
            // in between.
            return ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule);
        }

        @Override
        public MailProviderClient getMailProviderClient() {
            return provideMailProviderClientProvider.get();
        }

        @Override
        public MailRepository getMailRepository() {
            return provideMailRepositoryProvider.get();
        }

        @Override
        public AttachmentRepository getAttachmentRepository() {
            return provideAttachmentRepositoryProvider.get();
        }

        @Override
        public Context getApplicationContext() {
            return provideApplicationContextProvider.get();
        }

        @Override
        public MailApplication getMailApplication() {
            return provideMailApplicationProvider.get();
        }

        @Override
        public Application getApplication() {
            return provideApplicationProvider.get();
        }

        @Override
        public CommandFactory getCommandFactory() {
            return commandFactoryProvider.get();
        }

        @Override
        public com.meltarix.portal.account.Preferences getPreferences() {
            return providePreferencesProvider.get();
        }

        @Override
        public LauncherBadge getLauncherBadge() {
            return provideLauncherBadgeProvider.get();
        }

        @Override
        public MailCommunicatorProvider getMailCommunicatorProvider() {
            return provideMailCommunicatorProvider.get();
        }

        @Override
        public PayMailManager getPayMailManager() {
            return providePayMailManagerProvider.get();
        }

        @Override
        public PgpCommunicatorProvider getPgpCommunicatorProvider() {
            return PgpDaggerModule_ProvidePgpCommunicatorProviderFactory.providePgpCommunicatorProvider(new PgpDaggerModule());
        }

        @Override
        public PGPRemoteStatusUpdater getPgpRemoteStatusUpdater() {
            return PGPRemoteStatusUpdater_Factory.newInstance(provideMailCommunicatorProvider.get(), getPgpCommunicatorProvider());
        }

        /**
         * Each inject overload only forwards to its matching helper. Adding a new injectable type
         * needs both the overload here and a helper that sets its members.
         */
        @Override
        public void inject(DownloadBodyRestCommand downloadBodyRestCommand) {
            injectDownloadBodyRestCommand(downloadBodyRestCommand);
        }

        @Override
        public void inject(DownloadUserDataCommand downloadUserDataCommand) {
            injectDownloadUserDataCommand(downloadUserDataCommand);
        }

        @Override
        public void inject(DownloadMobstatUuidCommand downloadMobstatUuidCommand) {
            injectDownloadMobstatUuidCommand(downloadMobstatUuidCommand);
        }

        @Override
        public void inject(MoveMessagesRestCommand moveMessagesRestCommand) {
            injectMoveMessagesRestCommand(moveMessagesRestCommand);
        }

        @Override
        public void inject(ClearNewRestCommand clearNewRestCommand) {
            injectClearNewRestCommand(clearNewRestCommand);
        }

        @Override
        public void inject(SetFlagRestCommand setFlagRestCommand) {
            injectSetFlagRestCommand(setFlagRestCommand);
        }

        @Override
        public void inject(DeleteMessagesCommand deleteMessagesCommand) {
            injectDeleteMessagesCommand(deleteMessagesCommand);
        }

        /**
         * Builds a fresh DebugConfig on every call. The arguments are positional, and several
         * share a parent type, so their order must follow the constructor exactly.
         */
        @Override
        public DebugConfig getDebugConfig() {
            return new DebugConfig(
                    bindMailCategoryNotificationConfigProvider.get(),
                    mailDropFeatureConfigDataStoreProvider.get(),
                    mailDropNotificationHandlerFactory(),
                    mailDropEligibilityRepoImplProvider.get(),
                    provideRebrandingFeatureConfigProvider.get(),
                    UppNativeDaggerModule_ProvideUppNativeFeatureConfigFactory.provideUppNativeFeatureConfig(uppNativeDaggerModule),
                    provideEntryPointManagerProvider.get(),
                    iAPEntryPointDataCreator(),
                    Tracking2DaggerModule_ProvideCollectorFactory.provideCollector(tracking2DaggerModule),
                    tracking2DataStoreManagerProvider.get(),
                    attentionMessageSharedPreferences(),
                    swipe2UpsellDebugPreferencesProvider.get(),
                    onboardingWizardConfigSharedPrefWrapperProvider.get(),
                    inboxAdsRepositoryProvider.get(),
                    inAppUpdateDebugOverridesStoreProvider.get(),
                    provideNamedBackgroundDispatcherProvider.get());
        }

        @Override
        public void inject(AppWidgetController appWidgetController) {
            injectAppWidgetController(appWidgetController);
        }

        @Override
        public void inject(AppWidgetProvider appWidgetProvider) {
            injectAppWidgetProvider(appWidgetProvider);
        }

        @Override
        public void inject(CompactAppWidgetProvider compactAppWidgetProvider) {
            injectCompactAppWidgetProvider(compactAppWidgetProvider);
        }

        @Override
        public void inject(AbstractRemoteViewFactory abstractRemoteViewFactory) {
            injectAbstractRemoteViewFactory(abstractRemoteViewFactory);
        }

        @Override
        public void inject(AbstractAppWidgetUpdater abstractAppWidgetUpdater) {
            injectAbstractAppWidgetUpdater(abstractAppWidgetUpdater);
        }

        @Override
        public void inject(CompactAppWidgetUpdater compactAppWidgetUpdater) {
            injectCompactAppWidgetUpdater(compactAppWidgetUpdater);
        }

        @Override
        public void inject(AppWidgetUpdater appWidgetUpdater) {
            injectAppWidgetUpdater(appWidgetUpdater);
        }

        @Override
        public void inject(BaseActivity baseActivity) {
            injectBaseActivity(baseActivity);
        }

        @Override
        public void inject(GeneralSettingsActivity generalSettingsActivity) {
            injectGeneralSettingsActivity(generalSettingsActivity);
        }

        @Override
        public void inject(AccountSettingsActivity accountSettingsActivity) {
            injectAccountSettingsActivity(accountSettingsActivity);
        }

        @Override
        public void inject(SearchMailActivity searchMailActivity) {
            injectSearchMailActivity(searchMailActivity);
        }

        @Override
        public void inject(HostActivity hostActivity) {
            injectHostActivity(hostActivity);
        }

        @Override
        public void inject(DebugSmartInboxWizardConfigActivity debugSmartInboxWizardConfigActivity) {
            injectDebugSmartInboxWizardConfigActivity(debugSmartInboxWizardConfigActivity);
        }

        @Override
        public void inject(MailFirebaseInstanceIDService service) {
            MailFirebaseInstanceIDService_MembersInjector.injectContext(service, provideApplicationContextProvider.get());
        }

        @Override
        public void inject(DomainNamesDatabase domainNamesDatabase) {
            DomainNamesDatabase_MembersInjector.injectOkHttpClient(domainNamesDatabase, provideOkHttpClientProvider.get());
        }

        @Override
        public void inject(GetMailQuotaCommand command) {
            GetMailQuotaCommand_MembersInjector.injectPreferences(command, providePreferencesProvider.get());
            GetMailQuotaCommand_MembersInjector.injectMailCommunicatorProvider(command, provideMailCommunicatorProvider.get());
        }

        @Override
        public void inject(GetBannerDebugCommand command) {
            GetBannerDebugCommand_MembersInjector.injectMailCommunicatorProvider(command, provideMailCommunicatorProvider.get());
            GetBannerDebugCommand_MembersInjector.injectContext(command, provideApplicationContextProvider.get());
            GetBannerDebugCommand_MembersInjector.injectPreferences(command, providePreferencesProvider.get());
        }

        @Override
        public void inject(UploadAttachmentToCloudCommand command) {
            UploadAttachmentToCloudCommand_MembersInjector.injectMailProviderClient(command, provideMailProviderClientProvider.get());
            UploadAttachmentToCloudCommand_MembersInjector.injectContext(command, provideApplicationContextProvider.get());
            UploadAttachmentToCloudCommand_MembersInjector.injectPreferences(command, providePreferencesProvider.get());
            UploadAttachmentToCloudCommand_MembersInjector.injectMailCommunicatorProvider(command, provideMailCommunicatorProvider.get());
        }

        @Override
        public void inject(GetCloudUploadUrlForAttachmentCommand command) {
            GetCloudUploadUrlForAttachmentCommand_MembersInjector.injectMailProviderClient(command, provideMailProviderClientProvider.get());
            GetCloudUploadUrlForAttachmentCommand_MembersInjector.injectContext(command, provideApplicationContextProvider.get());
            GetCloudUploadUrlForAttachmentCommand_MembersInjector.injectPreferences(command, providePreferencesProvider.get());
            GetCloudUploadUrlForAttachmentCommand_MembersInjector.injectMailCommunicatorProvider(command, provideMailCommunicatorProvider.get());
        }

        @Override
        public void inject(IndeterminateProgressDialogFragment fragment) {
        }

        @Override
        public ModulesManager getModulesManager() {
            return modulesManagerProvider.get();
        }

        @Override
        public RxCommandExecutor getRxCommandExecutor() {
            return provideCommandExecutorProvider.get();
        }

        @Override
        public PersistentCommandEnqueuer getPersistentCommandEnqueuer() {
            return persistentCommandEnqueuerProvider.get();
        }

        @Override
        public NewsPushAccountManager getNewsPushAccountManager() {
            return newsPushAccountManagerProvider.get();
        }

        @Override
        public CrashManager getCrashManager() {
            return provideCrashManagerProvider.get();
        }

        /**
         * Returns a new CoreModulesInitializer on every call. Call it once per startup path,
         * unless repeated initialization is intended.
         */
        @Override
        public CoreModulesInitializer getCoreModulesInitializer() {
            return new CoreModulesInitializer(
                    provideApplicationContextProvider.get(),
                    provideCrashManagerProvider.get(),
                    trackingModulePlugin(),
                    provideOkHttpClientProvider.get(),
                    provideNonRedirectOkHttpClientProvider.get(),
                    providePreferencesProvider.get(),
                    authenticationModuleAdapterImpl(),
                    DoubleCheck.lazy(provideMobileContextListenerProvider),
                    DoubleCheck.lazy(logoutEventManagerProvider),
                    tracking2AdapterProvider.get(),
                    smadi2Adapter(),
                    mailAppMonProxyProvider.get(),
                    mailAdvertisementStatusCallbackProvider.get(),
                    provideIoScopeProvider.get(),
                    setPaidStatusListenerProvider.get(),
                    provideConfixRequestParametersProvider.get(),
                    quotaProvider(),
                    providePremiumFeatureToggleAdapterBindingProvider.get());
        }

        @Override
        public MailSentryInitializer getMailSentryInitializer() {
            return mailSentryInitializerProvider.get();
        }

        @Override
        public ReachTracker getReachTracker() {
            return provideReachTrackerProvider.get();
        }

        @Override
        public PushProblemTracker getPushProblemTracker() {
            return pushProblemTrackerProvider.get();
        }

        @Override
        public PinLockManager getPinlockMananger() {
            return pinLockManagerProvider.get();
        }

        /**
         * Not cached. Each call wraps the application context in a new VersionCodeProvider.
         */
        @Override
        public VersionCodeProvider getVersionCodeProvider() {
            return new VersionCodeProvider(
                    provideApplicationContextProvider.get());
        }

        @Override
        public ConnectivityManagerWrapper getConnectivityManagerWrapper() {
            return connectivityManagerWrapperProvider.get();
        }

        /**
         * Not cached either. Each call creates a separate NetworkWatcherWrapper, so state held in
         * one is not visible through another.
         */
        @Override
        public NetworkWatcherWrapper getNetworkWatcherWrapper() {
            return new NetworkWatcherWrapper(
                    provideApplicationContextProvider.get());
        }

        @Override
        public CocosCommandProvider getCocosCommandProvider() {
            return cocosCommandProvider.get();
        }

        @Override
        public MailComposeStarter getMailComposeStarter() {
            return mailComposeStarterProvider.get();
        }

        @Override
        public TrackAndTraceRepo getTrackAndTraceRepo() {
            return provideTrackAndTraceRepoProvider.get();
        }

        /**
         * Each call builds a new repository. The remote configs repository comes straight from the
         * module factory, not from a provider field.
         */
        @Override
        public FeedbackDataRepository getFeedbackDataRepo() {
            return new FeedbackDataRepository(
                    provideApplicationContextProvider.get(),
                    providePayMailManagerProvider.get(),
                    provideHelpAndFeedbackConfigProvider.get(),
                    provideFeatureManagerProvider.get(),
                    provideEntryPointManagerProvider.get(),
                    RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory
                            .provideRemoteConfigsRepository(
                                    remoteConfigsDaggerModule));
        }

        /**
         * Each call returns a new builder, and every one of them shares this component's providers
         * through the self-reference.
         */
        @Override
        public AccountCleanupComponent.Builder accountCleanupBuilder() {
            return new AccountCleanupComponentBuilder(
                    liveApplicationComponentImpl);
        }

        @Override
        public LogoutEventManager getLogoutEventManager() {
            return logoutEventManagerProvider.get();
        }

        /**
         * The module method runs on every call. Nothing in this component keeps the OutboxRepo
         * between calls.
         */
        @Override
        public OutboxRepo getOutboxRepo() {
            return OutboxSyncDaggerModule_ProvideOutboxRepoFactory
                    .provideOutboxRepo(outboxSyncDaggerModule);
        }

        @Override
        public FeatureManager getFeatureManager() {
            return provideFeatureManagerProvider.get();
        }

        @Override
        public AuthorityConfigServiceStubImpl getAuthorityConfigServiceProxy() {
            return authorityConfigServiceStubImplProvider.get();
        }

        /**
         * Returns the same provider as getRoomMailDatabase, so both accessors give back whatever
         * that provider yields.
         */
        @Override
        public MailDatabase getMailDatabase() {
            return provideRoomMailDatabaseProvider.get();
        }

        @Override
        public InboxAdRoomDatabase getInboxAdDatabase() {
            return provideInboxAdRoomDatabaseProvider.get();
        }

        /**
         * The DAO is asked from the module on every call. It takes the same database provider that
         * getInboxAdDatabase returns.
         */
        @Override
        public InboxAdDao getInboxAdDao() {
            return ApplicationModule_ProvideInboxAdDaoFactory
                    .provideInboxAdDao(applicationModule, provideInboxAdRoomDatabaseProvider.get());
        }

        @Override
        public FolderRepository getFolderRepository() {
            return provideFolderRepositoryProvider.get();
        }

        @Override
        public VirtualFolderRepository getVirtualFolderRepository() {
            return provideVirtualFolderRepositoryProvider.get();
        }

        @Override
        public CoroutineDispatcher getBackgroundDispatcher() {
            return provideBackgroundDispatcherProvider.get();
        }

        /**
         * Another accessor for the same MailDatabase provider used by getMailDatabase.
         */
        @Override
        public MailDatabase getRoomMailDatabase() {
            return provideRoomMailDatabaseProvider.get();
        }

        @Override
        public MailListModuleAdapter getMailListModuleAdapter() {
            return provideMailListModuleAdapterProvider.get();
        }

        /**
         * The module method runs again on every call, with the current value of the
         * swipe-to-upsell config block provider.
         */
        @Override
        public CoCosConfigModuleAdapter getCoCosConfigModuleAdapter() {
            return ApplicationModule_ProvideCoCosConfigModuleAdapterFactory
                    .provideCoCosConfigModuleAdapter(applicationModule,
                            swipe2UpsellConfigBlockProvider.get());
        }

        @Override
        public VirtualFolderProvider getVirtualFolderProvider() {
            return virtualFolderProvider.get();
        }

        @Override
        public AlertCenterModuleAdapter getAlertCenterModuleAdapter() {
            return provideAlertCenterModuleAdapterProvider.get();
        }

        @Override
        public OneInboxRepository getOneInboxRepository() {
            return provideOneInboxRepositoryProvider.get();
        }

        /**
         * Each call wraps the provider in a new Lazy. A single Lazy remembers its first value, but
         * two Lazies from two calls each make their own get() on the provider.
         */
        @Override
        public Lazy<InAppPurchaseTrackingHelper> trackIapActionListener() {
            return DoubleCheck.lazy(inAppPurchaseTrackingHelperProvider);
        }

        @Override
        public PremiumTrackerAdapter premiumTrackerAdapter() {
            return providePremiumTrackerAdapterBindingProvider.get();
        }

        /**
         * A new MailQuotaRepo on every call, built from the preferences and mail communicator
         * providers.
         */
        @Override
        public MailQuotaRepo mailQuotaRepo() {
            return new MailQuotaRepo(
                    providePreferencesProvider.get(),
                    provideMailCommunicatorProvider.get());
        }

        /**
         * Goes straight to the module method with no field caching, just as getFeedbackDataRepo
         * and getDebugConfig do.
         */
        @Override
        public RemoteConfigsRepository getRemoteConfigsRepository() {
            return RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory
                    .provideRemoteConfigsRepository(remoteConfigsDaggerModule);
        }

        @Override
        public IsInteractiveEmailEnabledForTrustedPartnerUseCase getIsInteractiveEmailEnabledForTrustedPartnerUseCase() {
            return isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider.get();
        }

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
        public void inject(final com.meltarix.portal.ui.preferences.devsettings.DevSettingsActivity devSettingsActivity) {
            com.meltarix.portal.ui.preferences.devsettings.DevSettingsActivity_MembersInjector.injectRootFactory(
                    devSettingsActivity,
                    com.meltarix.portal.ui.preferences.devsettings.DevSettingsViewModelFactory_Factory.newInstance());
        }

        @Override
        public void inject(final AccountDeletionActivity accountDeletionActivity) {
            injectAccountDeletionActivity(accountDeletionActivity);
        }

        @Override
        public void inject(final PostAviseWebviewActivity postAviseWebviewActivity) {
            injectPostAviseWebviewActivity(postAviseWebviewActivity);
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

        @Override
        public void inject(final ActivatePGPOnMobileDialogFragment activatePGPOnMobileDialogFragment) {
            ActivatePGPOnMobileDialogFragment_MembersInjector.injectTrackerHelper(activatePGPOnMobileDialogFragment, provideTrackerProvider.get());
            ActivatePGPOnMobileDialogFragment_MembersInjector.injectContext(activatePGPOnMobileDialogFragment, provideApplicationContextProvider.get());
        }

        @Override
        public void inject(final PGPEnterCodeFragment pgpEnterCodeFragment) {
            PGPEnterCodeFragment_MembersInjector.injectTrackerHelper(pgpEnterCodeFragment, provideTrackerProvider.get());
            PGPEnterCodeFragment_MembersInjector.injectPlayStoreAvailabilityHelper(pgpEnterCodeFragment, playStoreAvailabilityHelper());
        }

        @Override
        public void inject(final PGPSetupActivity pgpSetupActivity) {
            injectPGPSetupActivity(pgpSetupActivity);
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

        /**
         * These public inject overrides only forward to the matching private helper; the list of
         * members to fill lives in that helper.
         */
        @Override
        public void inject(CategoryRejectionFragmentViewModelFactory target) {
            injectCategoryRejectionFragmentViewModelFactory(target);
        }

        @Override
        public void inject(NewsDrawerFragment target) {
            injectNewsDrawerFragment(target);
        }

        @Override
        public void inject(MailFilePreviewActivity target) {
            injectMailFilePreviewActivity(target);
        }

        @Override
        public MailHostApiComponent plusMailModuleComponent(MailHostApiModule mailHostApiModule) {
            // A null module fails here with NullPointerException, before any subcomponent state is
            // created.
            Preconditions.checkNotNull(mailHostApiModule);
            // Each call builds a new subcomponent; two calls with the same module still give two
            // separate instances.
            return new MailHostApiComponentImpl(liveApplicationComponentImpl, mailHostApiModule);
        }

        /**
         * The command receives seven collaborators, each from its own get() call. If a provider is
         * unscoped, this command holds instances that no other command shares.
         */
        private DownloadBodyRestCommand injectDownloadBodyRestCommand(DownloadBodyRestCommand instance) {
            DownloadBodyRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectAppMonProxy(instance, mailAppMonProxyProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectEncryptedMailDecider(instance, encryptedMailDeciderProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectIsInteractiveEmailEnabledForTrustedPartnerUseCase(instance, isInteractiveEmailEnabledForTrustedPartnerUseCaseImplProvider.get());
            DownloadBodyRestCommand_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
            return instance;
        }

        private DownloadUserDataCommand injectDownloadUserDataCommand(DownloadUserDataCommand instance) {
            DownloadUserDataCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DownloadUserDataCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        private DownloadMobstatUuidCommand injectDownloadMobstatUuidCommand(DownloadMobstatUuidCommand instance) {
            DownloadMobstatUuidCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DownloadMobstatUuidCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        private MoveMessagesRestCommand injectMoveMessagesRestCommand(MoveMessagesRestCommand instance) {
            // The order of these calls does not matter: each one sets a separate member, and none
            // reads another.
            MoveMessagesRestCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            MoveMessagesRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            MoveMessagesRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            return instance;
        }

        private ClearNewRestCommand injectClearNewRestCommand(ClearNewRestCommand instance) {
            ClearNewRestCommand_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            ClearNewRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            ClearNewRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            return instance;
        }

        private SetFlagRestCommand injectSetFlagRestCommand(SetFlagRestCommand instance) {
            SetFlagRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            SetFlagRestCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            return instance;
        }

        private DeleteMessagesCommand injectDeleteMessagesCommand(DeleteMessagesCommand instance) {
            DeleteMessagesCommand_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
            DeleteMessagesCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
            DeleteMessagesCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            return instance;
        }

        private AppWidgetController injectAppWidgetController(AppWidgetController instance) {
            AppWidgetController_MembersInjector.injectDatabase(instance, provideAppWidgetDatabaseProvider.get());
            AppWidgetController_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            return instance;
        }

        /**
         * Both widget providers get an updater, but from different provider fields. Swapping them
         * would hand the full widget the compact updater.
         */
        private AppWidgetProvider injectAppWidgetProvider(AppWidgetProvider instance) {
            AppWidgetProvider_MembersInjector.injectAppWidgetUpdater(instance, provideAppWidgetUpdaterProvider.get());
            return instance;
        }

        private CompactAppWidgetProvider injectCompactAppWidgetProvider(CompactAppWidgetProvider instance) {
            CompactAppWidgetProvider_MembersInjector.injectAppWidgetUpdater(instance, provideComapctAppWidgetUpdaterProvider.get());
            return instance;
        }

        /**
         * Covers only the abstract type's members. If a concrete subclass declares its own, those
         * are not set by this helper.
         */
        private AbstractRemoteViewFactory injectAbstractRemoteViewFactory(AbstractRemoteViewFactory instance) {
            AbstractRemoteViewFactory_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
            AbstractRemoteViewFactory_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            AbstractRemoteViewFactory_MembersInjector.injectMailTimeFormatter(instance, provideMailTimeFormatterProvider.get());
            return instance;
        }

        /**
         * Populates only the members declared on the abstract updater. The two concrete updaters
         * below repeat these five calls rather than going through this helper.
         */
        private AbstractAppWidgetUpdater injectAbstractAppWidgetUpdater(AbstractAppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            // No provider field holds the controller or the activity-options provider. The module
            // method is called again on every injection, so each updater gets whatever that call
            // returns at that moment.
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            return instance;
        }

        /**
         * Base-class members are set first, then the compact-specific folder repositories. A
         * member added to AbstractAppWidgetUpdater must be added here, in the next helper and in
         * the abstract helper above, or it stays unset for that type.
         */
        private CompactAppWidgetUpdater injectCompactAppWidgetUpdater(CompactAppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            CompactAppWidgetUpdater_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            CompactAppWidgetUpdater_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            return instance;
        }

        private AppWidgetUpdater injectAppWidgetUpdater(AppWidgetUpdater instance) {
            AbstractAppWidgetUpdater_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAppWidgetController(instance, AppWidgetModule_ProvideAppWidgetControllerFactory.provideAppWidgetController(appWidgetModule));
            AbstractAppWidgetUpdater_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
            AbstractAppWidgetUpdater_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
            // Same base sequence as the compact updater, but through AppWidgetUpdater's own
            // injector for the two repository members.
            AppWidgetUpdater_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
            AppWidgetUpdater_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
            return instance;
        }

        /**
         * Seven base members every activity relies on. Each subclass helper below repeats these
         * lines in the same order before setting its own members.
         */
        private BaseActivity injectBaseActivity(BaseActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            // Obtained through a method call rather than a provider field, so the call runs again
            // for each activity injected.
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            // A new OrientationUtil per activity; no instance is shared between activities.
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            return instance;
        }

        /**
         * The tracker is requested twice: once for the base helper member and once for the
         * settings member. Whether both receive the same object depends on how the tracker
         * provider is scoped.
         */
        private GeneralSettingsActivity injectGeneralSettingsActivity(GeneralSettingsActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            GeneralSettingsActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
            // Both settings activities call dayAndNightModeHelper() separately, so each gets the
            // result of its own call.
            GeneralSettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
            return instance;
        }

        /**
         * The view-model factory comes from a provider field, while the day/night helper comes
         * from a method call. A change to one source does not affect the other.
         */
        private AccountSettingsActivity injectAccountSettingsActivity(AccountSettingsActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            AccountSettingsActivity_MembersInjector.injectViewModelFactory(instance, accountSettingsViewModelFactoryProvider.get());
            AccountSettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
            return instance;
        }

        /**
         * The base members come first, then five search-specific members. Three of those are built
         * by method calls and one is created new here, so two search screens never share those
         * objects.
         */
        private SearchMailActivity injectSearchMailActivity(SearchMailActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            SearchMailActivity_MembersInjector.injectSearchActivityViewModelFactory(instance, searchActivityViewModelFactory());
            // Constructed directly with no dependencies, so a new factory is made on every
            // injection of the search activity.
            SearchMailActivity_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
            SearchMailActivity_MembersInjector.injectMailListComposeViewModelFactory(instance, mailListComposeViewModelFactory());
            SearchMailActivity_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
            // Built by a method call on each injection, like the view-model factories above,
            // rather than read from a provider field.
            SearchMailActivity_MembersInjector.injectSearchTracking2Tracker(instance, searchTracking2Tracker());
            return instance;
        }

    private DebugSmartInboxWizardConfigActivity injectDebugSmartInboxWizardConfigActivity(
        DebugSmartInboxWizardConfigActivity instance) {
      DebugSmartInboxWizardConfigActivity_MembersInjector.injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
      return instance;
    }

    private HostActivity injectHostActivity(HostActivity instance) {
      // The same seven base-activity members are set, in the same order, in each of the three
      // activity injectors. Adding or dropping one of them means changing all three blocks.
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // A new OrientationUtil is built for every injected activity, here and in the other
      // base-activity blocks, so no two activities share one.
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      HostActivity_MembersInjector.injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
      HostActivity_MembersInjector.injectMailPclActionExecutor(instance, mailPCLActionExecutorProvider.get());
      HostActivity_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      HostActivity_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
      HostActivity_MembersInjector.injectViewModelFactory(instance, hostActivityViewModelFactory());
      HostActivity_MembersInjector.injectTimeTracker(instance, timeTrackerProvider.get());
      HostActivity_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      HostActivity_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      HostActivity_MembersInjector.injectPclHandler(instance, providePclHandlerProvider.get());
      HostActivity_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      HostActivity_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      HostActivity_MembersInjector.injectLooksDropDownAppBarViewModelFactory(instance, looksDropDownAppBarViewModelFactory());
      // A fresh overlay container view model factory is built for each HostActivity; it does not
      // come from a provider field.
      HostActivity_MembersInjector.injectBottomOverlayContainerViewModelFactory(instance, new BottomOverlayContainerViewModelFactory());
      HostActivity_MembersInjector.injectSpotlightControllerViewModelFactory(instance, spotlightControllerViewModelFactory());
      // The custom tabs launcher comes straight from the module's factory method on each
      // injection. No provider field in this class holds it.
      HostActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      HostActivity_MembersInjector.injectIapJavaAdapter(instance, iapJavaAdapter());
      HostActivity_MembersInjector.injectEnqueuer(instance, enqueuer());
      // AnaDispatcher is constructed per injection here and again in the navigation drawer
      // fragment, so the activity and the fragment never hold the same dispatcher object.
      HostActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      HostActivity_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
      HostActivity_MembersInjector.injectOnboardingWizardConfigSharedPrefWrapper(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
      HostActivity_MembersInjector.injectCloudPlugin(instance, cloudPluginImpl());
      HostActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      HostActivity_MembersInjector.injectSplashScreenRepository(instance, splashScreenRepositoryImplProvider.get());
      HostActivity_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    private EueOauth2MigrationActivity injectEueOauth2MigrationActivity(
        EueOauth2MigrationActivity instance) {
      // This activity receives only its view model factory. None of the base-activity members set
      // for the other activities are assigned here.
      EueOauth2MigrationActivity_MembersInjector.injectViewModelFactory(instance, eueOauth2MigrationViewModelFactory());
      return instance;
    }

    private LockScreenActivity injectLockScreenActivity(LockScreenActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      // The lock screen's view model factory is taken from a provider field. HostActivity instead
      // gets its factory from a method call on each injection.
      LockScreenActivity_MembersInjector.injectViewModelFactory(instance, lockScreenViewModelFactoryProvider.get());
      return instance;
    }

    private AbstractAppWidgetConfigurationActivity injectAbstractAppWidgetConfigurationActivity(
        AbstractAppWidgetConfigurationActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      // DoubleCheck.lazy wraps the provider so that its get() runs only on the first Lazy.get()
      // call, and every later call returns that same result. The folder repository is therefore
      // not resolved while the activity is injected, only when the activity first uses it.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectFolderRepositoryLazy(instance, DoubleCheck.lazy(provideFolderRepositoryProvider));
      // The refresher is deferred the same way. Nothing is taken from mailRefresherProvider until
      // this activity first asks the Lazy, and then only once.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectMailRefresherProvider(instance, DoubleCheck.lazy(mailRefresherProvider));
      // Unlike the two lazy members above, the folder management repo is fetched right away,
      // during injection.
      AbstractAppWidgetConfigurationActivity_MembersInjector.injectFolderManagementRepo(instance, folderManagementRepoProvider.get());
      return instance;
    }

    /**
     * The drawer fragment takes its tracker from mailModuleTrackerProvider, while the activities
     * and the PIN preference fragment use provideTrackerProvider.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(
        NavigationDrawerFragment instance) {
      NavigationDrawerFragment_MembersInjector.injectTrackerHelper(instance, mailModuleTrackerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      NavigationDrawerFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      NavigationDrawerFragment_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      NavigationDrawerFragment_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      NavigationDrawerFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      // A new AnaDispatcher and a new ExternalUrlLauncher are created for every fragment instance
      // injected.
      NavigationDrawerFragment_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      NavigationDrawerFragment_MembersInjector.injectExternalUrlLauncher(instance, new ExternalUrlLauncher());
      NavigationDrawerFragment_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      NavigationDrawerFragment_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    /**
     * The service is injected with both the persistent command enqueuer and a message notification
     * manager. The manager is obtained by a method call on each injection, not from a provider
     * field.
     */
    private MessageNotificationIntentHandlingService injectMessageNotificationIntentHandlingService(
        MessageNotificationIntentHandlingService instance) {
      MessageNotificationIntentHandlingService_MembersInjector.injectPrefs(instance, providePreferencesProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectLauncherBadge(instance, provideLauncherBadgeProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      MessageNotificationIntentHandlingService_MembersInjector.injectMessageNotificationManager(instance, messageNotificationManager());
      return instance;
    }

    /**
     * The PIN preference fragment shares pinLockManagerProvider with the navigation drawer
     * fragment. Both fragments therefore receive whatever that provider returns.
     */
    private PinPreferenceFragment injectPinPreferenceFragment(PinPreferenceFragment instance) {
      PinPreferenceFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      PinPreferenceFragment_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      return instance;
    }

    private ActionModeMenuActions injectActionModeMenuActions(ActionModeMenuActions instance) {
      ActionModeMenuActions_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      ActionModeMenuActions_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailListActionProvider(instance, mailListActionProvider.get());
      ActionModeMenuActions_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
      ActionModeMenuActions_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Account receives the application object and the application context as two separate members,
     * taken from two different providers.
     */
    private Account injectAccount(Account instance) {
      Account_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      Account_MembersInjector.injectApplication(instance, provideMailApplicationProvider.get());
      Account_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      Account_MembersInjector.injectTracoUserConsentStorage(instance, tracoUserConsentStorage());
      Account_MembersInjector.injectJsonAuthorityConfigFactoryFactory(instance, jsonAuthorityConfigFactoryFactory());
      Account_MembersInjector.injectAccountIdProvider(instance, accountIdProvider.get());
      Account_MembersInjector.injectCountryOfResidenceProvider(instance, countryOfResidenceProvider());
      Account_MembersInjector.injectUserInfoProvider(instance, userInfoProvider());
      return instance;
    }

    /**
     * A batch operation gets the mail and attachment repositories together with the Room database
     * and the application context. All four are taken from providers at injection time.
     */
    private MailProviderBatchOperation injectMailProviderBatchOperation(
        MailProviderBatchOperation instance) {
      MailProviderBatchOperation_MembersInjector.injectMailRepository(instance, provideMailRepositoryProvider.get());
      MailProviderBatchOperation_MembersInjector.injectAttachmentRepository(instance, provideAttachmentRepositoryProvider.get());
      MailProviderBatchOperation_MembersInjector.injectMailDatabase(instance, provideRoomMailDatabaseProvider.get());
      MailProviderBatchOperation_MembersInjector.injectApplicationContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * The receiver draws from all three sources: provider fields, the helper methods pushManager()
     * and playStoreAvailabilityHelper(), and a direct call on the security module.
     */
    private OnAppUpdatedReceiver injectOnAppUpdatedReceiver(OnAppUpdatedReceiver instance) {
      OnAppUpdatedReceiver_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // Resolved through a method of this class, not one of the provider fields.
      OnAppUpdatedReceiver_MembersInjector.injectPushManager(instance, pushManager());
      OnAppUpdatedReceiver_MembersInjector.injectOnboardingWizardConfig(instance, onboardingWizardConfigSharedPrefWrapperProvider.get());
      // The same helper also feeds RESTPushRegistrar and NewsPreferenceFragment.
      OnAppUpdatedReceiver_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      OnAppUpdatedReceiver_MembersInjector.injectConfigUpdater(instance, configUpdaterProvider.get());
      OnAppUpdatedReceiver_MembersInjector.injectOutboxSyncWorkerEnqueuer(instance, enqueuerProvider3.get());
      // The module method runs again on each injection of a receiver, and this class keeps no
      // reference to what it returns. Whether two receivers share one subscriber depends on the
      // module alone.
      OnAppUpdatedReceiver_MembersInjector.injectSecurityPushSubscriber(instance, SecurityVerificationDaggerModule_ProvideSecurityPushSubscriberFactory.provideSecurityPushSubscriber(securityVerificationDaggerModule));
      OnAppUpdatedReceiver_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      return instance;
    }

    /**
     * The folder repository is the only field set here.
     */
    private EditFolderNameFragment injectEditFolderNameFragment(EditFolderNameFragment instance) {
      EditFolderNameFragment_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      return instance;
    }

    /**
     * Every dependency here except the four Lazy ones is resolved during this call. Each of those
     * providers therefore produces its object no later than application injection, so adding a
     * heavy binding here adds to that cost.
     */
    private MailApplication injectMailApplication(MailApplication instance) {
      MailApplication_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // Like several lines below, this value comes from a helper method of this class, not a
      // provider field.
      MailApplication_MembersInjector.injectPushTokenInitializer(instance, pushTokenInitializer());
      MailApplication_MembersInjector.injectDeveloperOptions(instance, provideDeveloperOptionsProvider.get());
      MailApplication_MembersInjector.injectPinLockLifecycleObserver(instance, pinLockLifecycleObserverProvider.get());
      MailApplication_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      MailApplication_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
      // DoubleCheck.lazy keeps the poll controller from being built while the application is
      // injected. The first get() on the Lazy resolves the provider, and every later get() returns
      // that same instance, even across threads.
      MailApplication_MembersInjector.injectPollController(instance, DoubleCheck.lazy(pollControllerProvider));
      MailApplication_MembersInjector.injectConsentStatusProvider(instance, consentStatusProvider());
      MailApplication_MembersInjector.injectActivityScreenTimeTracker(instance, activityScreenTimeTracker());
      MailApplication_MembersInjector.injectAppLifecycleTracker(instance, appLifecycleTrackerProvider.get());
      MailApplication_MembersInjector.injectGradleModuleInitializer(instance, gradleModuleInitializer());
      MailApplication_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      // Deferred like the poll controller; nothing is created until the application first calls
      // get().
      MailApplication_MembersInjector.injectInAppPurchaseTrackingHelper(instance, DoubleCheck.lazy(inAppPurchaseTrackingHelperProvider));
      // Deferred as well; the consent storage is only resolved when the application first reads
      // it.
      MailApplication_MembersInjector.injectConsentStorageLazy(instance, DoubleCheck.lazy(consentStorageProvider));
      MailApplication_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
      MailApplication_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      MailApplication_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      MailApplication_MembersInjector.injectTrackingModulePlugin(instance, trackingModulePlugin());
      MailApplication_MembersInjector.injectTimberFileTree(instance, timberFileTreeProvider.get());
      // The observer set is wrapped in a Lazy, so none of its observers are constructed during
      // application injection. The set is assembled on the first get() and then held by the Lazy.
      MailApplication_MembersInjector.injectAppLifecycleObservers(instance, DoubleCheck.lazy(setOfLifecycleObserverProvider));
      MailApplication_MembersInjector.injectSplashScreenRepository(instance, customSplashScreenCallbacksProvider.get());
      return instance;
    }

    private FirebasePushPreferences injectFirebasePushPreferences(FirebasePushPreferences instance) {
      FirebasePushPreferences_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    /**
     * The service asks for the application through the MailApplication provider, while the push
     * preferences and the registrar take the Context provider.
     */
    private MailFirebaseMessagingService injectMailFirebaseMessagingService(MailFirebaseMessagingService instance) {
      MailFirebaseMessagingService_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectApplication(instance, provideMailApplicationProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectMailRefresherProvider(instance, mailRefresherProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectPushProblemTracker(instance, pushProblemTrackerProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      MailFirebaseMessagingService_MembersInjector.injectMessageNotificationBuilder(instance, messageNotificationBuilderProvider.get());
      // Called on the module on every injection, like the security push subscriber; this class
      // does not cache the result.
      MailFirebaseMessagingService_MembersInjector.injectSecurityNotificationManager(instance, SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.provideSecurityNotificationManager(securityVerificationDaggerModule));
      return instance;
    }

    private RESTPushRegistrar injectRESTPushRegistrar(RESTPushRegistrar instance) {
      RESTPushRegistrar_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      RESTPushRegistrar_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      return instance;
    }

    private NewsPushHandler injectNewsPushHandler(NewsPushHandler instance) {
      NewsPushHandler_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      NewsPushHandler_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      NewsPushHandler_MembersInjector.injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
      NewsPushHandler_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // Taken straight from the application module on each injection rather than from a provider
      // field.
      NewsPushHandler_MembersInjector.injectAndroid15ActivityOptionsProvider(instance, ApplicationModule_ProvideAndroid15ActivityOptionsProviderFactory.provideAndroid15ActivityOptionsProvider(applicationModule));
      return instance;
    }

    private RegisterNewsPushCommand injectRegisterNewsPushCommand(RegisterNewsPushCommand instance) {
      // Register and unregister use one communicator provider, so both commands talk through the
      // same source.
      RegisterNewsPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private UnregisterNewsPushCommand injectUnregisterNewsPushCommand(UnregisterNewsPushCommand instance) {
      UnregisterNewsPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      NewsFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      NewsFragment_MembersInjector.injectNewsIntentResolver(instance, newsIntentResolverProvider.get());
      NewsFragment_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      // The view model factory comes from a helper method of this class; only the news fragment
      // uses it.
      NewsFragment_MembersInjector.injectNewsViewModelFactory(instance, newsViewModelFactory());
      // Like the activity options provider, the launcher is fetched from the module each time a
      // fragment is injected.
      NewsFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      NewsFragment_MembersInjector.injectGoogleInboxAdLoaderHelper(instance, googleInboxAdLoaderHelperProvider.get());
      return instance;
    }

    private MobileBundleFragment injectMobileBundleFragment(MobileBundleFragment instance) {
      // Each mobile bundle fragment uses its own factory method: this one for the full fragment,
      // mobileBundleDrawerViewModelFactory() for the drawer.
      MobileBundleFragment_MembersInjector.injectViewModelFactory(instance, mobileBundleViewModelFactory());
      // Comes from the remote configs module on each injection; no provider field holds it.
      MobileBundleFragment_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      return instance;
    }

    private MobileBundleDrawerFragment injectMobileBundleDrawerFragment(MobileBundleDrawerFragment instance) {
      MobileBundleDrawerFragment_MembersInjector.injectViewModelFactory(instance, mobileBundleDrawerViewModelFactory());
      return instance;
    }

    private NewsPreferenceFragment injectNewsPreferenceFragment(NewsPreferenceFragment instance) {
      NewsPreferenceFragment_MembersInjector.injectRxCommandExecutor(instance, provideCommandExecutorProvider.get());
      NewsPreferenceFragment_MembersInjector.injectNewsPushAccountManager(instance, newsPushAccountManagerProvider.get());
      NewsPreferenceFragment_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
      NewsPreferenceFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      return instance;
    }

    /**
     * The send and deny disposition commands take the same two dependencies, in the same order.
     */
    private SendDispositionNotificationRestCommand injectSendDispositionNotificationRestCommand(SendDispositionNotificationRestCommand instance) {
      SendDispositionNotificationRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      SendDispositionNotificationRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private SendDenyDispositionNotificationRestCommand injectSendDenyDispositionNotificationRestCommand(SendDenyDispositionNotificationRestCommand instance) {
      SendDenyDispositionNotificationRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      SendDenyDispositionNotificationRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private GetSpamSettingCommand injectGetSpamSettingCommand(GetSpamSettingCommand instance) {
      GetSpamSettingCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      GetSpamSettingCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      GetSpamSettingCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      return instance;
    }

    private RegisterPushCommand injectRegisterPushCommand(RegisterPushCommand instance) {
      RegisterPushCommand_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      RegisterPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    private UnRegisterPushCommand injectUnRegisterPushCommand(UnRegisterPushCommand instance) {
      UnRegisterPushCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

    /**
     * This command needs the attachment repository along with the provider client, context and
     * communicator. Every value is read from its provider each time a command is injected.
     */
    private DownloadAttachmentRestCommand injectDownloadAttachmentRestCommand(DownloadAttachmentRestCommand instance) {
      DownloadAttachmentRestCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectAttachmentRepository(instance, provideAttachmentRepositoryProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      DownloadAttachmentRestCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      return instance;
    }

        /**
         * Only the identity repository is set. The module method is called directly on every
         * injection, with no provider field in between. Like every inject method here, it returns
         * the same object it was given, so a caller can inject and use it in one expression.
         */
        private ChangeServerSideIdentitiesCommand injectChangeServerSideIdentitiesCommand(
                ChangeServerSideIdentitiesCommand instance) {
            ChangeServerSideIdentitiesCommand_MembersInjector.injectIdentityRepo(instance,
                    ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(composeDaggerModule));
            return instance;
        }

        /**
         * Three members, each taken from its provider once per injection. The communicator
         * provider here is the same field that the header, id, onboarding and PACS injections
         * read.
         */
        private DownloadAttachmentThumbnailCommand injectDownloadAttachmentThumbnailCommand(
                DownloadAttachmentThumbnailCommand instance) {
            DownloadAttachmentThumbnailCommand_MembersInjector.injectMailProviderClient(instance,
                    provideMailProviderClientProvider.get());
            DownloadAttachmentThumbnailCommand_MembersInjector.injectContext(instance,
                    provideApplicationContextProvider.get());
            DownloadAttachmentThumbnailCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        /**
         * Needs only the communicator provider. It reads the same field as the thumbnail and id
         * commands.
         */
        private DownloadMessagesHeadersCommand injectDownloadMessagesHeadersCommand(
                DownloadMessagesHeadersCommand instance) {
            DownloadMessagesHeadersCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        private GetMessagesIdsCommand injectGetMessagesIdsCommand(GetMessagesIdsCommand instance) {
            GetMessagesIdsCommand_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            return instance;
        }

        /**
         * Sets eleven members in a fixed sequence. The display filter manager and mail quota
         * repository come from methods of this component, called again on every injection rather
         * than read from a provider field. The identity repository comes from the same module
         * method used for ChangeServerSideIdentitiesCommand.
         */
        private DoAdditionalServiceCommand injectDoAdditionalServiceCommand(DoAdditionalServiceCommand instance) {
            DoAdditionalServiceCommand_MembersInjector.injectContext(instance,
                    provideApplicationContextProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            // RequestPCLWorker receives its filter manager through this same component method.
            DoAdditionalServiceCommand_MembersInjector.injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManager());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxPermissionNetworkHandler(instance,
                    smartInboxPermissionNetworkHandlerProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxPermissionStore(instance,
                    smartInboxPermissionStoreProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectSmartInboxAccountBrandMatcher(instance,
                    smartInboxAccountBrandMatcherProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectMailQuotaRepo(instance, mailQuotaRepo());
            DoAdditionalServiceCommand_MembersInjector.injectIdentityRepo(instance,
                    ComposeDaggerModule_ProvideIdentityRepoFactory.provideIdentityRepo(composeDaggerModule));
            DoAdditionalServiceCommand_MembersInjector.injectAccountCapabilities(instance,
                    accountCapabilitiesProvider.get());
            DoAdditionalServiceCommand_MembersInjector.injectOneInboxRepository(instance,
                    provideOneInboxRepositoryProvider.get());
            return instance;
        }

        /**
         * The account manager comes from the application module's static factory on each call. The
         * background dispatcher is passed as the fragment's coroutine context.
         */
        private LoginFailedDialogFragment injectLoginFailedDialogFragment(LoginFailedDialogFragment instance) {
            LoginFailedDialogFragment_MembersInjector.injectAccountManager(instance,
                    ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
            LoginFailedDialogFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
            LoginFailedDialogFragment_MembersInjector.injectAccountRemover(instance, accountRemoverProvider.get());
            // A CoroutineDispatcher is itself a coroutine context element, so the dispatcher can
            // be handed over as the whole context.
            LoginFailedDialogFragment_MembersInjector.injectCoroutineContext(instance,
                    provideBackgroundDispatcherProvider.get());
            LoginFailedDialogFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            return instance;
        }

        /**
         * BaseActivity members are set first, then the one declared by AccountDeletionActivity. A
         * new activity subclass must repeat the seven BaseActivity calls in the same way.
         */
        private AccountDeletionActivity injectAccountDeletionActivity(AccountDeletionActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance,
                    provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance,
                    provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            // The pin lock adapter comes from a method of this component, called once per
            // injection.
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance,
                    pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            // A new OrientationUtil is created for every activity injected, so activities never
            // share one.
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            AccountDeletionActivity_MembersInjector.injectWebViewDayNightHandler(instance,
                    webviewDayNightHandlerProvider.get());
            return instance;
        }

        /**
         * BaseActivity members first, then the view model factory (a new one per screen, over the
         * graph's dependencies) and the app monitoring proxy declared by PostAviseWebviewActivity.
         */
        private PostAviseWebviewActivity injectPostAviseWebviewActivity(PostAviseWebviewActivity instance) {
            BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance,
                    provideAccountAwareActivityDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance,
                    provideEventBusDelegateProvider.get());
            BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
            BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
            BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance,
                    pinLockManagerModuleAdapter());
            BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
            PostAviseWebviewActivity_MembersInjector.injectViewModelFactory(instance, new PostAviseWebviewViewModelFactory(
                    PostAviseWebpageUrlManager_Factory.newInstance(TANUrlParser_Factory.newInstance()),
                    providePreferencesProvider.get(),
                    provideMailCommunicatorProvider.get(),
                    OTTProvider_Factory.newInstance(provideApplicationProvider.get(),
                            provideNonRedirectOkHttpClientProvider.get()),
                    provideBackgroundDispatcherProvider.get(),
                    provideTrackerProvider.get(),
                    provideFeatureManagerProvider.get(),
                    PostAviseAccountBrandMatcher_Factory.newInstance(provideApplicationProvider.get()),
                    provideIdentityRepoProvider.get(),
                    provideHeaderProvider.get()));
            PostAviseWebviewActivity_MembersInjector.injectMailAppMonProxy(instance, mailAppMonProxyProvider.get());
            return instance;
        }

        /**
         * The flow repository comes from the same component method that OnboardingViewModelFactory
         * uses.
         */
        private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
            OnboardingActivity_MembersInjector.injectSmartInboxAccountProvider(instance,
                    smartInboxAccountProvider.get());
            OnboardingActivity_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
            return instance;
        }

        /**
         * Sets eleven members. The network watcher, screen repository and flow repository come
         * from component methods called on each injection; the rest are read from provider fields.
         */
        private OnboardingViewModelFactory injectOnboardingViewModelFactory(OnboardingViewModelFactory instance) {
            OnboardingViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectNetworkWatcherWrapper(instance, getNetworkWatcherWrapper());
            OnboardingViewModelFactory_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingWizardConfigSharedPrefWrapper(instance,
                    onboardingWizardConfigSharedPrefWrapperProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingScreenRepository(instance, onboardingScreenRepository());
            OnboardingViewModelFactory_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
            OnboardingViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance,
                    navigationDrawerManagerProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            OnboardingViewModelFactory_MembersInjector.injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
            return instance;
        }

        /**
         * The security notification manager comes from the security verification module method,
         * called directly on every injection. LocalPCLWorker receives its channel manager through
         * notificationChannelManagerProvider instead of this method.
         */
        private NotificationChannelManager injectNotificationChannelManager(NotificationChannelManager instance) {
            NotificationChannelManager_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
            NotificationChannelManager_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            NotificationChannelManager_MembersInjector.injectSecurityNotificationManager(instance, SecurityVerificationDaggerModule_ProvideSecurityNotificationManagerFactory.provideSecurityNotificationManager(securityVerificationDaggerModule));
            return instance;
        }

        /**
         * The channel manager and the PCL handler come from provider fields. The Play Store
         * availability helper comes from a component method called per injection.
         */
        private LocalPCLWorker injectLocalPCLWorker(LocalPCLWorker instance) {
            LocalPCLWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            LocalPCLWorker_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
            LocalPCLWorker_MembersInjector.injectNotificationChannelManager(instance, notificationChannelManagerProvider.get());
            LocalPCLWorker_MembersInjector.injectPlayStoreAvailabilityHelper(instance, playStoreAvailabilityHelper());
            // This provider field is declared just below this method. It must be assigned before
            // any LocalPCLWorker is injected.
            LocalPCLWorker_MembersInjector.injectPclHandler(instance, providePclHandlerProvider.get());
            return instance;
        }

        /**
         * Shares the pay mail manager provider with DebugSettingsFragment, and the filter manager
         * method with DoAdditionalServiceCommand.
         */
        private RequestPCLWorker injectRequestPCLWorker(RequestPCLWorker instance) {
            RequestPCLWorker_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
            RequestPCLWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            RequestPCLWorker_MembersInjector.injectPclLocalDisplayFilterManager(instance, pclLocalDisplayFilterManager());
            RequestPCLWorker_MembersInjector.injectOkHttpClient(instance, provideOkHttpClientProvider.get());
            RequestPCLWorker_MembersInjector.injectPclConfigurationProvider(instance, pclConfigurationProvider.get());
            return instance;
        }

        /**
         * Three members. The expedited worker helper is obtained from a component method on each
         * injection, as in RefreshFolderWorker.
         */
        private RetryOperationsWorker injectRetryOperationsWorker(RetryOperationsWorker instance) {
            RetryOperationsWorker_MembersInjector.injectOperationQueue(instance, provideMainOperationQueueProvider.get());
            RetryOperationsWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            RetryOperationsWorker_MembersInjector.injectExpeditedWorkerHelper(instance, expeditedWorkerHelper());
            return instance;
        }

        /**
         * Same queue, crash manager and expedited helper sources as RetryOperationsWorker, plus
         * the mail refresher provider.
         */
        private RefreshFolderWorker injectRefreshFolderWorker(RefreshFolderWorker instance) {
            RefreshFolderWorker_MembersInjector.injectMailRefresherProvider(instance, mailRefresherProvider.get());
            RefreshFolderWorker_MembersInjector.injectOperationQueue(instance, provideMainOperationQueueProvider.get());
            RefreshFolderWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
            RefreshFolderWorker_MembersInjector.injectExpeditedWorkerHelper(instance, expeditedWorkerHelper());
            return instance;
        }

        /**
         * The feedback builder comes from a component method called on each injection. The other
         * seven members are read from provider fields, most of which no other method here uses.
         */
        private DebugSettingsFragment injectDebugSettingsFragment(DebugSettingsFragment instance) {
            DebugSettingsFragment_MembersInjector.injectMailFeedbackBuilder(instance, feedbackBuilder());
            DebugSettingsFragment_MembersInjector.injectLogFilesManager(instance, provideLogFilesManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectMailCategoryNotificationConfig(instance,
                    bindMailCategoryNotificationConfigProvider.get());
            DebugSettingsFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            DebugSettingsFragment_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectEntryPointManager(instance, provideEntryPointManagerProvider.get());
            DebugSettingsFragment_MembersInjector.injectPremiumLookAndFeelDialogRepository(instance,
                    premiumLookAndFeelDialogRepositoryProvider.get());
            DebugSettingsFragment_MembersInjector.injectInteractiveEmailDebugFeatureFlagManager(instance, provideInteractiveEmailDebugFeatureFlagManagerProvider.get());
            return instance;
        }

        /**
         * The command factory and preferences are both read from provider fields at injection
         * time.
         */
        private ChangeSenderNameProgressFragment injectChangeSenderNameProgressFragment(
                ChangeSenderNameProgressFragment instance) {
            ChangeSenderNameProgressFragment_MembersInjector.injectCommandFactory(instance, commandFactoryProvider.get());
            ChangeSenderNameProgressFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        /**
         * Reads the same communicator and preferences provider fields as several commands and
         * workers above.
         */
        private PacsRequestWorker injectPacsRequestWorker(PacsRequestWorker instance) {
            PacsRequestWorker_MembersInjector.injectMailCommunicatorProvider(instance,
                    provideMailCommunicatorProvider.get());
            PacsRequestWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
            return instance;
        }

        /**
         * Shares the webview day/night provider field with AccountDeletionActivity.
         */
        private SmartInboxPrivacyActivity injectSmartInboxPrivacyActivity(SmartInboxPrivacyActivity instance) {
            SmartInboxPrivacyActivity_MembersInjector.injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
            return instance;
        }

    /**
     * The BaseActivity members are written first and the DataPrivacyActivity members after them.
     * Base-class state is therefore in place before the subclass fields, so keep that order when
     * adding members to either level.
     */
    private DataPrivacyActivity injectDataPrivacyActivity(DataPrivacyActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      // A new OrientationUtil is created for every injected activity, so instances are never
      // shared between screens.
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      DataPrivacyActivity_MembersInjector.injectWebviewDayNightHandler(instance, webviewDayNightHandlerProvider.get());
      // This calls the module method directly on each injection instead of reading a provider
      // field. Every activity gets whatever that method returns at that moment.
      DataPrivacyActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      return instance;
    }

    /**
     * Fills every dependency of the attachment preview, including the crash manager and folder
     * manager opener. The fragment can use them once this returns.
     */
    private AttachmentPreviewFragment injectAttachmentPreviewFragment(
        AttachmentPreviewFragment instance) {
      AttachmentPreviewFragment_MembersInjector.injectCommandFactory(instance, commandFactoryProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectViewModelFactory(instance, attachmentViewModelFactoryProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      AttachmentPreviewFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      // folderManagerOpener() is invoked per injection, like the other helper-method calls in this
      // class. The result is never held in a field here.
      AttachmentPreviewFragment_MembersInjector.injectFolderManagerOpener(instance, folderManagerOpener());
      return instance;
    }

    /**
     * Only the view model factory, tracker and cloud plugin are set here. The gallery takes none
     * of the BaseActivity members that DataPrivacyActivity receives.
     */
    private AttachmentGalleryActivity injectAttachmentGalleryActivity(
        AttachmentGalleryActivity instance) {
      AttachmentGalleryActivity_MembersInjector.injectViewModelFactory(instance, attachmentViewModelFactoryProvider.get());
      AttachmentGalleryActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      AttachmentGalleryActivity_MembersInjector.injectCloudPlugin(instance, cloudPluginImpl());
      return instance;
    }

    /**
     * Commands are injected like UI objects. The mail provider client, communicator and
     * preferences must be set before the command runs.
     */
    private DownloadMessageRFCHeaderCommand injectDownloadMessageRFCHeaderCommand(
        DownloadMessageRFCHeaderCommand instance) {
      DownloadMessageRFCHeaderCommand_MembersInjector.injectMailProviderClient(instance, provideMailProviderClientProvider.get());
      DownloadMessageRFCHeaderCommand_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      DownloadMessageRFCHeaderCommand_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    private EmptyFolderConfirmationDialog injectEmptyFolderConfirmationDialog(
        EmptyFolderConfirmationDialog instance) {
      EmptyFolderConfirmationDialog_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
      return instance;
    }

    /**
     * The worker gets only the database compressor. It has to be injected before the worker does
     * its work, or the member stays at its default.
     */
    private CleanMailDatabaseWorker injectCleanMailDatabaseWorker(
        CleanMailDatabaseWorker instance) {
      CleanMailDatabaseWorker_MembersInjector.injectMailDbCompressor(instance, mailDbCompressor());
      return instance;
    }

    private DownloadOnboardingWizardConfigWorker injectDownloadOnboardingWizardConfigWorker(
        DownloadOnboardingWizardConfigWorker instance) {
      DownloadOnboardingWizardConfigWorker_MembersInjector.injectCocosCommandProvider(instance, cocosCommandProvider.get());
      return instance;
    }

    /**
     * Sets nine members, mixing provider values, per-call helper results and fresh instances.
     */
    private HelpAndFeedbackActivity injectHelpAndFeedbackActivity(
        HelpAndFeedbackActivity instance) {
      HelpAndFeedbackActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectHelpAndFeedbackViewModelFactory(instance, helpAndFeedbackViewModelFactory());
      HelpAndFeedbackActivity_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      HelpAndFeedbackActivity_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      HelpAndFeedbackActivity_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      HelpAndFeedbackActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      // A new AnaDispatcher is created for this activity alone. FolderManagementActivity builds
      // its own separate one.
      HelpAndFeedbackActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      HelpAndFeedbackActivity_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      return instance;
    }

    /**
     * The worker only needs the poll controller to reschedule polling.
     */
    private ReschedulePollWorker injectReschedulePollWorker(ReschedulePollWorker instance) {
      ReschedulePollWorker_MembersInjector.injectPollController(instance, pollControllerProvider.get());
      return instance;
    }

    /**
     * The push manager comes from a helper call on every injection, not from a stored provider.
     */
    private PushController injectPushController(PushController instance) {
      PushController_MembersInjector.injectPushManager(instance, pushManager());
      return instance;
    }

    /**
     * The custom tabs launcher comes from the module on each call, as in the help and data privacy
     * screens.
     */
    private TnTSmartViewFragment injectTnTSmartViewFragment(TnTSmartViewFragment instance) {
      TnTSmartViewFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      TnTSmartViewFragment_MembersInjector.injectTnTSmartViewFragmentViewModelFactory(instance, tnTSmartViewFragmentViewModelFactory());
      TnTSmartViewFragment_MembersInjector.injectCustomTabsLauncher(instance, ApplicationModule_ProvideCustomTabsLauncherFactory.provideCustomTabsLauncher(applicationModule));
      return instance;
    }

    /**
     * This factory takes its ten collaborators by member injection rather than through a
     * constructor. Every one is set before the instance is returned, so view models it creates
     * afterwards can rely on them.
     */
    private SmartInboxSettingsViewModelFactory injectSmartInboxSettingsViewModelFactory(
        SmartInboxSettingsViewModelFactory instance) {
      SmartInboxSettingsViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      // getNetworkWatcherWrapper() is called per injection. It is the only member here not read
      // from a provider field.
      SmartInboxSettingsViewModelFactory_MembersInjector.injectNetworkWatcherWrapper(instance, getNetworkWatcherWrapper());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectTimeRetriever(instance, timeRetrieverProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectMailCommunicatorProvider(instance, provideMailCommunicatorProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectApplicationHelper(instance, applicationHelperProvider.get());
      SmartInboxSettingsViewModelFactory_MembersInjector.injectOneInboxSupportProvider(instance, oneInboxSupportProvider.get());
      return instance;
    }

    /**
     * The overview screen needs connectivity, account, preference and feature state on top of the
     * tracker that the three settings screens below share.
     */
    private SmartInboxSettingsOverviewActivity injectSmartInboxSettingsOverviewActivity(
        SmartInboxSettingsOverviewActivity instance) {
      SmartInboxSettingsOverviewActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectSmartInboxAccountProvider(instance, smartInboxAccountProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      SmartInboxSettingsOverviewActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      return instance;
    }

    /**
     * This screen and the next two take the same pair, a tracker and a connectivity wrapper. If
     * one of them changes, check the other two.
     */
    private SmartInboxSettingsActivity injectSmartInboxSettingsActivity(
        SmartInboxSettingsActivity instance) {
      SmartInboxSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartInboxSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    private PackageTrackingSettingsActivity injectPackageTrackingSettingsActivity(
        PackageTrackingSettingsActivity instance) {
      PackageTrackingSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      PackageTrackingSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    private SmartAdSettingsActivity injectSmartAdSettingsActivity(
        SmartAdSettingsActivity instance) {
      SmartAdSettingsActivity_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      SmartAdSettingsActivity_MembersInjector.injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
      return instance;
    }

    /**
     * The navigation factory comes from the same provider used for HelpAndFeedbackActivity.
     */
    private FolderManagementActivity injectFolderManagementActivity(
        FolderManagementActivity instance) {
      FolderManagementActivity_MembersInjector.injectFolderManagementViewModelFactory(instance, folderManagementViewModelFactory());
      FolderManagementActivity_MembersInjector.injectNavigationFactory(instance, premiumProvisionNavigationFactoryImplProvider.get());
      FolderManagementActivity_MembersInjector.injectAnaDispatcher(instance, new AnaDispatcher());
      return instance;
    }

    /**
     * The account manager is taken straight from the module on each injection. The other members
     * come from providers, a helper call or a fresh object.
     */
    private PermissionPlayOutDialogFragment injectPermissionPlayOutDialogFragment(
        PermissionPlayOutDialogFragment instance) {
      PermissionPlayOutDialogFragment_MembersInjector.injectPermissionPlayOutHelper(instance, permissionPlayOutHelper());
      PermissionPlayOutDialogFragment_MembersInjector.injectTimeTracker(instance, timeTrackerProvider.get());
      PermissionPlayOutDialogFragment_MembersInjector.injectAccountCapabilities(instance, accountCapabilitiesProvider.get());
      // Every dialog instance gets its own new FakePermissionPlayout.
      PermissionPlayOutDialogFragment_MembersInjector.injectFakePermissionPlayout(instance, new FakePermissionPlayout());
      PermissionPlayOutDialogFragment_MembersInjector.injectOnDataChangedParser(instance, onDataChangedParserProvider.get());
      PermissionPlayOutDialogFragment_MembersInjector.injectAccountManager(instance, ApplicationModule_ProvideAccountManagerFactory.provideAccountManager(applicationModule));
      return instance;
    }

    /**
     * The settings view model factory and the day/night helper come from helper calls made per
     * injection.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      SettingsActivity_MembersInjector.injectSettingsViewModelFactory(instance, settingsViewModelFactory());
      SettingsActivity_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      SettingsActivity_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      // A new InAppUpdateSnackbarHelper is built for each injected settings screen.
      SettingsActivity_MembersInjector.injectInAppUpdateSnackbarHelper(instance, new InAppUpdateSnackbarHelper());
      SettingsActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      SettingsActivity_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      return instance;
    }

    /**
     * NewsModule receives its shared preferences and account event handler from helper calls, and
     * its tracker from the provider field.
     */
    private NewsModule injectNewsModule(NewsModule instance) {
      NewsModule_MembersInjector.injectAttentionMessageSharedPreferences(instance, attentionMessageSharedPreferences());
      NewsModule_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
      NewsModule_MembersInjector.injectAccountEventHandler(instance, accountEventHandler());
      return instance;
    }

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

    private PGPSetupActivity injectPGPSetupActivity(PGPSetupActivity instance) {
      BaseActivity_MembersInjector.injectInjectedActivityDelegate(instance, provideAccountAwareActivityDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedEventBusDelegate(instance, provideEventBusDelegateProvider.get());
      BaseActivity_MembersInjector.injectInjectedTrackerHelper(instance, provideTrackerProvider.get());
      BaseActivity_MembersInjector.injectInjectedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectInjectedPinLockManagerModuleAdapter(instance, pinLockManagerModuleAdapter());
      BaseActivity_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      BaseActivity_MembersInjector.injectInjectedOrientationUtil(instance, new OrientationUtil());
      PGPSetupActivity_MembersInjector.injectExecutorService(instance, provideExecutorServiceProvider.get());
      PGPSetupActivity_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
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

    /**
     * Fills the dialog's fields and returns the same instance, so the call can be chained or
     * assigned.
     */
    private CorruptedAccountDialogFragment injectCorruptedAccountDialogFragment(
        CorruptedAccountDialogFragment instance) {
      CorruptedAccountDialogFragment_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      // This takes the generic Tracker binding. NavigationDrawerViewModelFactory also has an
      // injectTrackerHelper, but it is fed from mailModuleTrackerProvider. Changing either binding
      // does not affect the other.
      CorruptedAccountDialogFragment_MembersInjector.injectTrackerHelper(instance, provideTrackerProvider.get());
      CorruptedAccountDialogFragment_MembersInjector.injectAccountRemover(instance, accountRemoverProvider.get());
      // The background dispatcher is passed in as the dialog's coroutine context. Work the dialog
      // launches on that context therefore does not run on the main thread unless it switches
      // there itself.
      CorruptedAccountDialogFragment_MembersInjector.injectCoroutineContext(instance, provideBackgroundDispatcherProvider.get());
      CorruptedAccountDialogFragment_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      return instance;
    }

    /**
     * Takes a single value, from dayAndNightModeHelper(), and returns the same item.
     */
    private BaseStatusIndicatorItem injectBaseStatusIndicatorItem(BaseStatusIndicatorItem instance) {
      BaseStatusIndicatorItem_MembersInjector.injectDayAndNightModeHelper(instance, dayAndNightModeHelper());
      return instance;
    }

    /**
     * Fills the worker's fields and returns the same instance. Preferences and the crash manager
     * come from the same providers the dialog above uses.
     */
    private AccountDataCleanerPostWorker injectAccountDataCleanerPostWorker(
        AccountDataCleanerPostWorker instance) {
      AccountDataCleanerPostWorker_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      AccountDataCleanerPostWorker_MembersInjector.injectPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      return instance;
    }

    /**
     * Fills the migration worker's fields and returns the same instance.
     */
    private EueLegacyToOauth2MigrationWorker injectEueLegacyToOauth2MigrationWorker(
        EueLegacyToOauth2MigrationWorker instance) {
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectEueLegacyAccountCleanupUseCase(instance, eueLegacyAccountCleanupUseCase());
      // A new helper is constructed for every worker injected here. State kept in one helper is
      // never seen by another worker.
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectWorkHelper(instance, new EueLegacyToOauth2MigrationWorkHelper());
      EueLegacyToOauth2MigrationWorker_MembersInjector.injectCrashManager(instance, provideCrashManagerProvider.get());
      return instance;
    }

    /**
     * Takes a single value, from oneInboxTextProvider(), and returns the same overlay.
     */
    private MailSpotLightOverlay injectMailSpotLightOverlay(MailSpotLightOverlay instance) {
      MailSpotLightOverlay_MembersInjector.injectOneInboxTextProvider(instance, oneInboxTextProvider());
      return instance;
    }

    /**
     * Sets twenty-nine fields on the drawer factory, in the order written, and returns the same
     * instance. Values from private methods such as drawerAccountListRepo() are requested anew on
     * each call to this method.
     */
    private NavigationDrawerViewModelFactory injectNavigationDrawerViewModelFactory(
        NavigationDrawerViewModelFactory instance) {
      // The context comes from the application-context provider, not from whoever calls this
      // method.
      NavigationDrawerViewModelFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectPayMailManager(instance, providePayMailManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectTrackerHelper(instance, mailModuleTrackerProvider.get());
      // Each factory gets its own newly constructed IapWrapper. No other injected object shares
      // it.
      NavigationDrawerViewModelFactory_MembersInjector.injectIapWrapper(instance, new IapWrapper());
      NavigationDrawerViewModelFactory_MembersInjector.injectEntryPointManager(instance, provideEntryPointManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectBackgroundDispatcher(instance, provideBackgroundDispatcherProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFeatureManager(instance, provideFeatureManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFolderRepository(instance, provideFolderRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectDrawerAccountListRepo(instance, drawerAccountListRepo());
      NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerRepo(instance, defaultNavigationDrawerRepo());
      NavigationDrawerViewModelFactory_MembersInjector.injectPinLockManager(instance, pinLockManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxPermissionStore(instance, smartInboxPermissionStoreProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectCommandsProvider(instance, commandsProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSpinnerStateManager(instance, providesSpinnerStateManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectNavigationDrawerManager(instance, navigationDrawerManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectAccountPickerStateManager(instance, accountPickerStateManager());
      // The alert-center and eSIM repositories come straight from their module methods, with no
      // provider field in between. Each drawer factory injection calls those methods again.
      NavigationDrawerViewModelFactory_MembersInjector.injectAlertCenterRepository(instance, AlertCenterDaggerModule_ProvideAlertCenterRepositoryFactory.provideAlertCenterRepository(alertCenterDaggerModule));
      NavigationDrawerViewModelFactory_MembersInjector.injectEsimRepository(instance, EsimDaggerModule_ProvideEsimRepositoryFactory.provideEsimRepository(esimDaggerModule));
      NavigationDrawerViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectEsimTrackerHelper(instance, esimTrackerHelperProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectAccountAvatarRepository(instance, accountAvatarRepository());
      NavigationDrawerViewModelFactory_MembersInjector.injectAnaGeneralResolver(instance, provideAnaGeneralResolverProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectIapEntryPointDataCreator(instance, iAPEntryPointDataCreator());
      NavigationDrawerViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectSmartInboxAccountBrandMatcher(instance, smartInboxAccountBrandMatcherProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectUpsellFeature(instance, bindUpsellFeatureProvider.get());
      NavigationDrawerViewModelFactory_MembersInjector.injectMediaCode(instance, mediaCodeString2());
      // The remote-configs repository is obtained the same way in
      // injectShoppingListViewModelFactory. The module method is called separately for each
      // factory.
      NavigationDrawerViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      return instance;
    }

    /**
     * Sets twenty-five fields on the shopping-list factory, in the order written, and returns the
     * same instance.
     */
    private ShoppingListViewModelFactory injectShoppingListViewModelFactory(
        ShoppingListViewModelFactory instance) {
      ShoppingListViewModelFactory_MembersInjector.injectMailDatabase(instance, provideRoomMailDatabaseProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectTrackAndTraceRepo(instance, provideTrackAndTraceRepoProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectOrderConverter(instance, orderConverter());
      ShoppingListViewModelFactory_MembersInjector.injectTracker(instance, mailModuleTrackerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectFolderLastVisitDateUpdater(instance, folderLastVisitDateUpdater());
      ShoppingListViewModelFactory_MembersInjector.injectMailPclMessageProvider(instance, mailPclMessageProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectVirtualFolderRepository(instance, provideVirtualFolderRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectPersistentCommandEnqueuer(instance, persistentCommandEnqueuerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdsRepository(instance, inboxAdsRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdTrackerHelper(instance, inboxAdTrackerHelperProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectTimeRetriever(instance, timeRetrieverProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectFolderManager(instance, provideFolderManagerProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectRestUiController(instance, restUiController());
      ShoppingListViewModelFactory_MembersInjector.injectMailComposeStarter(instance, mailComposeStarterProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectProgrammaticInboxAdLoaderWrapper(instance, programmaticInboxAdLoaderWrapperProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdsRetriever(instance, inboxAdsRetrieverProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectInboxAdDeleteTracker(instance, inboxAdDeleteTracker());
      ShoppingListViewModelFactory_MembersInjector.injectEndlessScrollDecider(instance, ordersEndlessScrollDeciderProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectOneInboxRepository(instance, provideOneInboxRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectSelectCorrectFolderInDrawerUseCase(instance, selectCorrectFolderInDrawerUseCase());
      ShoppingListViewModelFactory_MembersInjector.injectBannerAdsRepository(instance, bannerAdsRepositoryProvider.get());
      ShoppingListViewModelFactory_MembersInjector.injectSmadiBannerUseCase(instance, smadiBannerUseCase());
      // The module method is called again here, independently of the drawer factory's call.
      ShoppingListViewModelFactory_MembersInjector.injectRemoteConfigsRepository(instance, RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory.provideRemoteConfigsRepository(remoteConfigsDaggerModule));
      ShoppingListViewModelFactory_MembersInjector.injectMarkInboxAdReadUseCase(instance, provideMarkInboxAdReadUseCaseProvider.get());
      return instance;
    }

    /**
     * Sets five fields on the rejection factory and returns the same instance. The context comes
     * from the application-context provider.
     */
    private CategoryRejectionFragmentViewModelFactory injectCategoryRejectionFragmentViewModelFactory(
        CategoryRejectionFragmentViewModelFactory instance) {
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectContext(instance, provideApplicationContextProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectMailListModuleAdapter(instance, provideMailListModuleAdapterProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectOnboardingFlowRepository(instance, onboardingFlowRepository());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectPreferences(instance, providePreferencesProvider.get());
      CategoryRejectionFragmentViewModelFactory_MembersInjector.injectSelectedStateRepository(instance, provideSelectedStateRepositoryProvider.get());
      return instance;
    }

    /**
     * The view-model factory from newsDrawerViewModelFactory() is requested each time a fragment
     * is injected.
     */
    private NewsDrawerFragment injectNewsDrawerFragment(NewsDrawerFragment instance) {
      NewsDrawerFragment_MembersInjector.injectViewModelFactory(instance, newsDrawerViewModelFactory());
      return instance;
    }

    /**
     * The preview factory from mailFilePreviewViewModelFactory() is requested each time an
     * activity is injected.
     */
    private MailFilePreviewActivity injectMailFilePreviewActivity(MailFilePreviewActivity instance) {
      MailFilePreviewActivity_MembersInjector.injectFactoryMailFilePreview(instance, mailFilePreviewViewModelFactory());
      return instance;
    }

    /**
     * Does nothing. The argument's fields are left as they were passed in.
     */
    @Override
    public void inject(RestUiController restUiController) {
    }

    /**
     * Does nothing. The argument's fields are left as they were passed in.
     */
    @Override
    public void inject(MailFolderTreeRefresher mailFolderTreeRefresher) {
    }

    @Override
    public void inject(MailCommunicatorProvider mailCommunicatorProvider) {
    }

    @Override
    public void inject(NewsViewModelFactory newsViewModelFactory) {
    }

    @Override
    public void inject(PollController pollController) {
    }

    @Override
    public void inject(UserActionServiceHelper userActionServiceHelper) {
    }

    @Override
    public void inject(OnboardingPermissionFragment onboardingPermissionFragment) {
    }

    @Override
    public void inject(AttachmentViewModelFactory attachmentViewModelFactory) {
    }

    @Override
    public void inject(ChooseFolderDialogFragment chooseFolderDialogFragment) {
    }

    @Override
    public void inject(ConfirmDeleteFolderDialogFragment confirmDeleteFolderDialogFragment) {
    }

    @Override
    public void inject(LogoutEventManager logoutEventManager) {
    }

    @Override
    public void inject(MailTimeFormatter mailTimeFormatter) {
    }

    @Override
    public void inject(CommandFactory commandFactory) {
    }

    @Override
    public void inject(LoadMoreMailsCommand loadMoreMailsCommand) {
    }

    @Override
    public void inject(RefreshFolderUseCase refreshFolderUseCase) {
    }

    @Override
    public void inject(DownloadInlineAttachmentsCommand downloadInlineAttachmentsCommand) {
    }

    @Override
    public void inject(EmptySpamOrTrashFolderUseCase command) {
    }

    @Override
    public void inject(TextBodyDownloader command) {
    }

    @Override
    public void inject(ConfigUpdater command) {
    }

    /**
     * Exposes the dispatcher component's main dispatcher as a provider, so bindings can fetch it
     * when needed.
     */
    public static final class MainDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public MainDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Asks the dispatcher component on every get; nothing is cached here. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.mainDispatcher());
      }
    }

    public static final class DefaultDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public DefaultDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Same rule as the main dispatcher: asked on every get, and null throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.defaultDispatcher());
      }
    }

    public static final class IoDispatcherProvider implements dagger.internal.Provider<CoroutineContext> {
      private final DispatcherComponent dispatcherComponent;

      public IoDispatcherProvider(DispatcherComponent dispatcherComponent) {
        this.dispatcherComponent = dispatcherComponent;
      }

      @Override
      public CoroutineContext get() {
        // Same rule as the main dispatcher: asked on every get, and null throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(dispatcherComponent.ioDispatcher());
      }
    }
  }
}
