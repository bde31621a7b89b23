/*
 * Dagger factory for AbTestingConfig: get pulls a Context from the provider and passes it to
 * newInstance, which constructs a new AbTestingConfig on each call, while create only wraps the
 * provider.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbTestingConfig_Factory implements Factory<AbTestingConfig> {
  private final Provider<Context> contextProvider;

  public AbTestingConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AbTestingConfig get() {
    return newInstance(contextProvider.get());
  }

  public static AbTestingConfig_Factory create(Provider<Context> contextProvider) {
    return new AbTestingConfig_Factory(contextProvider);
  }

  public static AbTestingConfig newInstance(Context context) {
    return new AbTestingConfig(context);
  }
}
