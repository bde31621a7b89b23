/*
 * Supplies FileWrapper instances through one shared, dependency-free factory; get and newInstance
 * both construct a new FileWrapper on each call.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class FileWrapper_Factory implements Factory<FileWrapper> {
  @Override
  public FileWrapper get() {
    return newInstance();
  }

  public static FileWrapper_Factory create() {
    // Repeated calls return the same object held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static FileWrapper newInstance() {
    return new FileWrapper();
  }

  public static final class InstanceHolder {
    static final FileWrapper_Factory INSTANCE = new FileWrapper_Factory();

    private InstanceHolder() {
    }
  }
}
