/*
 * Creates TrinityAttachmentConverter objects, which need no dependencies. create() hands out one
 * shared factory kept in InstanceHolder, yet get() builds a new converter on every call.
 */
package com.meltarix.portal.android.mail.mailsync.data;

import dagger.internal.Factory;

public final class TrinityAttachmentConverter_Factory implements Factory<TrinityAttachmentConverter> {
  @Override
  public TrinityAttachmentConverter get() {
    return newInstance();
  }

  public static TrinityAttachmentConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TrinityAttachmentConverter newInstance() {
    return new TrinityAttachmentConverter();
  }

  /**
   * The JVM initializes this nested class, and so the shared factory, only when create() first
   * touches it.
   */
  public static final class InstanceHolder {
    static final TrinityAttachmentConverter_Factory INSTANCE = new TrinityAttachmentConverter_Factory();

    private InstanceHolder() {
    }
  }
}
