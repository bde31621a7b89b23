/*
 * Supplies FolderManagementListAdapter with its MailProviderClient by reading a value from the
 * given Provider and assigning it straight to the package-private field.
 */
package com.meltarix.portal.k9ui.adapter;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderManagementListAdapter_MembersInjector implements MembersInjector<FolderManagementListAdapter> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public FolderManagementListAdapter_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider) {  
    // Checked only when Java assertions are enabled.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<FolderManagementListAdapter> create(Provider<MailProviderClient> mailProviderClientProvider) {  
      return new FolderManagementListAdapter_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(FolderManagementListAdapter instance) {  
    // A null adapter is refused with an exception. Each call asks the provider again, so the field
    // receives whatever instance the provider returns at that moment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * Static variant that sets the same field without the null check on the adapter.
   */
  public static void injectMailProviderClient(FolderManagementListAdapter instance, Provider<MailProviderClient> mailProviderClientProvider) {  
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
