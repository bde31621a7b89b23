/*
 * Builds DownloadSmartFolderMessagesHeadersCommand objects for Dagger from a held Provider of
 * MailSyncNetworkCommunicatorProvider. create() stores that Provider, get() resolves it and passes
 * the result to newInstance(), and newInstance() builds the command directly from a communicator
 * provider the caller already has.
 */
package com.meltarix.portal.android.mail.mailsync.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DownloadSmartFolderMessagesHeadersCommand_Factory implements Factory<DownloadSmartFolderMessagesHeadersCommand> {
  private final Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider;

  private DownloadSmartFolderMessagesHeadersCommand_Factory(
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider) {
    this.communicatorProvider = communicatorProvider;
  }

  @Override
  public DownloadSmartFolderMessagesHeadersCommand get() {
    // The Provider is asked again on every call, so whether commands share one communicator
    // provider depends on how that Provider is scoped.
    return newInstance(communicatorProvider.get());
  }

  public static DownloadSmartFolderMessagesHeadersCommand_Factory create(
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider) {
    return new DownloadSmartFolderMessagesHeadersCommand_Factory(communicatorProvider);
  }

  public static DownloadSmartFolderMessagesHeadersCommand newInstance(
      MailSyncNetworkCommunicatorProvider communicatorProvider) {
    return new DownloadSmartFolderMessagesHeadersCommand(communicatorProvider);
  }
}
