/*
 * Builds AccountIdHelper instances for Dagger from a provider of MailListModuleAdapter. create
 * only stores that provider. Each get call then asks it for an adapter and passes the result to
 * newInstance, so the adapter is resolved on every build rather than when the factory is made.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountIdHelper_Factory implements Factory<AccountIdHelper> {
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private AccountIdHelper_Factory(Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public AccountIdHelper get() {
    return newInstance(mailListModuleAdapterProvider.get());
  }

  public static AccountIdHelper_Factory create(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new AccountIdHelper_Factory(mailListModuleAdapterProvider);
  }

  public static AccountIdHelper newInstance(MailListModuleAdapter mailListModuleAdapter) {
    return new AccountIdHelper(mailListModuleAdapter);
  }
}
