/*
 * Builds CoreModulesInitializer objects for dependency injection. The factory keeps one Provider
 * for each constructor dependency, and every get() call asks each provider for a value and passes
 * the results to newInstance in constructor order. create is how the factory is built with its
 * providers; the private constructor only stores them and resolves nothing. The mobile context
 * listener and the logout event manager are handed over as Lazy wrappers instead of resolved
 * values, so they are only obtained when the initializer first asks for them. newInstance can also
 * be called directly with objects that are already built.
 */
package com.meltarix.portal.module_init;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.appmon.Monitoring;
import com.meltarix.portal.android.mail.premium.advertisementstatus.AdvertisementStatusCallback;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.mail.ucl.quota.QuotaProvider;
import com.meltarix.portal.android.remoteconfig.ConfixRequestParametersProvider;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider.MobileContextListener;
import com.meltarix.portal.gradlemoduleadapter.AuthenticationModuleAdapterImpl;
import com.meltarix.portal.premium.SetPaidStatusListener;
import com.meltarix.portal.smadi2.Smadi2Adapter;
import com.meltarix.portal.tracking.TrackingModulePlugin;
import com.meltarix.portal.tracking2.Tracking2Adapter;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.ui.login.reenter.LogoutEventManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class CoreModulesInitializer_Factory implements Factory<CoreModulesInitializer> {
  private final Provider<Context> contextProvider;

  private final Provider<CrashManager> crashHandlerProvider;

  private final Provider<TrackingModulePlugin> trackingModulePluginProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * This is a second provider of the same OkHttpClient type, so the two are told apart only by
   * their position in the argument lists. If they were swapped in create, the constructor, get or
   * newInstance, the code would still compile and each client would reach the wrong parameter.
   */
  private final Provider<OkHttpClient> nonRedirectOkHttpClientProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AuthenticationModuleAdapterImpl> authenticationModuleAdapterProvider;

  /**
   * get() never calls this provider. It is wrapped with DoubleCheck.lazy, so the listener is
   * resolved on the first Lazy.get() and cached inside that Lazy afterwards.
   */
  private final Provider<MobileContextListener> mobileContextListenerProvider;

  /**
   * This provider is deferred the same way as the mobile context listener: it is resolved on the
   * first Lazy.get() and not while the initializer is being built.
   */
  private final Provider<LogoutEventManager> logoutEventManagerProvider;

  private final Provider<Tracking2Adapter> tracking2AdapterProvider;

  private final Provider<Smadi2Adapter> smadi2AdapterProvider;

  private final Provider<Monitoring> monitoringProvider;

  private final Provider<AdvertisementStatusCallback> advertisementStatusCallbackProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private final Provider<SetPaidStatusListener> mailSetPaidStatusListenerProvider;

  private final Provider<ConfixRequestParametersProvider> confixRequestParametersProvider;

  private final Provider<QuotaProvider> mailModuleQuotaProvider;

  private final Provider<PremiumFeatureToggleAdapter> premiumFeatureToggleAdapterProvider;

  /**
   * The constructor only stores the providers and calls none of them, so no dependency is created
   * until get() runs.
   */
  private CoreModulesInitializer_Factory(Provider<Context> contextProvider,
      Provider<CrashManager> crashHandlerProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> nonRedirectOkHttpClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthenticationModuleAdapterImpl> authenticationModuleAdapterProvider,
      Provider<MobileContextListener> mobileContextListenerProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Tracking2Adapter> tracking2AdapterProvider,
      Provider<Smadi2Adapter> smadi2AdapterProvider, Provider<Monitoring> monitoringProvider,
      Provider<AdvertisementStatusCallback> advertisementStatusCallbackProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<SetPaidStatusListener> mailSetPaidStatusListenerProvider,
      Provider<ConfixRequestParametersProvider> confixRequestParametersProvider,
      Provider<QuotaProvider> mailModuleQuotaProvider,
      Provider<PremiumFeatureToggleAdapter> premiumFeatureToggleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.crashHandlerProvider = crashHandlerProvider;
    this.trackingModulePluginProvider = trackingModulePluginProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.nonRedirectOkHttpClientProvider = nonRedirectOkHttpClientProvider;
    this.preferencesProvider = preferencesProvider;
    this.authenticationModuleAdapterProvider = authenticationModuleAdapterProvider;
    this.mobileContextListenerProvider = mobileContextListenerProvider;
    this.logoutEventManagerProvider = logoutEventManagerProvider;
    this.tracking2AdapterProvider = tracking2AdapterProvider;
    this.smadi2AdapterProvider = smadi2AdapterProvider;
    this.monitoringProvider = monitoringProvider;
    this.advertisementStatusCallbackProvider = advertisementStatusCallbackProvider;
    this.ioScopeProvider = ioScopeProvider;
    this.mailSetPaidStatusListenerProvider = mailSetPaidStatusListenerProvider;
    this.confixRequestParametersProvider = confixRequestParametersProvider;
    this.mailModuleQuotaProvider = mailModuleQuotaProvider;
    this.premiumFeatureToggleAdapterProvider = premiumFeatureToggleAdapterProvider;
  }

  @Override
  public CoreModulesInitializer get() {
    // The arguments are resolved left to right in parameter order. If any provider throws,
    // construction stops and no initializer is returned. Each call creates new Lazy wrappers, so
    // two initializers built from this factory each resolve the deferred dependencies on their
    // own, unless those providers return a shared instance.
    return newInstance(contextProvider.get(), crashHandlerProvider.get(), trackingModulePluginProvider.get(), okHttpClientProvider.get(), nonRedirectOkHttpClientProvider.get(), preferencesProvider.get(), authenticationModuleAdapterProvider.get(), DoubleCheck.lazy(mobileContextListenerProvider), DoubleCheck.lazy(logoutEventManagerProvider), tracking2AdapterProvider.get(), smadi2AdapterProvider.get(), monitoringProvider.get(), advertisementStatusCallbackProvider.get(), ioScopeProvider.get(), mailSetPaidStatusListenerProvider.get(), confixRequestParametersProvider.get(), mailModuleQuotaProvider.get(), premiumFeatureToggleAdapterProvider.get());
  }

  /**
   * Every call returns a new factory around the given providers, and no shared instance is kept.
   */
  public static CoreModulesInitializer_Factory create(Provider<Context> contextProvider,
      Provider<CrashManager> crashHandlerProvider,
      Provider<TrackingModulePlugin> trackingModulePluginProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<OkHttpClient> nonRedirectOkHttpClientProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AuthenticationModuleAdapterImpl> authenticationModuleAdapterProvider,
      Provider<MobileContextListener> mobileContextListenerProvider,
      Provider<LogoutEventManager> logoutEventManagerProvider,
      Provider<Tracking2Adapter> tracking2AdapterProvider,
      Provider<Smadi2Adapter> smadi2AdapterProvider, Provider<Monitoring> monitoringProvider,
      Provider<AdvertisementStatusCallback> advertisementStatusCallbackProvider,
      Provider<CoroutineScope> ioScopeProvider,
      Provider<SetPaidStatusListener> mailSetPaidStatusListenerProvider,
      Provider<ConfixRequestParametersProvider> confixRequestParametersProvider,
      Provider<QuotaProvider> mailModuleQuotaProvider,
      Provider<PremiumFeatureToggleAdapter> premiumFeatureToggleAdapterProvider) {
    return new CoreModulesInitializer_Factory(contextProvider, crashHandlerProvider, trackingModulePluginProvider, okHttpClientProvider, nonRedirectOkHttpClientProvider, preferencesProvider, authenticationModuleAdapterProvider, mobileContextListenerProvider, logoutEventManagerProvider, tracking2AdapterProvider, smadi2AdapterProvider, monitoringProvider, advertisementStatusCallbackProvider, ioScopeProvider, mailSetPaidStatusListenerProvider, confixRequestParametersProvider, mailModuleQuotaProvider, premiumFeatureToggleAdapterProvider);
  }

  /**
   * This is a direct pass-through to the constructor. Callers who use it without get() must supply
   * the two Lazy wrappers themselves, and must keep the two OkHttpClient arguments in the right
   * order.
   */
  public static CoreModulesInitializer newInstance(Context context, CrashManager crashHandler,
      TrackingModulePlugin trackingModulePlugin, OkHttpClient okHttpClient,
      OkHttpClient nonRedirectOkHttpClient, Preferences preferences,
      AuthenticationModuleAdapterImpl authenticationModuleAdapter,
      Lazy<MobileContextListener> mobileContextListener, Lazy<LogoutEventManager> logoutEventManager,
      Tracking2Adapter tracking2Adapter, Smadi2Adapter smadi2Adapter, Monitoring monitoring,
      AdvertisementStatusCallback advertisementStatusCallback, CoroutineScope ioScope,
      SetPaidStatusListener mailSetPaidStatusListener,
      ConfixRequestParametersProvider confixRequestParametersProvider,
      QuotaProvider mailModuleQuotaProvider,
      PremiumFeatureToggleAdapter premiumFeatureToggleAdapter) {
    return new CoreModulesInitializer(context, crashHandler, trackingModulePlugin, okHttpClient, nonRedirectOkHttpClient, preferences, authenticationModuleAdapter, mobileContextListener, logoutEventManager, tracking2Adapter, smadi2Adapter, monitoring, advertisementStatusCallback, ioScope, mailSetPaidStatusListener, confixRequestParametersProvider, mailModuleQuotaProvider, premiumFeatureToggleAdapter);
  }
}
