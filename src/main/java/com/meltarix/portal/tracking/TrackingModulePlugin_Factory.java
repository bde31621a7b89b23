/*
 * Builds TrackingModulePlugin objects from sixteen injected providers. The factory is made through
 * create, which stores each provider without calling it. Each later get call resolves thirteen of
 * the providers on the spot. It wraps the other three, the collector, the Tracking2 data store
 * manager and the remote configs repository, in lazy holders, and then hands all sixteen values to
 * newInstance, which runs the plugin constructor. Every get call shares the same providers, so any
 * reuse of dependency objects comes from the providers themselves, not from this class.
 */
package com.meltarix.portal.tracking;

import android.content.Context;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.android.mail.tracking2.Collector;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.cloud.CloudPlugin;
import com.meltarix.portal.consents.ConsentStatusProvider;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.manager.Tracking2DataStoreManager;
import com.meltarix.portal.push.PlayStoreAvailabilityHelper;
import com.meltarix.portal.repository.SelectedStateRepository;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The only state is the sixteen final provider references set once in the constructor, so one
 * factory can serve any number of get calls.
 */
public final class TrackingModulePlugin_Factory implements Factory<TrackingModulePlugin> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudPlugin> cloudPluginProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<IndexPixelParameters> indexPixelParametersProvider;

  private final Provider<ApplicationHelper> applicationHelperProvider;

  private final Provider<ConsentStatusProvider> consentStatusProvider;

  /**
   * Supplies a boxed Boolean that get passes to the primitive boolean parameter of newInstance; a
   * null from this provider makes auto-unboxing throw a NullPointerException inside get.
   */
  private final Provider<Boolean> isInstrumentationTestProvider;

  private final Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Unlike most providers here, get never calls this one directly; it is wrapped with
   * DoubleCheck.lazy, so the collector is fetched only when the plugin first asks for it.
   */
  private final Provider<Collector> collectorProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<SelectedStateRepository> selectedStateRepositoryProvider;

  private final Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private, so create is the only way for other code to obtain a factory; the constructor only
   * copies references and calls no provider, so building the factory creates none of the
   * dependencies.
   */
  private TrackingModulePlugin_Factory(
      Provider<Context> contextProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<IndexPixelParameters> indexPixelParametersProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<Boolean> isInstrumentationTestProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Collector> collectorProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudPluginProvider = cloudPluginProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.mailApplicationProvider = mailApplicationProvider;
    this.indexPixelParametersProvider = indexPixelParametersProvider;
    this.applicationHelperProvider = applicationHelperProvider;
    this.consentStatusProvider = consentStatusProvider;
    this.isInstrumentationTestProvider = isInstrumentationTestProvider;
    this.playStoreAvailabilityHelperProvider = playStoreAvailabilityHelperProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.collectorProvider = collectorProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.selectedStateRepositoryProvider = selectedStateRepositoryProvider;
    this.tracking2DataStoreManagerProvider = tracking2DataStoreManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  /**
   * Returns a new TrackingModulePlugin on every call, because newInstance always uses new.
   */
  @Override
  public TrackingModulePlugin get() {
    // Arguments follow the constructor's parameter order, and the eager providers are called left
    // to right in that order; if any of them throws, no plugin is built. The three
    // DoubleCheck.lazy wrappers do not call their provider here; a wrapper calls it on the
    // plugin's first get, at most once under a thread-safe check, and then returns the cached
    // result.
    return newInstance(contextProvider.get(), cloudPluginProvider.get(), preferencesProvider.get(), versionCodeProvider.get(), mailApplicationProvider.get(), indexPixelParametersProvider.get(), applicationHelperProvider.get(), consentStatusProvider.get(), isInstrumentationTestProvider.get(), playStoreAvailabilityHelperProvider.get(), payMailManagerProvider.get(), DoubleCheck.lazy(collectorProvider), crashManagerProvider.get(), selectedStateRepositoryProvider.get(), DoubleCheck.lazy(tracking2DataStoreManagerProvider), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  /**
   * Takes the same sixteen providers in the same order as the private constructor and performs no
   * null checks, so a null provider fails only later, when get runs.
   */
  public static TrackingModulePlugin_Factory create(
      Provider<Context> contextProvider,
      Provider<CloudPlugin> cloudPluginProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<MailApplication> mailApplicationProvider,
      Provider<IndexPixelParameters> indexPixelParametersProvider,
      Provider<ApplicationHelper> applicationHelperProvider,
      Provider<ConsentStatusProvider> consentStatusProvider,
      Provider<Boolean> isInstrumentationTestProvider,
      Provider<PlayStoreAvailabilityHelper> playStoreAvailabilityHelperProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Collector> collectorProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<SelectedStateRepository> selectedStateRepositoryProvider,
      Provider<Tracking2DataStoreManager> tracking2DataStoreManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new TrackingModulePlugin_Factory(contextProvider, cloudPluginProvider, preferencesProvider, versionCodeProvider, mailApplicationProvider, indexPixelParametersProvider, applicationHelperProvider, consentStatusProvider, isInstrumentationTestProvider, playStoreAvailabilityHelperProvider, payMailManagerProvider, collectorProvider, crashManagerProvider, selectedStateRepositoryProvider, tracking2DataStoreManagerProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Builds the plugin from values that are already resolved, with no providers involved. The
   * collector, data store manager and remote configs repository must still be passed as Lazy
   * holders, and isInstrumentationTest is a primitive here, so it cannot be null.
   */
  public static TrackingModulePlugin newInstance(Context context, CloudPlugin cloudPlugin,
      Preferences preferences, VersionCodeProvider versionCodeProvider,
      MailApplication mailApplication, IndexPixelParameters indexPixelParameters,
      ApplicationHelper applicationHelper, ConsentStatusProvider consentStatusProvider,
      boolean isInstrumentationTest, PlayStoreAvailabilityHelper playStoreAvailabilityHelper,
      PayMailManager payMailManager, Lazy<Collector> collector, CrashManager crashManager,
      SelectedStateRepository selectedStateRepository,
      Lazy<Tracking2DataStoreManager> tracking2DataStoreManager,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    // Forwards every argument one-to-one. The plugin constructor's parameter order must stay in
    // step with this call and with get; a mismatch between parameters of different types stops
    // compilation.
    return new TrackingModulePlugin(context, cloudPlugin, preferences, versionCodeProvider, mailApplication, indexPixelParameters, applicationHelper, consentStatusProvider, isInstrumentationTest, playStoreAvailabilityHelper, payMailManager, collector, crashManager, selectedStateRepository, tracking2DataStoreManager, remoteConfigsRepository);
  }
}
