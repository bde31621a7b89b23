/*
 * Supplies ScreenViewTracker objects through Dagger's Factory interface; with no dependencies, one
 * shared factory serves all callers, and each get builds a new tracker.
 */
package com.meltarix.portal.android.mail.tracking2.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScreenViewTracker_Factory implements Factory<ScreenViewTracker> {
  @Override
  public ScreenViewTracker get() {
    return newInstance();
  }

  public static ScreenViewTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenViewTracker newInstance() {
    return new ScreenViewTracker();
  }

  /**
   * Holder class defers creating INSTANCE until create first runs, relying on JVM class
   * initialization for a single, thread-safe factory instance.
   */
  private static final class InstanceHolder {
    static final ScreenViewTracker_Factory INSTANCE = new ScreenViewTracker_Factory();
  }
}
