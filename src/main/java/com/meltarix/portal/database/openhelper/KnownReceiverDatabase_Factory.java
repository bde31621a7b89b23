/*
 * Dagger factory that builds a KnownReceiverDatabase from the Context given by the injected
 * provider.
 */
package com.meltarix.portal.database.openhelper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KnownReceiverDatabase_Factory implements Factory<KnownReceiverDatabase> {
  private final Provider<Context> contextProvider;

  public KnownReceiverDatabase_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KnownReceiverDatabase get() {
    // Nothing is cached here, so each call to get creates a separate helper.
    return new KnownReceiverDatabase(contextProvider.get());
  }

  public static Factory<KnownReceiverDatabase> create(Provider<Context> contextProvider) {
    return new KnownReceiverDatabase_Factory(contextProvider);
  }
}
