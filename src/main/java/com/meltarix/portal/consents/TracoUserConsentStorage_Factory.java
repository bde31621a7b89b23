/*
 * Creates TracoUserConsentStorage objects from a Context provider. Each get fetches the context
 * and builds a new storage through newInstance.
 */
package com.meltarix.portal.consents;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TracoUserConsentStorage_Factory implements Factory<TracoUserConsentStorage> {
  private final Provider<Context> contextProvider;

  private TracoUserConsentStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TracoUserConsentStorage get() {
    // Each call yields a separate storage object, and no instance is reused here.
    return newInstance(contextProvider.get());
  }

  public static TracoUserConsentStorage_Factory create(Provider<Context> contextProvider) {
    return new TracoUserConsentStorage_Factory(contextProvider);
  }

  public static TracoUserConsentStorage newInstance(Context context) {
    return new TracoUserConsentStorage(context);
  }
}
