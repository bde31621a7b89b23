/*
 * Builds MailInboxAdCleanupRepository instances for dagger from one AdDependencyProvider provider.
 * create stores it, and each get resolves it and passes the result through newInstance to the
 * constructor.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailInboxAdCleanupRepository_Factory implements
    Factory<MailInboxAdCleanupRepository> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private MailInboxAdCleanupRepository_Factory(
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public MailInboxAdCleanupRepository get() {
    // The field is a dagger Provider; get on it yields the AdDependencyProvider the repository is
    // built with, fresh or shared according to its binding.
    return newInstance(adDependencyProvider.get());
  }

  public static MailInboxAdCleanupRepository_Factory create(
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new MailInboxAdCleanupRepository_Factory(adDependencyProvider);
  }

  public static MailInboxAdCleanupRepository newInstance(
      AdDependencyProvider adDependencyProvider) {
    return new MailInboxAdCleanupRepository(adDependencyProvider);
  }
}
