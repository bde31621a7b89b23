package com.meltarix.portal.injection;
import android.content.Context;
import android.content.SharedPreferences;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.inapppurchase.analytics.PremiumTrackerAdapter;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.AlertCenterModuleAdapter;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider_Factory;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler;
import com.meltarix.portal.android.remoteconfig.cocosconfig.CocosOnboardingWizardConfigHandler_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnBoardingWizardConfigBlock_Factory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig.OnboardingWizardConfigDocument;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule_ProvideOnBoardingUIConfigBlockFactory;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory;
import com.meltarix.portal.authorities.JsonAuthorityConfigFactoryFactory_Factory;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosConfigHandler;
import com.meltarix.portal.cocosconfig.CocosConfigHandler_Factory;
import com.meltarix.portal.commands.CocosCommandProvider;
import com.meltarix.portal.commands.CocosCommandProvider_Factory;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.helper.update.InAppUpdateDebugOverridesStore;
import com.meltarix.portal.helper.update.InAppUpdateHelper;
import com.meltarix.portal.helper.update.InAppUpdateHelper_Factory;
import com.meltarix.portal.iap.IapWrapper_Factory;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAlertCenterModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAppUpdateManagerFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.CocosModule_ProvideMailCategoryNotificationConfigBlockFactory;
import com.meltarix.portal.injection.modules.CocosModule_ProvideMailDropConfigBlockFactory;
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
import com.meltarix.portal.interactive_email.di.InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory;
import com.meltarix.portal.interactive_email.di.InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock;
import com.meltarix.portal.manager.MailCategoryNotificationConfigBlock_Factory;
import com.meltarix.portal.manager.MailDropConfigBlock;
import com.meltarix.portal.manager.MailDropConfigBlock_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.premium.PremiumAdapterModule_ProvidePremiumTrackerAdapterBindingFactory;
import com.meltarix.portal.premium.PremiumTrackerAdapterImpl;
import com.meltarix.portal.premium.PremiumTrackerAdapterImpl_Factory;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl;
import com.meltarix.portal.service.AuthorityConfigServiceStubImpl_Factory;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper;
import com.meltarix.portal.tracking.InAppPurchaseTrackingHelper_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutFixedConfigProvider;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutFixedConfigProvider_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayOutHelper_Factory;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayoutTrackFreeHelper;
import com.meltarix.portal.ui.permissionPlayOut.PermissionPlayoutTrackFreeHelper_Factory;
import com.meltarix.portal.util.TimeTracker_Factory;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker;
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker_Enqueuer_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;

/**
 * Entry point for the live application component; the work is done in the nested implementation
 * class.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Holds each binding as a provider field so that providers built in one step can be read by
     * later steps. The fields are neither private nor final because they are assigned during
     * initialization, after construction, not in field initializers.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * An unscoped provider built with only the factory's create call returns a new instance on
         * every get(). SingleCheck caches the first instance, but two threads racing on the first
         * get() may each build one. DoubleCheck locks and guarantees one instance per component.
         */
        dagger.internal.Provider<JsonAuthorityConfigFactoryFactory> jsonAuthorityConfigFactoryFactoryProvider;
        dagger.internal.Provider<MailCategoryNotificationConfigBlock> mailCategoryNotificationConfigBlockProvider;
        dagger.internal.Provider<MailDropConfigBlock> mailDropConfigBlockProvider;
        dagger.internal.Provider<CocosConfigHandler> cocosConfigHandlerProvider;
        dagger.internal.Provider<OnboardingWizardConfigSharedPrefWrapper>
                onboardingWizardConfigSharedPrefWrapperProvider;
        dagger.internal.Provider<OnBoardingWizardConfigBlock> onBoardingWizardConfigBlockProvider;
        dagger.internal.Provider<CocosOnboardingWizardConfigHandler> cocosOnboardingWizardConfigHandlerProvider;
        dagger.internal.Provider<NewsPushSubscriptionUpdateWorker.Enqueuer> enqueuerProvider4;

        dagger.internal.Provider<InAppPurchaseTrackingHelper> inAppPurchaseTrackingHelperProvider;
        dagger.internal.Provider<PremiumTrackerAdapterImpl> premiumTrackerAdapterImplProvider;
        dagger.internal.Provider<PremiumTrackerAdapter> providePremiumTrackerAdapterBindingProvider;
        dagger.internal.Provider<AuthorityConfigServiceStubImpl> authorityConfigServiceStubImplProvider;
        dagger.internal.Provider<DataStore<Preferences>> provideInteractiveEmailDataStoreProvider;
        dagger.internal.Provider<InteractiveEmailDebugFeatureFlagManager> provideInteractiveEmailDebugFeatureFlagManagerProvider;
        dagger.internal.Provider<AppUpdateManager> provideAppUpdateManagerProvider;

        dagger.internal.Provider<ApplicationHelper> applicationHelperProvider;
        dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;
        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;
        dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;
        dagger.internal.Provider<CocosCommandProvider> cocosCommandProvider;
        dagger.internal.Provider<ConsentStatusProvider> consentStatusProvider;
        dagger.internal.Provider<InAppUpdateDebugOverridesStore> inAppUpdateDebugOverridesStoreProvider;
        dagger.internal.Provider<InAppUpdateHelper> inAppUpdateHelperProvider;
        dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;
        dagger.internal.Provider<MailDropFeatureConfigDataStore> mailDropFeatureConfigDataStoreProvider;
        dagger.internal.Provider<PermissionPlayOutFixedConfigProvider> permissionPlayOutFixedConfigProvider;
        dagger.internal.Provider<PermissionPlayOutHelper> permissionPlayOutHelperProvider;
        dagger.internal.Provider<PermissionPlayoutTrackFreeHelper> permissionPlayoutTrackFreeHelperProvider;
        dagger.internal.Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;
        dagger.internal.Provider<AccountManager> provideAccountManagerProvider;
        dagger.internal.Provider<AlertCenterModuleAdapter> provideAlertCenterModuleAdapterProvider;
        dagger.internal.Provider<Context> provideApplicationContextProvider;
        dagger.internal.Provider<CoroutineDispatcher> provideBackgroundDispatcherProvider;
        dagger.internal.Provider<SharedPreferences> provideConfigHandlerSharedPreferencesProvider;
        dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;
        /**
         * Shares its type with the mail drop provider below, so the two are told apart only by
         * field name; swapping them would still compile.
         */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailCategoryNotificationConfigBlockProvider;
        dagger.internal.Provider<MailCommunicatorProvider> provideMailCommunicatorProvider;
        dagger.internal.Provider<ConfigBlock<ConfigDocument>> provideMailDropConfigBlockProvider;
        dagger.internal.Provider<OkHttpClient> provideOkHttpClientProvider;
        dagger.internal.Provider<ConfigBlock<OnboardingWizardConfigDocument>> provideOnBoardingUIConfigBlockProvider;
        dagger.internal.Provider<PayMailAdapter> providePayMailAdapterProvider;
        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;
        /**
         * Written fully qualified because the simple name Preferences is already imported from
         * DataStore.
         */
        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;
        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;
        dagger.internal.Provider<Tracker> provideTrackerProvider;
        /**
         * The whole set of ConfigBlock<ConfigDocument> bindings that the Cocos config handler
         * receives.
         */
        dagger.internal.Provider<Set<ConfigBlock<ConfigDocument>>> setOfConfigBlockOfConfigDocumentProvider;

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
    }
}
