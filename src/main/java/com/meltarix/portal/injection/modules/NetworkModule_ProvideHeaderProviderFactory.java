/*
 * Produces the HeaderProvider by passing a Context from the graph to
 * NetworkModule.provideHeaderProvider. create stores the module and the Context provider. get
 * resolves the Context and delegates, and the static method refuses a null HeaderProvider.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.rest.HeaderProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideHeaderProviderFactory implements Factory<HeaderProvider> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private NetworkModule_ProvideHeaderProviderFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderProvider get() {
    // No scope is recorded and no instance is kept, so each request resolves the Context and calls
    // the module anew.
    return provideHeaderProvider(module, contextProvider.get());
  }

  public static NetworkModule_ProvideHeaderProviderFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideHeaderProviderFactory(module, contextProvider);
  }

  public static HeaderProvider provideHeaderProvider(NetworkModule instance, Context context) {
    // A null HeaderProvider from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderProvider(context));
  }
}
