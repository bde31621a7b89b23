/*
 * Builds MailFolderTreeRefresher objects from a provider of ListSmartFolderOperation. The
 * constructor is private, so create() is the only way to get the factory, and newInstance is the
 * one place the refresher's constructor is called.
 */
package com.meltarix.portal.android.mail.mailsync.commands;

import com.meltarix.portal.android.mail.mailsync.operation.ListSmartFolderOperation;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailFolderTreeRefresher_Factory implements Factory<MailFolderTreeRefresher> {
  private final Provider<ListSmartFolderOperation> listSmartFolderOperationProvider;

  private MailFolderTreeRefresher_Factory(
      Provider<ListSmartFolderOperation> listSmartFolderOperationProvider) {
    this.listSmartFolderOperationProvider = listSmartFolderOperationProvider;
  }

  @Override
  public MailFolderTreeRefresher get() {
    // The provider is asked again on each call, so refreshers share one operation only when that
    // provider caches its result, as the component's SingleCheck wrapper does.
    return newInstance(listSmartFolderOperationProvider.get());
  }

  public static MailFolderTreeRefresher_Factory create(
      Provider<ListSmartFolderOperation> listSmartFolderOperationProvider) {
    return new MailFolderTreeRefresher_Factory(listSmartFolderOperationProvider);
  }

  /**
   * Static so the constructor call can be made directly with an already resolved operation,
   * skipping the provider.
   */
  public static MailFolderTreeRefresher newInstance(
      ListSmartFolderOperation listSmartFolderOperation) {
    return new MailFolderTreeRefresher(listSmartFolderOperation);
  }
}
