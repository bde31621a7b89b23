/*
 * Builds a SwipeToUpsellPreferenceProvider from a Context, a Swipe2UpsellDebugPreferences object
 * and a CoCosConfigModuleAdapter. Each get() resolves all three providers and returns a new
 * instance; the factory itself keeps only the providers.
 */
package com.meltarix.portal.mail.maillist.upselling;

import android.content.Context;

import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SwipeToUpsellPreferenceProvider_Factory implements Factory<SwipeToUpsellPreferenceProvider> {
  private final Provider<Context> contextProvider;

  // Held as a provider, so a fresh Swipe2UpsellDebugPreferences reaches each get() only if the
  // bound provider makes one per call, as Swipe2UpsellDebugPreferences_Factory does.
  private final Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider;

  private final Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider;

  private SwipeToUpsellPreferenceProvider_Factory(Provider<Context> contextProvider,
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider) {
    this.contextProvider = contextProvider;
    this.swipe2UpsellDebugPreferencesProvider = swipe2UpsellDebugPreferencesProvider;
    this.coCosConfigModuleAdapterProvider = coCosConfigModuleAdapterProvider;
  }

  @Override
  public SwipeToUpsellPreferenceProvider get() {
    // Arguments are evaluated left to right, so the Context is obtained first, and a failure in
    // any provider stops construction before the constructor runs.
    return newInstance(contextProvider.get(), swipe2UpsellDebugPreferencesProvider.get(), coCosConfigModuleAdapterProvider.get());
  }

  public static SwipeToUpsellPreferenceProvider_Factory create(Provider<Context> contextProvider,
      Provider<Swipe2UpsellDebugPreferences> swipe2UpsellDebugPreferencesProvider,
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider) {
    return new SwipeToUpsellPreferenceProvider_Factory(contextProvider, swipe2UpsellDebugPreferencesProvider, coCosConfigModuleAdapterProvider);
  }

  // Lets callers with ready values build the preference provider directly, skipping the stored
  // providers.
  public static SwipeToUpsellPreferenceProvider newInstance(Context context,
      Swipe2UpsellDebugPreferences swipe2UpsellDebugPreferences,
      CoCosConfigModuleAdapter coCosConfigModuleAdapter) {
    return new SwipeToUpsellPreferenceProvider(context, swipe2UpsellDebugPreferences, coCosConfigModuleAdapter);
  }
}
