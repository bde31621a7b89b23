/*
 * Sets the mailProviderClient field of an EditFolderNameFragment from a Provider it holds. create
 * wraps the provider in a new injector. injectMembers asks the provider for a fresh value on each
 * call, and the static helper does the same for a single instance.
 */
package com.meltarix.portal.k9ui.fragment;

import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFolderNameFragment_MembersInjector
    implements MembersInjector<EditFolderNameFragment> {
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public EditFolderNameFragment_MembersInjector(
      Provider<MailProviderClient> mailProviderClientProvider) {
    // The assert runs only when assertions are enabled, so a null provider otherwise surfaces
    // later in get().
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<EditFolderNameFragment> create(
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new EditFolderNameFragment_MembersInjector(mailProviderClientProvider);
  }

  @Override
  public void injectMembers(EditFolderNameFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections receive the same client depends on the provider's scope.
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectMailProviderClient(
      EditFolderNameFragment instance, Provider<MailProviderClient> mailProviderClientProvider) {
    // Unlike injectMembers there is no explicit null check; a null instance fails with a plain
    // NullPointerException on assignment.
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
