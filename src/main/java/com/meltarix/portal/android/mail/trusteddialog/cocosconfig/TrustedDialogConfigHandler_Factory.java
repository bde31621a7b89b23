/*
 * Builds a TrustedDialogConfigHandler for injection, feeding it a block typed only as ConfigBlock
 * of TrustedDialogConfigDocument, so any binding of that type can supply the handler's
 * configuration.
 */
package com.meltarix.portal.android.mail.trusteddialog.cocosconfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrustedDialogConfigHandler_Factory implements Factory<TrustedDialogConfigHandler> {
  private final Provider<ConfigBlock<TrustedDialogConfigDocument>> trustedDialogConfigBlockProvider;

  public TrustedDialogConfigHandler_Factory(
      Provider<ConfigBlock<TrustedDialogConfigDocument>> trustedDialogConfigBlockProvider) {
    this.trustedDialogConfigBlockProvider = trustedDialogConfigBlockProvider;
  }

  @Override
  public TrustedDialogConfigHandler get() {
    // A new handler is created on each get() with a freshly requested block.
    return new TrustedDialogConfigHandler(trustedDialogConfigBlockProvider.get());
  }

  public static TrustedDialogConfigHandler_Factory create(
      Provider<ConfigBlock<TrustedDialogConfigDocument>> trustedDialogConfigBlockProvider) {
    return new TrustedDialogConfigHandler_Factory(trustedDialogConfigBlockProvider);
  }
}
