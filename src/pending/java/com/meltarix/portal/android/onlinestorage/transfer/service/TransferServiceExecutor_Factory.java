/*
 * Builds TransferServiceExecutor objects through Dagger's Factory interface with the no-argument
 * constructor. One shared, stateless factory instance serves all callers, while get and
 * newTransferServiceExecutor each create a new executor.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import dagger.internal.Factory;

public final class TransferServiceExecutor_Factory implements Factory<TransferServiceExecutor> {
  private static final TransferServiceExecutor_Factory INSTANCE = new TransferServiceExecutor_Factory();

  @Override
  public TransferServiceExecutor get() {
    return new TransferServiceExecutor();
  }

  public static TransferServiceExecutor_Factory create() {
    return INSTANCE;
  }

  public static TransferServiceExecutor newTransferServiceExecutor() {
    return new TransferServiceExecutor();
  }
}
