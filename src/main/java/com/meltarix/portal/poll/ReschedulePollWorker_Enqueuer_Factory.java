/*
 * Supplies Dagger with ReschedulePollWorker.Enqueuer instances: get() pulls a Context from the
 * stored provider and passes it to newInstance, which constructs a new enqueuer each time.
 */
package com.meltarix.portal.poll;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReschedulePollWorker_Enqueuer_Factory implements Factory<ReschedulePollWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private ReschedulePollWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReschedulePollWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Only the provider is stored here; no Context is fetched until get() is called.
   */
  public static ReschedulePollWorker_Enqueuer_Factory create(Provider<Context> contextProvider) {
    return new ReschedulePollWorker_Enqueuer_Factory(contextProvider);
  }

  public static ReschedulePollWorker.Enqueuer newInstance(Context context) {
    return new ReschedulePollWorker.Enqueuer(context);
  }
}
