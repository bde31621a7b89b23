/*
 * Supplies UploadServiceExecutor, which takes no arguments, so one shared factory kept in a nested
 * holder serves every create call, while each get still builds a new executor.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service;

import dagger.internal.Factory;

public final class UploadServiceExecutor_Factory implements Factory<UploadServiceExecutor> {
  @Override
  public UploadServiceExecutor get() {
    return newInstance();
  }

  public static UploadServiceExecutor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UploadServiceExecutor newInstance() {
    return new UploadServiceExecutor();
  }

  public static final class InstanceHolder {
    static final UploadServiceExecutor_Factory INSTANCE = new UploadServiceExecutor_Factory();

    private InstanceHolder() {}
  }
}
