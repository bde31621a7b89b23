/*
 * Creates ConfirmDeletePreferences from a Context provider for the injection framework. Each get()
 * asks the provider for a Context and builds a new instance, with nothing cached.
 */
package com.meltarix.portal.ui.dialog;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfirmDeletePreferences_Factory implements Factory<ConfirmDeletePreferences> {
  private final Provider<Context> contextProvider;

  private ConfirmDeletePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConfirmDeletePreferences get() {
    return newInstance(contextProvider.get());
  }

  public static ConfirmDeletePreferences_Factory create(Provider<Context> contextProvider) {
    return new ConfirmDeletePreferences_Factory(contextProvider);
  }

  /**
   * Can also be called directly with a Context, bypassing the provider.
   */
  public static ConfirmDeletePreferences newInstance(Context context) {
    return new ConfirmDeletePreferences(context);
  }
}
