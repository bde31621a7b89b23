/*
 * Supplies the OkHttpClient bound under the BasicHttpClient qualifier by passing an Android
 * Context and the account Preferences, each from its own provider, to
 * NetworkModule.providesBaseOkHttpClient. create() stores the module and both providers, and get()
 * resolves them and routes the call through the static proxy, which throws NullPointerException on
 * a null result. Although the binding carries singleton scope metadata, this factory keeps no
 * client of its own, so each get() builds one through the module again.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.android.lib.network.BasicHttpClient")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvidesBaseOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private NetworkModule_ProvidesBaseOkHttpClientFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // Context is resolved before Preferences because Java evaluates arguments left to right.
    return providesBaseOkHttpClient(module, contextProvider.get(), preferencesProvider.get());
  }

  public static NetworkModule_ProvidesBaseOkHttpClientFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
    return new NetworkModule_ProvidesBaseOkHttpClientFactory(module, contextProvider, preferencesProvider);
  }

  /**
   * Proxies {@link NetworkModule#providesBaseOkHttpClient}.
   */
  public static OkHttpClient providesBaseOkHttpClient(NetworkModule instance, Context context,
      Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesBaseOkHttpClient(context, preferences));
  }
}
