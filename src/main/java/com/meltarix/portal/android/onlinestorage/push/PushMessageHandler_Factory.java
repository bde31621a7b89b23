/*
 * Supplies PushMessageHandler, whose only dependency is a WritableSharePushDataHandler. get()
 * resolves that provider and hands the result to newInstance, so each call builds a new handler
 * around whatever data handler the provider returns.
 */
package com.meltarix.portal.android.onlinestorage.push;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PushMessageHandler_Factory implements Factory<PushMessageHandler> {
  private final Provider<WritableSharePushDataHandler> writableSharePushDataHandlerProvider;

  private PushMessageHandler_Factory(
      Provider<WritableSharePushDataHandler> writableSharePushDataHandlerProvider) {
    this.writableSharePushDataHandlerProvider = writableSharePushDataHandlerProvider;
  }

  @Override
  public PushMessageHandler get() {
    return newInstance(writableSharePushDataHandlerProvider.get());
  }

  public static PushMessageHandler_Factory create(
      Provider<WritableSharePushDataHandler> writableSharePushDataHandlerProvider) {
    // Only stores the provider; nothing is resolved until get() runs.
    return new PushMessageHandler_Factory(writableSharePushDataHandlerProvider);
  }

  /**
   * Usable directly when a WritableSharePushDataHandler is already at hand.
   */
  public static PushMessageHandler newInstance(WritableSharePushDataHandler writableSharePushDataHandler) {
    return new PushMessageHandler(writableSharePushDataHandler);
  }
}
