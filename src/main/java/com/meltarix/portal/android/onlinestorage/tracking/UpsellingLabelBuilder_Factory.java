/*
 * Builds an UpsellingLabelBuilder from a Context and an UpsellingConfig, each taken from its own
 * provider. create only stores the two providers. get reads both on every call and passes them to
 * newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.onlinestorage.tracking;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.config.UpsellingConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpsellingLabelBuilder_Factory implements Factory<UpsellingLabelBuilder> {
  private final Provider<Context> contextProvider;

  private final Provider<UpsellingConfig> upsellingConfigProvider;

  private UpsellingLabelBuilder_Factory(Provider<Context> contextProvider,
      Provider<UpsellingConfig> upsellingConfigProvider) {
    this.contextProvider = contextProvider;
    this.upsellingConfigProvider = upsellingConfigProvider;
  }

  // The context is read before the config, in the constructor's parameter order, and each call
  // returns a new builder.
  @Override
  public UpsellingLabelBuilder get() {
    return newInstance(contextProvider.get(), upsellingConfigProvider.get());
  }

  public static UpsellingLabelBuilder_Factory create(Provider<Context> contextProvider,
      Provider<UpsellingConfig> upsellingConfigProvider) {
    return new UpsellingLabelBuilder_Factory(contextProvider, upsellingConfigProvider);
  }

  public static UpsellingLabelBuilder newInstance(Context context, UpsellingConfig upsellingConfig) {
    return new UpsellingLabelBuilder(context, upsellingConfig);
  }
}
