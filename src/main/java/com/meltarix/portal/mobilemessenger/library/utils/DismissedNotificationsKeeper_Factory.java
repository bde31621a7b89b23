/*
 * Dagger factory that creates a new DismissedNotificationsKeeper on every get(), reading the
 * Context from its provider at that call rather than when the factory is built.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DismissedNotificationsKeeper_Factory implements Factory<DismissedNotificationsKeeper> {
  private final Provider<Context> contextProvider;

  public DismissedNotificationsKeeper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DismissedNotificationsKeeper get() {
    return new DismissedNotificationsKeeper(contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<DismissedNotificationsKeeper> create(Provider<Context> contextProvider) {
    return new DismissedNotificationsKeeper_Factory(contextProvider);
  }
}
