/*
 * Builds NewsPushSubscriptionUpdateWorker.Enqueuer objects from an Android Context. create stores
 * a Context provider, and each get() fetches a Context and passes it to newInstance, which calls
 * the Enqueuer constructor.
 */
package com.meltarix.portal.worker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsPushSubscriptionUpdateWorker_Enqueuer_Factory implements Factory<NewsPushSubscriptionUpdateWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private NewsPushSubscriptionUpdateWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsPushSubscriptionUpdateWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static NewsPushSubscriptionUpdateWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider) {
    return new NewsPushSubscriptionUpdateWorker_Enqueuer_Factory(contextProvider);
  }

  /**
   * Every call makes a new Enqueuer, and no instance is cached here.
   */
  public static NewsPushSubscriptionUpdateWorker.Enqueuer newInstance(Context context) {
    return new NewsPushSubscriptionUpdateWorker.Enqueuer(context);
  }
}
