/*
 * Creates GoogleConsentStorage objects from a Context provider. Each get fetches the context and
 * calls the constructor through newInstance, with no caching between calls.
 */
package com.meltarix.portal.consents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GoogleConsentStorage_Factory implements Factory<GoogleConsentStorage> {
  private final Provider<Context> contextProvider;

  private GoogleConsentStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleConsentStorage get() {
    return newInstance(contextProvider.get());
  }

  public static GoogleConsentStorage_Factory create(Provider<Context> contextProvider) {
    return new GoogleConsentStorage_Factory(contextProvider);
  }

  /**
   * Usable directly by callers that already hold a Context.
   */
  public static GoogleConsentStorage newInstance(Context context) {
    return new GoogleConsentStorage(context);
  }
}
