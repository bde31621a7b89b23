package com.meltarix.portal.injection;
import android.content.Context;
import android.content.SharedPreferences;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.meltarix.portal.MailApplication;
import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.TimeRetriever_Factory;
import com.meltarix.portal.android.lib.appmon.AppMon;
import com.meltarix.portal.android.lib.di.async.DispatcherComponent;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.alertcenter.di.AlertCenterDaggerModule;
import com.meltarix.portal.android.mail.esim.di.EsimDaggerModule;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper_Factory;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.injection.OnboardingWizardCocosModule;
import com.meltarix.portal.appmon.MailAppMonProxy;
import com.meltarix.portal.appmon.MailAppMonProxy_Factory;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.cocosconfig.CocosBucketProvider_Factory;
import com.meltarix.portal.helpandfeedback.di.HelpAndFeedbackModule;
import com.meltarix.portal.helper.update.InAppUpdateDaggerModule;
import com.meltarix.portal.injection.modules.AdDependencyProviderModule;
import com.meltarix.portal.injection.modules.AppMonModule;
import com.meltarix.portal.injection.modules.AppMonModule_ProvideAppMonFactory;
import com.meltarix.portal.injection.modules.AppWidgetModule;
import com.meltarix.portal.injection.modules.ApplicationModule;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideAccountManagerFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideMailApplicationFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvidePreferencesFactory;
import com.meltarix.portal.injection.modules.ApplicationModule_ProvideTrafficControlSharedPreferencesFactory;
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
import com.meltarix.portal.injection.modules.NetworkModule_ProvideAppMonInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideChuckerInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvideNetworkCommunicatorProviderFactory;
import com.meltarix.portal.injection.modules.NetworkModule_ProvidesBaseOkHttpClientFactory;
import com.meltarix.portal.injection.modules.OutboxSyncDaggerModule;
import com.meltarix.portal.injection.modules.RebrandingDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule;
import com.meltarix.portal.injection.modules.RemoteConfigsDaggerModule_ProvideRemoteConfigsRepositoryFactory;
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
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DaggerLiveApplicationComponent {

  public static final class LiveApplicationComponentImpl implements LiveApplicationComponent {
    dagger.internal.Provider<CocosBucketProvider> cocosBucketProvider;

    dagger.internal.Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    dagger.internal.Provider<CoroutineContext> ioDispatcherProvider;

    dagger.internal.Provider<MailAppMonProxy> mailAppMonProxyProvider;

    dagger.internal.Provider<MailNetworkStateProvider> mailNetworkStateProvider;

    dagger.internal.Provider<MailSentryExtrasContributor> mailSentryExtrasContributorProvider;

    dagger.internal.Provider<MailSentryInitializer> mailSentryInitializerProvider;

    dagger.internal.Provider<AccountManager> provideAccountManagerProvider;

    dagger.internal.Provider<Set<Interceptor>> provideAppMonInterceptorProvider;

    dagger.internal.Provider<AppMon> provideAppMonProvider;

    dagger.internal.Provider<Context> provideApplicationContextProvider;

    dagger.internal.Provider<ChuckerInterceptor> provideChuckerInterceptorProvider;

    dagger.internal.Provider<CrashManager> provideCrashManagerProvider;

    dagger.internal.Provider<Set<Interceptor>> provideHttpLoggingInterceptorProvider;

    dagger.internal.Provider<CoroutineScope> provideIoScopeProvider;

    dagger.internal.Provider<MailApplication> provideMailApplicationProvider;

    dagger.internal.Provider<NetworkCommunicatorProvider> provideNetworkCommunicatorProvider;

    dagger.internal.Provider<com.meltarix.portal.account.Preferences> providePreferencesProvider;

    dagger.internal.Provider<RemoteConfigsRepository> provideRemoteConfigsRepositoryProvider;

    dagger.internal.Provider<SentryConfigStore> provideSentryConfigStoreProvider;

    dagger.internal.Provider<SentryEventExtrasProvider> provideSentryEventExtrasProvider;

    dagger.internal.Provider<SharedPreferences> provideTrafficControlSharedPreferencesProvider;

    dagger.internal.Provider<UserRestrictionProvider> provideUserRestrictionProvider;

    dagger.internal.Provider<OkHttpClient> providesBaseOkHttpClientProvider;

    dagger.internal.Provider<TimeRetriever> timeRetrieverProvider;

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
      provideChuckerInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideChuckerInterceptorFactory.create(networkModuleParam, provideApplicationContextProvider));
      // The client takes preferences and the Chucker interceptor from the fields above. Caching it
      // means every caller shares one OkHttp client and its connection pool.
      providesBaseOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvidesBaseOkHttpClientFactory.create(networkModuleParam, provideApplicationContextProvider, providePreferencesProvider, provideChuckerInterceptorProvider));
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
      // This is not cached. Each get asks the module for a new interceptor set, which wraps the
      // one cached proxy.
      provideAppMonInterceptorProvider = NetworkModule_ProvideAppMonInterceptorFactory.create(networkModuleParam, mailAppMonProxyProvider);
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
  }
}
