/*
 * Supplies OneInboxTextProvider objects, each built from a CoCosConfigModuleAdapter and an Android
 * Context. create keeps both providers; get() reads one value from each and hands them to
 * newInstance, which calls the constructor. No instance is kept between calls, so every get()
 * makes a new text provider.
 */
package com.meltarix.portal.mail.maillist.helper;

import android.content.Context;

import com.meltarix.portal.mail.maillist.CoCosConfigModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OneInboxTextProvider_Factory implements Factory<OneInboxTextProvider> {
  private final Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider;

  private final Provider<Context> contextProvider;

  private OneInboxTextProvider_Factory(
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<Context> contextProvider) {
    this.coCosConfigModuleAdapterProvider = coCosConfigModuleAdapterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OneInboxTextProvider get() {
    // The config adapter provider is read before the context provider, matching the constructor's
    // parameter order; if the first throws, the context is never requested.
    return newInstance(coCosConfigModuleAdapterProvider.get(), contextProvider.get());
  }

  public static OneInboxTextProvider_Factory create(
      Provider<CoCosConfigModuleAdapter> coCosConfigModuleAdapterProvider,
      Provider<Context> contextProvider) {
    return new OneInboxTextProvider_Factory(coCosConfigModuleAdapterProvider, contextProvider);
  }

  public static OneInboxTextProvider newInstance(CoCosConfigModuleAdapter coCosConfigModuleAdapter,
      Context context) {
    return new OneInboxTextProvider(coCosConfigModuleAdapter, context);
  }
}
