/*
 * Supplies PGPProviderClientHelper instances for Dagger: create wraps a Context provider, and each
 * get call takes a Context from it and builds a new helper through newInstance, so nothing is
 * cached here.
 */
package com.meltarix.android.pgp.db;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PGPProviderClientHelper_Factory implements Factory<PGPProviderClientHelper> {
  private final Provider<Context> contextProvider;

  private PGPProviderClientHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PGPProviderClientHelper get() {
    // A Context is requested from the provider on every call.
    return newInstance(contextProvider.get());
  }

  public static PGPProviderClientHelper_Factory create(Provider<Context> contextProvider) {
    return new PGPProviderClientHelper_Factory(contextProvider);
  }

  public static PGPProviderClientHelper newInstance(Context context) {
    return new PGPProviderClientHelper(context);
  }
}
