/*
 * Supplies SurreptitiousIntentShareDetector objects to Dagger through its Factory interface, with
 * no dependencies to pass in because the detector is built with a no-argument constructor.
 * create() always hands back one shared factory object, and each get() on it builds a new
 * detector.
 */
package com.meltarix.portal.android.mail.compose.attachment.security;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The compose scope is recorded here only as metadata; get() keeps no cached detector, so any
 * reuse within the scope has to come from the holder of this factory.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.compose.di.ComposeScope")
@QualifierMetadata
@DaggerGenerated
public final class SurreptitiousIntentShareDetector_Factory implements Factory<SurreptitiousIntentShareDetector> {
  @Override
  public SurreptitiousIntentShareDetector get() {
    return newInstance();
  }

  public static SurreptitiousIntentShareDetector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SurreptitiousIntentShareDetector newInstance() {
    return new SurreptitiousIntentShareDetector();
  }

  /**
   * The JVM runs this class's initializer on first access, so INSTANCE is created once, when
   * create() is first called.
   */
  private static final class InstanceHolder {
    static final SurreptitiousIntentShareDetector_Factory INSTANCE = new SurreptitiousIntentShareDetector_Factory();
  }
}
