/*
 * Dagger factory that builds MagazineAccessTokenProvider from two providers. get pulls an account
 * filter and a communicator provider and passes them to newInstance, which only calls the
 * constructor. create wraps the providers without building anything.
 */
package com.meltarix.portal.magazine.model;

import com.meltarix.portal.magazine.preferences.MagazineAccountFilter;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MagazineAccessTokenProvider_Factory implements Factory<MagazineAccessTokenProvider> {
  private final Provider<MagazineAccountFilter> magazineAccountFilterProvider;

  /**
   * Holds a Provider of MailCommunicatorProvider rather than the communicator provider itself; get
   * resolves it.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  public MagazineAccessTokenProvider_Factory(
      Provider<MagazineAccountFilter> magazineAccountFilterProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.magazineAccountFilterProvider = magazineAccountFilterProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public MagazineAccessTokenProvider get() {
    // Each get call asks both providers again and returns a new MagazineAccessTokenProvider, so no
    // instance is cached at this level.
    return newInstance(magazineAccountFilterProvider.get(), mailCommunicatorProvider.get());
  }

  public static MagazineAccessTokenProvider_Factory create(
      Provider<MagazineAccountFilter> magazineAccountFilterProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new MagazineAccessTokenProvider_Factory(magazineAccountFilterProvider, mailCommunicatorProvider);
  }

  public static MagazineAccessTokenProvider newInstance(MagazineAccountFilter magazineAccountFilter,
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new MagazineAccessTokenProvider(magazineAccountFilter, mailCommunicatorProvider);
  }
}
