/*
 * Builds MailInboxAdUpdateEventReporter instances for dagger from one AdDependencyProvider
 * provider. create stores it, and each get resolves it and passes the result through newInstance
 * to the constructor.
 */
package com.meltarix.portal.ads.inboxad;

import com.meltarix.portal.android.mail.advertising.di.provider.AdDependencyProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailInboxAdUpdateEventReporter_Factory implements
    Factory<MailInboxAdUpdateEventReporter> {
  private final Provider<AdDependencyProvider> adDependencyProvider;

  private MailInboxAdUpdateEventReporter_Factory(
      Provider<AdDependencyProvider> adDependencyProvider) {
    this.adDependencyProvider = adDependencyProvider;
  }

  @Override
  public MailInboxAdUpdateEventReporter get() {
    // The provider is resolved on every call, so each reporter receives whichever
    // AdDependencyProvider the binding supplies at that moment, new or shared.
    return newInstance(adDependencyProvider.get());
  }

  public static MailInboxAdUpdateEventReporter_Factory create(
      Provider<AdDependencyProvider> adDependencyProvider) {
    return new MailInboxAdUpdateEventReporter_Factory(adDependencyProvider);
  }

  public static MailInboxAdUpdateEventReporter newInstance(
      AdDependencyProvider adDependencyProvider) {
    return new MailInboxAdUpdateEventReporter(adDependencyProvider);
  }
}
