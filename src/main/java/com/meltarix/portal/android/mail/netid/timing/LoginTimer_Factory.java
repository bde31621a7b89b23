/*
 * Creates LoginTimer objects around a TimeRetriever taken from an injected Provider, and calls the
 * constructor again on each get.
 */
package com.meltarix.portal.android.mail.netid.timing;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginTimer_Factory implements Factory<LoginTimer> {
  private final Provider<TimeRetriever> timeProvider;

  private LoginTimer_Factory(Provider<TimeRetriever> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public LoginTimer get() {
    return newInstance(timeProvider.get());
  }

  public static LoginTimer_Factory create(Provider<TimeRetriever> timeProvider) {
    return new LoginTimer_Factory(timeProvider);
  }

  /**
   * Takes a ready TimeRetriever and skips the Provider, so a caller that already holds one can
   * build a LoginTimer without a factory.
   */
  public static LoginTimer newInstance(TimeRetriever time) {
    return new LoginTimer(time);
  }
}
