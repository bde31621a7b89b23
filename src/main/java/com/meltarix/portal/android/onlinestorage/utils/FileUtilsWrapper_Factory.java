/*
 * Dagger factory for FileUtilsWrapper, which takes no dependencies: one stateless factory is
 * shared through InstanceHolder, which is loaded on the first create() call, and each get() builds
 * a new wrapper.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import dagger.internal.Factory;

public final class FileUtilsWrapper_Factory implements Factory<FileUtilsWrapper> {
  @Override
  public FileUtilsWrapper get() {
    return newInstance();
  }

  public static FileUtilsWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileUtilsWrapper newInstance() {
    return new FileUtilsWrapper();
  }

  public static final class InstanceHolder {
    static final FileUtilsWrapper_Factory INSTANCE = new FileUtilsWrapper_Factory();

    private InstanceHolder() {
    }
  }
}
