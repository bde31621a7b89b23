/*
 * Supplies DraftEntityConverter objects through one shared factory with no dependencies; get
 * delegates to newInstance, so each call returns a new converter.
 */
package com.meltarix.portal.android.mail.compose.draft;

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
public final class DraftEntityConverter_Factory implements Factory<DraftEntityConverter> {
  @Override
  public DraftEntityConverter get() {
    return newInstance();
  }

  public static DraftEntityConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DraftEntityConverter newInstance() {
    return new DraftEntityConverter();
  }

  // Lazy holder: the JVM initializes this class, and with it the shared factory, only on the first
  // create call, exactly once and thread-safely.
  private static final class InstanceHolder {
    private static final DraftEntityConverter_Factory INSTANCE = new DraftEntityConverter_Factory();
  }
}
