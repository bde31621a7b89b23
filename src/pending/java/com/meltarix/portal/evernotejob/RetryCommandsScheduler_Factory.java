/*
 * Dagger factory that creates RetryCommandsScheduler with its no-argument constructor; create
 * returns the one static factory, while get and newRetryCommandsScheduler each build a new
 * instance.
 */
package com.meltarix.portal.evernotejob;

import dagger.internal.Factory;

public final class RetryCommandsScheduler_Factory implements Factory<RetryCommandsScheduler> {
  private static final RetryCommandsScheduler_Factory INSTANCE = new RetryCommandsScheduler_Factory();

  @Override
  public RetryCommandsScheduler get() {
    return new RetryCommandsScheduler();
  }

  public static RetryCommandsScheduler_Factory create() {
    return INSTANCE;
  }

  public static RetryCommandsScheduler newRetryCommandsScheduler() {
    return new RetryCommandsScheduler();
  }
}
