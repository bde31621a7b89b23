/*
 * Builds a MailAppMonInboxAdMonitoring for Dagger from one MailAppMonProxy provider. get resolves
 * that provider on each call and passes the result to newInstance, which calls the constructor.
 */
package com.meltarix.portal.appmon;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailAppMonInboxAdMonitoring_Factory implements Factory<MailAppMonInboxAdMonitoring> {
  private final Provider<MailAppMonProxy> mailAppMonProxyProvider;

  private MailAppMonInboxAdMonitoring_Factory(
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    this.mailAppMonProxyProvider = mailAppMonProxyProvider;
  }

  @Override
  public MailAppMonInboxAdMonitoring get() {
    // Resolved on every call, so proxy sharing depends on that provider's scoping.
    return newInstance(mailAppMonProxyProvider.get());
  }

  public static MailAppMonInboxAdMonitoring_Factory create(
      Provider<MailAppMonProxy> mailAppMonProxyProvider) {
    return new MailAppMonInboxAdMonitoring_Factory(mailAppMonProxyProvider);
  }

  public static MailAppMonInboxAdMonitoring newInstance(MailAppMonProxy mailAppMonProxy) {
    return new MailAppMonInboxAdMonitoring(mailAppMonProxy);
  }
}
