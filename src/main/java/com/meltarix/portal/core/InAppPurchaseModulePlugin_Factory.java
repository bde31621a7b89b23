/*
 * Builds InAppPurchaseModulePlugin objects for Dagger from nine providers held in final fields.
 * create() stores the providers, and every get() asks each one for its current value. It then
 * passes the results, in the constructor's parameter order, to newInstance, which calls the plugin
 * constructor directly. EntryPointManager is the one dependency not fetched up front. It is
 * wrapped with DoubleCheck.lazy, so the plugin receives a Lazy that resolves it only on its first
 * get() and then keeps returning that same object. newInstance can also be called with ready
 * values, bypassing the providers.
 */
package com.meltarix.portal.core;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPointManager;
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver;
import com.meltarix.portal.featuretoggle.FeatureManager;
import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.iap.EntryPointProvider;
import com.meltarix.portal.iap.IAPEntryPointDataCreator;
import com.meltarix.portal.manager.PayMailManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("rawtypes")
public final class InAppPurchaseModulePlugin_Factory implements Factory<InAppPurchaseModulePlugin> {
  /**
   * The factory keeps providers rather than their values so that each get() draws values at that
   * moment. Whether those values differ between calls depends on how each provider is scoped.
   */
  private final Provider<AnaGeneralResolver> anaGeneralResolverProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<EntryPointManager> entryPointManagerProvider;

  private final Provider<EntryPointProvider> entryPointProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  /**
   * Private, so create() is the only way to obtain a factory. It only stores references and
   * resolves nothing.
   */
  private InAppPurchaseModulePlugin_Factory(Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<Context> applicationContextProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<EntryPointProvider> entryPointProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.anaGeneralResolverProvider = anaGeneralResolverProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.entryPointManagerProvider = entryPointManagerProvider;
    this.entryPointProvider = entryPointProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.iapEntryPointDataCreatorProvider = iapEntryPointDataCreatorProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public InAppPurchaseModulePlugin get() {
    // Provider calls run left to right, so all eight eager dependencies are resolved before the
    // plugin is constructed. An exception from any of them stops the build, and no plugin is
    // created. EntryPointManager stays unresolved until the plugin first calls get() on its Lazy.
    return newInstance(anaGeneralResolverProvider.get(), applicationContextProvider.get(), DoubleCheck.lazy(entryPointManagerProvider), entryPointProvider.get(), featureManagerProvider.get(), iapEntryPointDataCreatorProvider.get(), payMailManagerProvider.get(), preferencesProvider.get(), upsellFeatureProvider.get());
  }

  @SuppressWarnings("rawtypes")
  public static InAppPurchaseModulePlugin_Factory create(
      Provider<AnaGeneralResolver> anaGeneralResolverProvider,
      Provider<Context> applicationContextProvider,
      Provider<EntryPointManager> entryPointManagerProvider,
      Provider<EntryPointProvider> entryPointProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<IAPEntryPointDataCreator> iapEntryPointDataCreatorProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    return new InAppPurchaseModulePlugin_Factory(anaGeneralResolverProvider, applicationContextProvider, entryPointManagerProvider, entryPointProvider, featureManagerProvider, iapEntryPointDataCreatorProvider, payMailManagerProvider, preferencesProvider, upsellFeatureProvider);
  }

  /**
   * Passes its arguments straight through, in the same order the plugin constructor declares them.
   * The Lazy parameter must be supplied already wrapped.
   */
  public static InAppPurchaseModulePlugin newInstance(AnaGeneralResolver anaGeneralResolver,
      Context applicationContext, Lazy<EntryPointManager> entryPointManager,
      EntryPointProvider entryPointProvider, FeatureManager featureManager,
      IAPEntryPointDataCreator iapEntryPointDataCreator, PayMailManager payMailManager,
      Preferences preferences, UpsellFeature upsellFeature) {
    return new InAppPurchaseModulePlugin(anaGeneralResolver, applicationContext, entryPointManager, entryPointProvider, featureManager, iapEntryPointDataCreator, payMailManager, preferences, upsellFeature);
  }
}
