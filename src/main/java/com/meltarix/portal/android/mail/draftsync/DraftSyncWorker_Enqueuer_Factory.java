/*
 * Builds objects of DraftSyncWorker's nested Enqueuer type from a Context provider: create keeps
 * the provider, and each get call resolves a Context and constructs a new Enqueuer via
 * newInstance.
 */
package com.meltarix.portal.android.mail.draftsync;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DraftSyncWorker_Enqueuer_Factory implements Factory<DraftSyncWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private DraftSyncWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DraftSyncWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static DraftSyncWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
    return new DraftSyncWorker_Enqueuer_Factory(contextProvider);
  }

  public static DraftSyncWorker.Enqueuer newInstance(Context context) {
    // The nested Enqueuer constructor must be reachable from this package for this call to
    // compile.
    return new DraftSyncWorker.Enqueuer(context);
  }
}
