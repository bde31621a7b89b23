package com.meltarix.portal.injection;
import androidx.work.WorkerFactory;
import com.meltarix.portal.account.ObfuscatedUserIdWorker;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.ConfigBlock;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument;
import com.meltarix.portal.featuretoggle.Feature;
import com.meltarix.portal.featuretoggle.FeatureEnum;
import com.meltarix.portal.featuretoggle.features.MailDropFeature;
import com.meltarix.portal.featuretoggle.features.PersonalizedEntryPointsFeature;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideCloudResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideInAppPurchaseResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideStartPageResolverFactory;
import com.meltarix.portal.injection.modules.AnaBindModule_Companion_ProvideUppActionResolverFactory;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.AuthenticationDaggerModule;
import com.meltarix.portal.injection.modules.CocosModule;
import com.meltarix.portal.injection.modules.ComposeDaggerModule;
import com.meltarix.portal.injection.modules.DeveloperModule;
import com.meltarix.portal.injection.modules.DraftSyncDaggerModule;
import com.meltarix.portal.injection.modules.MailListConnector;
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
import com.meltarix.portal.modules.di.ModulesDaggerModule;
import com.meltarix.portal.premium.PremiumAdapterModule;
import dagger.internal.MapFactory;
import dagger.internal.SetFactory;
import java.util.Set;

import okhttp3.Interceptor;

/**
 * Holds the object graph for the live application. The multibinding builders below assemble maps
 * and sets from the provider fields declared in the nested component.
 */
public final class DaggerLiveApplicationComponent {

    /**
     * Every builder method reads the provider fields at the moment it is called. The factory keeps
     * whatever reference the field holds at that point, so these fields must be assigned before
     * any builder runs. If a field is still null, the factory captures null and will not see a
     * later assignment.
     */
    public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
        /**
         * The only contribution to the WorkerFactory set. If this stays unassigned, the
         * WorkManager worker factory set has nothing usable in it.
         */
        dagger.internal.Provider<ObfuscatedUserIdWorker.Factory> factoryProvider;

        /**
         * Contributes a whole collection of interceptors rather than a single one. It is added
         * with addCollectionProvider, and its elements are merged into the interceptor set.
         */
        dagger.internal.Provider<Set<Interceptor>> provideAppMonInterceptorProvider;

        dagger.internal.Provider<Set<Interceptor>> provideHttpLoggingInterceptorProvider;

        /**
         * A single interceptor, which is why it is added with addProvider and not
         * addCollectionProvider.
         */
        dagger.internal.Provider<Interceptor> provideTrafficControlInterceptorProvider;

        /**
         * This connector and the outbox one are the only two entries of the Integer-keyed
         * connector map. A third connector needs its own key and a larger map size.
         */
        dagger.internal.Provider<MailListConnector> provideDraftsFolderConnectorProvider;

        dagger.internal.Provider<MailListConnector> provideOutboxFolderConnectorProvider;

        /**
         * The five ConfigBlock providers from here on all feed one set. Adding or removing one
         * means changing the size hint passed to SetFactory.builder to match.
         */
        dagger.internal.Provider<ConfigBlock<ConfigDocument>>
                provideFeatureConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>>
                provideSwipe2UpsellConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>>
                provideHotlineAccessConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>>
                provideMailDropConfigBlockProvider;

        dagger.internal.Provider<ConfigBlock<ConfigDocument>>
                provideMailCategoryNotificationConfigBlockProvider;

        /**
         * The feature providers below are the values of the FeatureEnum map. Each enum constant
         * maps to exactly one of them.
         */
        dagger.internal.Provider<PersonalizedEntryPointsFeature>
                personalizedEntryPointsFeatureProvider;

        dagger.internal.Provider<MailDropFeature> mailDropFeatureProvider;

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

            // The size passed to builder is 2 and matches the two put_2 calls. When a feature is
            // added, increase this number along with the new entry, so the presized map holds
            // every key.
            return MapFactory.<FeatureEnum, com.meltarix.portal.featuretoggle.Feature>
                            builder(2)
                    .put_2(FeatureEnum.PERSONALIZED_ENTRY_POINTS, personalizedEntryPointsFeatureProvider)
                    .put_2(FeatureEnum.MAIL_DROP, mailDropFeatureProvider)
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
         * Builds the Integer-keyed map of mail list connectors. Lookups by any key other than the
         * two registered ones find no connector.
         */
        public MapFactory<Integer, MailListConnector> mapOfIntegerAndMailListConnectorBuilder(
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

            // keys: 1 = drafts folder, 4 = outbox folder
            return MapFactory.<Integer, MailListConnector>builder(2)
                    .put_2(1, provideDraftsFolderConnectorProvider)
                    .put_2(4, provideOutboxFolderConnectorProvider)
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
    }
}
