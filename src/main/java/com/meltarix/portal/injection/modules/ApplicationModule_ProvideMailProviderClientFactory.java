/*
 * Supplies a MailProviderClient that ApplicationModule builds from a Context. The static
 * provideMailProviderClient makes the actual module call. get() is that same call, using the
 * stored module and a Context read from its Provider at that moment.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;

import com.meltarix.portal.database.providers.clients.MailProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideMailProviderClientFactory implements Factory<MailProviderClient> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideMailProviderClientFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MailProviderClient get() {
    // The Context is read on each call, not captured at create(), so if the Provider starts
    // returning a different Context, later clients are built from it.
    return provideMailProviderClient(module, this.contextProvider.get());
  }

  public static ApplicationModule_ProvideMailProviderClientFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMailProviderClientFactory(module, contextProvider);
  }

  public static MailProviderClient provideMailProviderClient(ApplicationModule instance,
      Context context) {
    // A null client from the module surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMailProviderClient(context));
  }
}
