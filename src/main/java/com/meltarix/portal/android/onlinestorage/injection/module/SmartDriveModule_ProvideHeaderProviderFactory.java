/*
 * Wraps SmartDriveModule's header provider method as a Dagger Factory. It holds the module and a
 * Context provider from create, and on each get() it fetches a Context and hands it to the static
 * method, which rejects a null result.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.Context;

import com.meltarix.portal.android.lib.rest.HeaderProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SmartDriveModule_ProvideHeaderProviderFactory implements Factory<HeaderProvider> {
  private final SmartDriveModule module;

  private final Provider<Context> contextProvider;

  private SmartDriveModule_ProvideHeaderProviderFactory(SmartDriveModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderProvider get() {
    // Fetches the Context again on every call, and with the shown module each call yields a new
    // HeaderProvider, so this class caches nothing.
    return provideHeaderProvider(module, contextProvider.get());
  }

  public static SmartDriveModule_ProvideHeaderProviderFactory create(SmartDriveModule module,
      Provider<Context> contextProvider) {
    return new SmartDriveModule_ProvideHeaderProviderFactory(module, contextProvider);
  }

  public static HeaderProvider provideHeaderProvider(SmartDriveModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderProvider(context));
  }
}
