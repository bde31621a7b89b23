/*
 * Dagger factory for AttachmentHelper, a class with no dependencies. newInstance calls the
 * no-argument constructor, get delegates to it, and create returns a single shared factory.
 */
package com.meltarix.portal.helper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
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
   * The holder class is loaded on the first create call, so the shared factory is built once.
   */
  private static final class InstanceHolder {
    private static final AttachmentHelper_Factory INSTANCE = new AttachmentHelper_Factory();
  }
}
