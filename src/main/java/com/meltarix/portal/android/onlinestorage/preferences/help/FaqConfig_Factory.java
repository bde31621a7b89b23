/*
 * Creates a FaqConfig from a Context: get pulls the context from its provider and newInstance
 * passes it to the constructor, while create only wraps the provider, so every get yields a new
 * FaqConfig.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FaqConfig_Factory implements Factory<FaqConfig> {
  private final Provider<Context> contextProvider;

  private FaqConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FaqConfig get() {
    return newInstance(contextProvider.get());
  }

  public static FaqConfig_Factory create(Provider<Context> contextProvider) {
    return new FaqConfig_Factory(contextProvider);
  }

  public static FaqConfig newInstance(Context context) {
    return new FaqConfig(context);
  }
}
