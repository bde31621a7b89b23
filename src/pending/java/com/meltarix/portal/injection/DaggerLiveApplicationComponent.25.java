package com.meltarix.portal.injection;

import android.app.Application;
import android.content.Context;
import androidx.datastore.preferences.core.Preferences;

import coil3.ImageLoader;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.database.repository.MailRepository;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher_Factory;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.advertising.domain.AdRequestBuilder;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.advertising.domain.usecase.mark_ad_read.MarkInboxAdReadUseCase;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerWebViewClientProvider_Factory;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider;
import com.meltarix.portal.android.mail.advertising.presentation.banner.LoadedBannerProvider_Factory;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.compose.identities.IdentityRepo;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider;
import com.meltarix.portal.android.mail.trackandtrace.paging.OrdersEndlessScrollDecider_Factory;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences;
import com.meltarix.portal.android.securityverification.prefs.SecurityPushPreferences_Factory;
import com.meltarix.portal.cloud.CloudPluginImpl;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider;
import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider_Factory;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.database.repositories.AttachmentRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.FolderManager;
import com.meltarix.portal.helper.MailSignatureUpdater;
import com.meltarix.portal.helper.MailSignatureUpdater_Factory;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule_ProvideMarkInboxAdReadUseCaseFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideCameraHelperFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListExtensionModule;
import com.meltarix.portal.injection.modules.MailOperationQueueModule;
import com.meltarix.portal.injection.modules.MailSearchModule;
import com.meltarix.portal.injection.modules.MailSyncDaggerModule;
import com.meltarix.portal.injection.modules.MediaCodeDaggerModule;
import com.meltarix.portal.injection.modules.NetworkModule;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.SecurityVerificationDaggerModule;
import com.meltarix.portal.injection.modules.Smadi2DaggerModule;
import com.meltarix.portal.injection.modules.TrackAndTraceModule;
import com.meltarix.portal.injection.modules.TrackerModule;
import com.meltarix.portal.injection.modules.Tracking2DaggerModule;
import com.meltarix.portal.injection.modules.UclDaggerModule;
import com.meltarix.portal.injection.modules.UppNativeDaggerModule;
import com.meltarix.portal.injection.modules.UserInfoDaggerModule;
import com.meltarix.portal.injection.modules.WelcomeTourDaggerModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule_ProvideCacheControlImageLoaderFactory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.MailIntentResolver;
import com.meltarix.portal.modules.MailIntentResolver_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.news.model.NewsAccessTokenProvider;
import com.meltarix.portal.news.model.NewsAccessTokenProvider_Factory;
import com.meltarix.portal.news.preferences.NewsAccountFilter;
import com.meltarix.portal.pcl.PclConfigurationProvider;
import com.meltarix.portal.pcl.PclConfigurationProvider_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository;
import com.meltarix.portal.repository.PremiumLookAndFeelDialogRepository_Factory;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter_Factory;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderViewModelFactory_Factory;
import com.meltarix.portal.tracking.EsimTrackerHelper;
import com.meltarix.portal.tracking.EsimTrackerHelper_Factory;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper_Factory;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory;
import com.meltarix.portal.ui.attachment.AttachmentViewModelFactory_Factory;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator;
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator_Factory;
import com.meltarix.portal.ui.attachment.preview.SaveAttachmentToFile;
import com.meltarix.portal.ui.permissionPlayOut.OnDataChangedParser;
import com.meltarix.portal.ui.permissionPlayOut.OnDataChangedParser_Factory;
import com.meltarix.portal.ui.preferences.CameraHelper;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountProvider_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds the Dagger component implementation for the live application graph.
 */
public final class DaggerLiveApplicationComponent {

  /**
   * Provider fields are filled in by a chain of initialize steps. A factory's create() stores the
   * provider it is given at that moment, so every field passed in must already be assigned by an
   * earlier step or line. Otherwise the factory keeps a null and fails only on its first get().
   */
  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<AdRequestBuilder> adRequestBuilderProvider;

    dagger.internal.Provider<AttachmentViewModelFactory> attachmentViewModelFactoryProvider;

    dagger.internal.Provider<BannerAdProvider> bannerAdProvider;

    dagger.internal.Provider<BannerWebViewClientProvider> bannerWebViewClientProvider;

    dagger.internal.Provider<CloudPluginImpl> cloudPluginImplProvider;

    dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

    dagger.internal.Provider<CommandFactory> commandFactoryProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<EsimTrackerHelper> esimTrackerHelperProvider;

    dagger.internal.Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

    dagger.internal.Provider<IAPConfigurationProvider> iAPConfigurationProvider;

    dagger.internal.Provider<LoadedBannerProvider> loadedBannerProvider;

    dagger.internal.Provider<MailIntentResolver> mailIntentResolverProvider;

    dagger.internal.Provider<MailModuleTracker> mailModuleTrackerProvider;

    dagger.internal.Provider<MailSignatureUpdater> mailSignatureUpdaterProvider;

    dagger.internal.Provider<NewsAccessTokenProvider> newsAccessTokenProvider;

    dagger.internal.Provider<NewsAccountFilter> newsAccountFilterProvider;

    dagger.internal.Provider<OnDataChangedParser> onDataChangedParserProvider;

    dagger.internal.Provider<OrdersEndlessScrollDecider> ordersEndlessScrollDeciderProvider;

    dagger.internal.Provider<PclConfigurationProvider> pclConfigurationProvider;

    dagger.internal.Provider<PremiumLookAndFeelDialogRepository> premiumLookAndFeelDialogRepositoryProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<Application> provideApplicationProvider;

    dagger.internal.Provider<AttachmentRepository> provideAttachmentRepositoryProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;

    dagger.internal.Provider<ImageLoader> provideCacheControlImageLoaderProvider;

    dagger.internal.Provider<CameraHelper> provideCameraHelperProvider;

    dagger.internal.Provider<ESimRepository> provideEsimRepositoryProvider;

    dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

    dagger.internal.Provider<FolderManager> provideFolderManagerProvider;

    dagger.internal.Provider<IdentityRepo> provideIdentityRepoProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;

    dagger.internal.Provider<MailRepository> provideMailRepositoryProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideMainDispatcherProvider;

    dagger.internal.Provider<MarkInboxAdReadUseCase> provideMarkInboxAdReadUseCaseProvider;

    dagger.internal.Provider<CoroutineDispatcher> provideNamedBackgroundDispatcherProvider;

    dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<Tracker> provideTrackerProvider;

    dagger.internal.Provider<SaveAttachmentToFile> saveAttachmentToFileProvider;

    dagger.internal.Provider<SecurityPushPreferences> securityPushPreferencesProvider;

    dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

    dagger.internal.Provider<SmartInboxAccountProvider> smartInboxAccountProvider;

    dagger.internal.Provider<SmartInboxHeaderViewModelFactory> smartInboxHeaderViewModelFactoryProvider;

    dagger.internal.Provider<SmartInboxPermissionStore> smartInboxPermissionStoreProvider;

    dagger.internal.Provider<SmartInboxViewCounter> smartInboxViewCounterProvider;

    dagger.internal.Provider<TokenizedAttachmentUriCreator> tokenizedAttachmentUriCreatorProvider;

    dagger.internal.Provider<TrackAndTraceTrackingHelper> trackAndTraceTrackingHelperProvider;

    dagger.internal.Provider<VersionCodeProvider> versionCodeProvider;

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
  }
}
