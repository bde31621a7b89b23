/*
 * Supplies CloudDeeplinkResolver instances to Dagger: create wraps a Context provider, and each
 * get call reads that provider and builds a resolver through newInstance.
 */
package com.meltarix.portal.deeplink.resolver;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CloudDeeplinkResolver_Factory implements Factory<CloudDeeplinkResolver> {
  private final Provider<Context> contextProvider;

  private CloudDeeplinkResolver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CloudDeeplinkResolver get() {
    // Nothing is cached here, so every call constructs a new resolver.
    return newInstance(contextProvider.get());
  }

  public static CloudDeeplinkResolver_Factory create(Provider<Context> contextProvider) {
    return new CloudDeeplinkResolver_Factory(contextProvider);
  }

  // Lets a caller build a resolver straight from a Context, with no factory or provider.
  public static CloudDeeplinkResolver newInstance(Context context) {
    return new CloudDeeplinkResolver(context);
  }
}
