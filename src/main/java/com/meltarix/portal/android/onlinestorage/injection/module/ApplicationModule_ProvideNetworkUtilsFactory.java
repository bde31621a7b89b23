/*
 * Supplies NetworkUtils to Dagger by handing a Context from its provider to
 * ApplicationModule.provideNetworkUtils. get() resolves the Context and calls the static
 * provideNetworkUtils, which enforces a non-null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideNetworkUtilsFactory implements Factory<NetworkUtils> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideNetworkUtilsFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtils get() {
    // The Context is fetched anew on every call. This class caches neither the Context nor the
    // NetworkUtils, even though a Singleton scope is recorded as metadata.
    return provideNetworkUtils(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNetworkUtilsFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkUtilsFactory(module, contextProvider);
  }

  public static NetworkUtils provideNetworkUtils(ApplicationModule instance, Context context) {
    // Throws a NullPointerException if the module hands back null, so no null NetworkUtils is
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkUtils(context));
  }
}
