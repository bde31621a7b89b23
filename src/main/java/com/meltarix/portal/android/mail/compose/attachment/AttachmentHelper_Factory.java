/*
 * Hands Dagger one shared, stateless factory whose get() builds a fresh AttachmentHelper through
 * its no-argument constructor on each call.
 */
package com.meltarix.portal.android.mail.compose.attachment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // The JVM initializes this holder only when create() first reads INSTANCE, so the shared factory
  // is built lazily and only once, even across threads.
  private static final class InstanceHolder {
    private static final AttachmentHelper_Factory INSTANCE = new AttachmentHelper_Factory();
  }
}
