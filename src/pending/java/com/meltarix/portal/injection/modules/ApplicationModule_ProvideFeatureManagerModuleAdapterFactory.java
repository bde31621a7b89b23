package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.featuretoggle.features.ads.AdsFeatureFlagsManager;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.mail.maillist.FeatureManagerModuleAdapter;
import com.meltarix.portal.manager.PayMailManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: every injection point gets its own adapter, though the dependencies it wraps may be
 * shared singletons.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideFeatureManagerModuleAdapterFactory
    implements Factory<FeatureManagerModuleAdapter> {
  private final ApplicationModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider;

  private ApplicationModule_ProvideFeatureManagerModuleAdapterFactory(
      ApplicationModule module,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    // The argument order of the constructor and create() must stay the same, since the generated
    // component calls create() by position.
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.adsFeatureFlagsManagerProvider = adsFeatureFlagsManagerProvider;
  }

  @Override
  public FeatureManagerModuleAdapter get() {
    // The four providers are resolved in argument order before the module runs; if one of them
    // fails, the module method is never reached.
    return provideFeatureManagerModuleAdapter(
        module,
        preferencesProvider.get(),
        featureManagerProvider.get(),
        payMailManagerProvider.get(),
        adsFeatureFlagsManagerProvider.get());
  }

  public static ApplicationModule_ProvideFeatureManagerModuleAdapterFactory create(
      ApplicationModule module,
      Provider<Preferences> preferencesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<AdsFeatureFlagsManager> adsFeatureFlagsManagerProvider) {
    return new ApplicationModule_ProvideFeatureManagerModuleAdapterFactory(
        module,
        preferencesProvider,
        featureManagerProvider,
        payMailManagerProvider,
        adsFeatureFlagsManagerProvider);
  }

  /**
   * Proxies {@link ApplicationModule#provideFeatureManagerModuleAdapter(Preferences,
   * FeatureManager, PayMailManager, AdsFeatureFlagsManager)}.
   */
  public static FeatureManagerModuleAdapter provideFeatureManagerModuleAdapter(
      ApplicationModule instance,
      Preferences preferences,
      FeatureManager featureManager,
      PayMailManager payMailManager,
      AdsFeatureFlagsManager adsFeatureFlagsManager) {
    // A null adapter from the module throws here, so consumers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureManagerModuleAdapter(
        preferences, featureManager, payMailManager, adsFeatureFlagsManager));
  }
}
