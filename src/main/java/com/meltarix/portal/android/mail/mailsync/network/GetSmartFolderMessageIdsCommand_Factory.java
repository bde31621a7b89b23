/*
 * Supplies GetSmartFolderMessageIdsCommand instances from a Provider of
 * MailSyncNetworkCommunicatorProvider. get() resolves that Provider and hands the result to
 * newInstance(), which is the only place the constructor is called.
 */
package com.meltarix.portal.android.mail.mailsync.network;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetSmartFolderMessageIdsCommand_Factory implements Factory<GetSmartFolderMessageIdsCommand> {
  private final Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider;

  private GetSmartFolderMessageIdsCommand_Factory(
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider) {
    this.communicatorProvider = communicatorProvider;
  }

  @Override
  public GetSmartFolderMessageIdsCommand get() {
    return newInstance(communicatorProvider.get());
  }

  public static GetSmartFolderMessageIdsCommand_Factory create(
      Provider<MailSyncNetworkCommunicatorProvider> communicatorProvider) {
    return new GetSmartFolderMessageIdsCommand_Factory(communicatorProvider);
  }

  /**
   * Static, so code that already holds a communicator provider can build the command without
   * creating a factory.
   */
  public static GetSmartFolderMessageIdsCommand newInstance(
      MailSyncNetworkCommunicatorProvider communicatorProvider) {
    return new GetSmartFolderMessageIdsCommand(communicatorProvider);
  }
}
