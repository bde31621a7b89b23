/*
 * Builds FeatureManagerModuleAdapterImpl objects for Dagger from six providers held by the
 * factory. Each get() resolves five of them on the spot. The remote-config provider is handed over
 * wrapped in a DoubleCheck lazy, so that repository is obtained only when the adapter first asks
 * for it. The constructor is private, so create is the way to obtain a factory, while newInstance
 * takes already-resolved values and skips the providers.
 */
package com.meltarix.portal.ui.maillist;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.ui.smartinbox.SmartInboxAccountBrandMatcher;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureManagerModuleAdapterImpl_Factory implements Factory<FeatureManagerModuleAdapterImpl> {
  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  /**
   * Kept unresolved: get() never calls it directly but passes it through DoubleCheck.lazy.
   */
  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  private FeatureManagerModuleAdapterImpl_Factory(
      Provider<FeatureManager> featureManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.featureManagerProvider = featureManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.smartInboxAccountBrandMatcherProvider = smartInboxAccountBrandMatcherProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public FeatureManagerModuleAdapterImpl get() {
    // Argument order must match the adapter's constructor: feature manager, preferences, pay-mail
    // manager, lazy remote configs, brand matcher, upsell feature. A fresh Lazy is made per get(),
    // so two adapters each resolve the repository separately. DoubleCheck caches the value inside
    // one Lazy after its first get().
    return newInstance(featureManagerProvider.get(), preferencesProvider.get(), payMailManagerProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider), smartInboxAccountBrandMatcherProvider.get(), upsellFeatureProvider.get());
  }

  public static FeatureManagerModuleAdapterImpl_Factory create(
      Provider<FeatureManager> featureManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<SmartInboxAccountBrandMatcher> smartInboxAccountBrandMatcherProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new FeatureManagerModuleAdapterImpl_Factory(featureManagerProvider, preferencesProvider, payMailManagerProvider, remoteConfigsRepositoryProvider, smartInboxAccountBrandMatcherProvider, upsellFeatureProvider);
  }

  /**
   * Takes the repository as a Lazy rather than an instance, so callers that bypass the factory
   * must wrap it themselves, for example with DoubleCheck.lazy.
   */
  public static FeatureManagerModuleAdapterImpl newInstance(FeatureManager featureManager,
      Preferences preferences, PayMailManager payMailManager,
      Lazy<RemoteConfigsRepository> remoteConfigsRepository,
      SmartInboxAccountBrandMatcher smartInboxAccountBrandMatcher, UpsellFeature upsellFeature) {
    return new FeatureManagerModuleAdapterImpl(featureManager, preferences, payMailManager, remoteConfigsRepository, smartInboxAccountBrandMatcher, upsellFeature);
  }
}
