package com.meltarix.portal.injection;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.database.repository.FolderRepository;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.lib.brand.AppBrand;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore;
import com.meltarix.portal.android.mail.maildrop.config.MailDropFeatureConfigDataStore_Factory;
import com.meltarix.portal.android.mail.maildrop.di.MailDrop_Module_ProvideDataStoreFactory;
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.FeatureProvider;
import com.meltarix.portal.featuretoggle.features.FeatureProvider_Factory;
import com.meltarix.portal.featuretoggle.features.MailDropFeature;
import com.meltarix.portal.featuretoggle.features.MailDropFeature_Factory;
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature;
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature_Factory;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl;
import com.meltarix.portal.featuretoggle.features.UpsellFeatureImpl_Factory;
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule_ProvideHelpAndFeedbackConfigFactory;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAppBrandFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFeatureManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFeatureManagerModuleAdapterFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideFolderRepositoryFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePayMailManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideRoomMailDatabaseFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideVirtualFolderRepositoryFactory;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.CocosModule_ProvideConfigHandlerSharedPreferencesFactory;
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
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.mail.maillist.di.ImageLoaderModule;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences;
import com.meltarix.portal.mail.maillist.upselling.Swipe2UpsellDebugPreferences_Factory;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationConfig;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationDataStore;
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationDataStore_Factory;
import com.meltarix.portal.manager.FeaturesConfigBlock;
import com.meltarix.portal.manager.FeaturesConfigBlock_Factory;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper;
import com.meltarix.portal.manager.TrafficControlPreferencesWrapper_Factory;
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl;
import com.meltarix.portal.personalizedentrypoints.config.PersonalizedEntryPointsToggleImpl_Factory;
import com.meltarix.portal.premium.PremiumAdapterModule;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock;
import com.meltarix.portal.ui.maillist.upselling.Swipe2UpsellConfigBlock_Factory;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Map;

/**
 * Holds the application-wide object graph. Nothing is built when it is created; each binding is a
 * provider that builds its object on first get().
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Component instance whose fields are the providers for each binding. A provider wrapped in
     * DoubleCheck keeps one instance per component. One wrapped in SingleCheck also caches, but
     * without locking. A bare factory builds a new object on every get().
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * Passed to nearly every factory below, so it must be assigned before any of them are
         * created.
         */
        dagger.internal.Provider<Context> provideApplicationContextProvider;

        /**
         * Filled by mapOfFeatureEnumAndFeatureBuilder and read by FeatureProvider. Features reach
         * FeatureProvider only through this map.
         */
        dagger.internal.Provider<Map<FeatureEnum, Feature>> mapOfFeatureEnumAndFeatureProvider;

        dagger.internal.Provider<FeaturesConfigBlock> featuresConfigBlockProvider;

        dagger.internal.Provider<Swipe2UpsellConfigBlock> swipe2UpsellConfigBlockProvider;

        dagger.internal.Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

        dagger.internal.Provider<HelpAndFeedbackConfig> provideHelpAndFeedbackConfigProvider;

        dagger.internal.Provider<MailCategoryNotificationDataStore> mailCategoryNotificationDataStoreProvider;

        dagger.internal.Provider<MailCategoryNotificationConfig> bindMailCategoryNotificationConfigProvider;

        dagger.internal.Provider<PersonalizedEntryPointsToggleImpl> personalizedEntryPointsToggleImplProvider;

        dagger.internal.Provider<PersonalizedEntryPointsFeature> personalizedEntryPointsFeatureProvider;

        dagger.internal.Provider<DataStore<Preferences>> provideDataStoreProvider;

        dagger.internal.Provider<MailDropFeatureConfigDataStore> mailDropFeatureConfigDataStoreProvider;

        dagger.internal.Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

        dagger.internal.Provider<AppBrand> provideAppBrandProvider;

        dagger.internal.Provider<UpsellFeatureImpl> upsellFeatureImplProvider;

        dagger.internal.Provider<FeatureProvider> featureProvider;

        dagger.internal.Provider<FeatureManager> provideFeatureManagerProvider;

        dagger.internal.Provider<MailDatabase> provideRoomMailDatabaseProvider;

        dagger.internal.Provider<FolderRepository> provideFolderRepositoryProvider;

        dagger.internal.Provider<VirtualFolderRepository> provideVirtualFolderRepositoryProvider;

        dagger.internal.Provider<TrafficControlPreferencesWrapper> trafficControlPreferencesWrapperProvider;

        dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

        dagger.internal.Provider<SharedPreferences> provideTrafficControlSharedPreferencesProvider;

        dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

        dagger.internal.Provider<PayMailManager> providePayMailManagerProvider;

        dagger.internal.Provider<SharedPreferences> provideConfigHandlerSharedPreferencesProvider;

        dagger.internal.Provider<MailDropFeature> mailDropFeatureProvider;

        dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

        dagger.internal.Provider<UpsellFeature> bindUpsellFeatureProvider;

        dagger.internal.Provider<FeatureManagerModuleAdapter> provideFeatureManagerModuleAdapterProvider;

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
            this.bindMailCategoryNotificationConfigProvider = DoubleCheck.provider(mailCategoryNotificationDataStoreProvider);
            // One toggle per component, built from remote config and account preferences.
            this.personalizedEntryPointsToggleImplProvider = DoubleCheck.provider(PersonalizedEntryPointsToggleImpl_Factory.create(provideRemoteConfigsRepositoryProvider, providePreferencesProvider));
            // Unscoped, so each get() creates a new feature object, but all of them share the
            // single toggle above.
            this.personalizedEntryPointsFeatureProvider = PersonalizedEntryPointsFeature_Factory.create(personalizedEntryPointsToggleImplProvider);
            // One preferences DataStore per component. Opening several DataStore instances over
            // the same file at once is rejected by the DataStore library.
            this.provideDataStoreProvider = DoubleCheck.provider(MailDrop_Module_ProvideDataStoreFactory.create(provideApplicationContextProvider));
            this.mailDropFeatureConfigDataStoreProvider = DoubleCheck.provider(MailDropFeatureConfigDataStore_Factory.create(provideDataStoreProvider));
            // Unscoped feature over the single config store above.
            this.mailDropFeatureProvider = MailDropFeature_Factory.create(mailDropFeatureConfigDataStoreProvider);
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
            this.bindUpsellFeatureProvider = DoubleCheck.provider(upsellFeatureImplProvider);
            // Unscoped. Every injection builds a new adapter, but each adapter holds the same
            // FeatureManager, PayMailManager and UpsellFeature. This is the last assignment
            // because it reads the three providers set just above it.
            this.provideFeatureManagerModuleAdapterProvider = ApplicationModule_ProvideFeatureManagerModuleAdapterFactory.create(applicationModuleParam, provideFeatureManagerProvider, providePreferencesProvider, providePayMailManagerProvider, provideRemoteConfigsRepositoryProvider, smartInboxAccountBrandMatcherProvider, bindUpsellFeatureProvider);
        }
    }
}
