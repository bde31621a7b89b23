/*
 * Supplies AppLanguageProvider objects for Dagger, each constructed with the Context returned by
 * the provider that create stores. get reads that provider again on every call and passes the
 * Context to newInstance.
 */
package com.meltarix.portal.android.mail.commons.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppLanguageProvider_Factory implements Factory<AppLanguageProvider> {
  private final Provider<Context> contextProvider;

  private AppLanguageProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppLanguageProvider get() {
    // Which Context arrives depends only on the provider bound to it.
    return newInstance(contextProvider.get());
  }

  public static AppLanguageProvider_Factory create(Provider<Context> contextProvider) {
    return new AppLanguageProvider_Factory(contextProvider);
  }

  public static AppLanguageProvider newInstance(Context context) {
    return new AppLanguageProvider(context);
  }
}
