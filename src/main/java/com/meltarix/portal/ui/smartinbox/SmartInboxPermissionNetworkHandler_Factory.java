/*
 * Produces SmartInboxPermissionNetworkHandler objects, each built around a
 * MailCommunicatorProvider obtained from a single Dagger provider.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SmartInboxPermissionNetworkHandler_Factory implements Factory<SmartInboxPermissionNetworkHandler> {
  /**
   * This is a Dagger Provider wrapping the MailCommunicatorProvider type, not the
   * MailCommunicatorProvider itself. get unwraps it once per call.
   */
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private SmartInboxPermissionNetworkHandler_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
  }

  @Override
  public SmartInboxPermissionNetworkHandler get() {
    // Each call builds a new handler; only the MailCommunicatorProvider inside it may be shared.
    return newInstance(mailCommunicatorProvider.get());
  }

  public static SmartInboxPermissionNetworkHandler_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider) {
    return new SmartInboxPermissionNetworkHandler_Factory(mailCommunicatorProvider);
  }

  public static SmartInboxPermissionNetworkHandler newInstance(
      MailCommunicatorProvider mailCommunicatorProvider) {
    return new SmartInboxPermissionNetworkHandler(mailCommunicatorProvider);
  }
}
