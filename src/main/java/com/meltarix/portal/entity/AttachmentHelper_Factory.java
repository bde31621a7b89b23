/*
 * Supplies AttachmentHelper objects for Dagger. Each get() builds a new helper through
 * newInstance, while create() always hands out the same factory instance.
 */
package com.meltarix.portal.entity;

import dagger.internal.Factory;

public final class AttachmentHelper_Factory implements Factory<AttachmentHelper> {
  @Override
  public AttachmentHelper get() {
    return newInstance();
  }

  public static AttachmentHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentHelper newInstance() {
    return new AttachmentHelper();
  }

  /**
   * The holder class delays creating the shared factory until create() first touches INSTANCE,
   * which relies on JVM class initialization.
   */
  public static final class InstanceHolder {
    static final AttachmentHelper_Factory INSTANCE = new AttachmentHelper_Factory();

    private InstanceHolder() {
    }
  }
}
