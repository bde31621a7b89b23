/*
 * Assembles a FeatureManagerModuleAdapter from six dependencies: get() resolves five providers
 * eagerly and wraps the RemoteConfigsRepository provider in a Lazy, then the static
 * provideFeatureManagerModuleAdapter hands all six to the module and rejects a null result. Unlike
 * the other inputs, the remote configs repository is not requested while the adapter is built; it
 * is requested only when something later calls get() on that Lazy. No scope is recorded, so every
 * get() resolves the inputs and asks the module again.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFeatureManagerModuleAdapterFactory
    implements Factory<FeatureManagerModuleAdapter> {
  private final ApplicationModule module;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Never called directly in this class; get() only wraps it with DoubleCheck.lazy, so the
   * repository is requested from it on the first Lazy.get() at the earliest.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so create is the only way to build the factory; it stores the providers without
   * calling any of them, so building the factory creates none of the dependencies.
   */
  private ApplicationModule_ProvideFeatureManagerModuleAdapterFactory(
      ApplicationModule module,
      Provider<FeatureManager> featureManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider, Provider<UpsellFeature> upsellFeatureProvider) {
    this.module = module;
    this.featureManagerProvider = featureManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  /**
   * Each call builds a new DoubleCheck Lazy, so its call-once caching holds per adapter; whether
   * adapters from separate get() calls share one repository depends only on
   * remoteConfigsRepositoryProvider.
   */
  @Override
  public FeatureManagerModuleAdapter get() {
    // The providers are resolved in argument order before the module runs; if one of them
    // fails, the module method is never reached.
    return provideFeatureManagerModuleAdapter(
        module,
        featureManagerProvider.get(), preferencesProvider.get(),
        payMailManagerProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), smartInboxAccountBrandMatcherProvider.get(), upsellFeatureProvider.get());
  }

  /**
   * Takes the same seven arguments as the constructor, in the same order, and calls none of the
   * providers.
   */
  public static ApplicationModule_ProvideFeatureManagerModuleAdapterFactory create(
      ApplicationModule module,
      Provider<FeatureManager> featureManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider, Provider<UpsellFeature> upsellFeatureProvider) {
    return new ApplicationModule_ProvideFeatureManagerModuleAdapterFactory(
        module,
        featureManagerProvider, preferencesProvider,
        payMailManagerProvider, remoteConfigsRepositoryProvider, smartInboxAccountBrandMatcherProvider, upsellFeatureProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideFeatureManagerModuleAdapter(FeatureManager,
   * Preferences, PayMailManager, Lazy, SmartInboxAccountBrandMatcher, UpsellFeature)}.
   */
  public static FeatureManagerModuleAdapter provideFeatureManagerModuleAdapter(
      ApplicationModule instance,
      FeatureManager featureManager, Preferences preferences,
      PayMailManager payMailManager, Lazy<RemoteConfigsRepository> remoteConfigsRepository, SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher, UpsellFeature upsellFeature) {
    // The Lazy is passed through unopened, so the module or the adapter it builds controls whether
    // the repository is ever requested; a null adapter from the module throws NullPointerException
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManagerModuleAdapter(
        featureManager, preferences, payMailManager, remoteConfigsRepository, smartInboxAccountBrandMatcher, upsellFeature));
  }
}
