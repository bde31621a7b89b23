/*
 * Fills ConfirmDeleteFolderDialogFragment's mailProviderClient field from a Provider, either
 * through injectMembers or through the static injectMailProviderClient. Each injection takes a
 * fresh get() from the provider at that moment.
 */
package com.meltarix.portal.k9ui.fragment;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmDeleteFolderDialogFragment_MembersInjector implements MembersInjector<ConfirmDeleteFolderDialogFragment> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public ConfirmDeleteFolderDialogFragment_MembersInjector(Provider<MailProviderClient> mailProviderClientProvider) {  
    // The provider must be non-null; the assert only checks this when Java assertions are enabled.
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<ConfirmDeleteFolderDialogFragment> create(Provider<MailProviderClient> mailProviderClientProvider) {  
      return new ConfirmDeleteFolderDialogFragment_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(ConfirmDeleteFolderDialogFragment instance) {  
    // A null instance raises a NullPointerException with an explicit message before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectMailProviderClient(ConfirmDeleteFolderDialogFragment instance, Provider<MailProviderClient> mailProviderClientProvider) {
    // Has no explicit null check, so a null instance fails at this field write.
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
