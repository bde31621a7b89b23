/*
 * Builds OrderConverter instances for dependency injection. create stores a Context provider and a
 * Preferences provider. Each get call asks both providers for a value and passes them to
 * newInstance, which calls the converter's constructor directly.
 */
package com.meltarix.portal.trackandtrace;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrderConverter_Factory implements Factory<OrderConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Private, so create is the only way to obtain a factory.
   */
  private OrderConverter_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderConverter get() {
    // Both providers are queried on every call, so whether instances are shared is decided by the
    // providers, not here.
    return newInstance(contextProvider.get(), preferencesProvider.get());
  }

  public static OrderConverter_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider) {
    return new OrderConverter_Factory(contextProvider, preferencesProvider);
  }

  public static OrderConverter newInstance(Context context, Preferences preferences) {
    return new OrderConverter(context, preferences);
  }
}
