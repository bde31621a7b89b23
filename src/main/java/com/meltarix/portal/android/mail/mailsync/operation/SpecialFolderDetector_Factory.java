/*
 * Hands out SpecialFolderDetector objects, which take no dependencies. create() always returns one
 * shared factory, while every get() builds a new detector.
 */
package com.meltarix.portal.android.mail.mailsync.operation;

import dagger.internal.Factory;

public final class SpecialFolderDetector_Factory implements Factory<SpecialFolderDetector> {
  @Override
  public SpecialFolderDetector get() {
    return newInstance();
  }

  public static SpecialFolderDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialFolderDetector newInstance() {
    return new SpecialFolderDetector();
  }

  /**
   * The JVM initializes this holder class only when INSTANCE is first read, so the shared factory
   * is created lazily without locking.
   */
  public static final class InstanceHolder {
    static final SpecialFolderDetector_Factory INSTANCE = new SpecialFolderDetector_Factory();

    private InstanceHolder() {
    }
  }
}
