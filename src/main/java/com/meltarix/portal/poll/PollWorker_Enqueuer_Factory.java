/*
 * Supplies Dagger with PollWorker.Enqueuer instances: each get() resolves a Context from the
 * stored provider and constructs a new enqueuer around it.
 */
package com.meltarix.portal.poll;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PollWorker_Enqueuer_Factory implements Factory<PollWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private PollWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PollWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static PollWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
    return new PollWorker_Enqueuer_Factory(contextProvider);
  }

  /**
   * Static constructor path for callers that already have a Context, bypassing the provider.
   */
  public static PollWorker.Enqueuer newInstance(Context context) {
    return new PollWorker.Enqueuer(context);
  }
}
