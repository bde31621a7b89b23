/*
 * Sets the mailListModuleAdapter field of an existing EmptyFolderConfirmationDialog. create stores
 * one adapter provider, and injectMembers takes a single adapter from it and hands it to the
 * static setter, which can also be called on its own with a ready adapter.
 */
package com.meltarix.portal.ui.dialog;

import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmptyFolderConfirmationDialog_MembersInjector
    implements MembersInjector<EmptyFolderConfirmationDialog> {
  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private EmptyFolderConfirmationDialog_MembersInjector(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  public static MembersInjector<EmptyFolderConfirmationDialog> create(
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new EmptyFolderConfirmationDialog_MembersInjector(mailListModuleAdapterProvider);
  }

  @Override
  public void injectMembers(EmptyFolderConfirmationDialog instance) {
    injectMailListModuleAdapter(instance, mailListModuleAdapterProvider.get());
  }

  public static void injectMailListModuleAdapter(
      EmptyFolderConfirmationDialog instance, MailListModuleAdapter mailListModuleAdapter) {
    // The setter assigns the field directly, so the field cannot be private. Until injection runs
    // it holds null, so the dialog must not use it earlier.
    instance.mailListModuleAdapter = mailListModuleAdapter;
  }
}
