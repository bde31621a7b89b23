/*
 * Supplies AccountDataCleanerPostWorker.Enqueuer instances to the injector: each get() call pulls
 * a Context from the held provider and passes it to newInstance, so every call builds a new
 * Enqueuer.
 */
package com.meltarix.portal.cleaning;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountDataCleanerPostWorker_Enqueuer_Factory implements Factory<AccountDataCleanerPostWorker.Enqueuer> {
  private final Provider<Context> contextProvider;

  private AccountDataCleanerPostWorker_Enqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountDataCleanerPostWorker.Enqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static AccountDataCleanerPostWorker_Enqueuer_Factory create(
      Provider<Context> contextProvider) {
    return new AccountDataCleanerPostWorker_Enqueuer_Factory(contextProvider);
  }

  /**
   * Usable directly when a Context is already at hand, skipping the provider.
   */
  public static AccountDataCleanerPostWorker.Enqueuer newInstance(Context context) {
    return new AccountDataCleanerPostWorker.Enqueuer(context);
  }
}
