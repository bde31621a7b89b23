/*
 * Supplies FinalAccountSetupProgressFragment with its MailProviderClient from a dagger Provider.
 * create wraps the provider. injectMembers rejects a null fragment and then assigns provider.get()
 * to the field. The static injectMailProviderClient does the same assignment for a given instance.
 */
package com.melletix.k9.activity.setup;

import com.melletix.k9.activity.setup.AccountSetupNames.FinalAccountSetupProgressFragment;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupNames_FinalAccountSetupProgressFragment_MembersInjector
    implements MembersInjector<FinalAccountSetupProgressFragment> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public AccountSetupNames_FinalAccountSetupProgressFragment_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider) {
    // The check runs only when assertions are enabled; otherwise a null provider fails later, at
    // injection time.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<FinalAccountSetupProgressFragment> create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new AccountSetupNames_FinalAccountSetupProgressFragment_MembersInjector(
        mailProviderClientProvider);
  }

  @Override
  public void injectMembers(FinalAccountSetupProgressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether fragments share one client depends on the
    // provider's scope.
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectMailProviderClient(
      FinalAccountSetupProgressFragment instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
