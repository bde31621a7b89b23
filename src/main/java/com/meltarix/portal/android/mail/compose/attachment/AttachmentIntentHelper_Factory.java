/*
 * Supplies AttachmentIntentHelper objects that need no dependencies. get and newInstance each
 * build a new one per call, while create always returns the one shared factory from
 * InstanceHolder.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import dagger.internal.Factory;

public final class AttachmentIntentHelper_Factory implements Factory<AttachmentIntentHelper> {
  @Override
  public AttachmentIntentHelper get() {
    return new AttachmentIntentHelper();
  }

  public static AttachmentIntentHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttachmentIntentHelper newInstance() {
    return new AttachmentIntentHelper();
  }

  public static final class InstanceHolder {
    static final AttachmentIntentHelper_Factory INSTANCE = new AttachmentIntentHelper_Factory();

    private InstanceHolder() {}
  }
}
