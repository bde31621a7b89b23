/*
 * Supplies BuildVersionProvider objects to Dagger without dependencies: create hands out one
 * shared factory, and every get call returns a newly built provider rather than a cached one.
 */
package com.meltarix.portal.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuildVersionProvider_Factory implements Factory<BuildVersionProvider> {
  @Override
  public BuildVersionProvider get() {
    return newInstance();
  }

  public static BuildVersionProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildVersionProvider newInstance() {
    return new BuildVersionProvider();
  }

  // Loaded only when create first touches it, so the JVM builds the single factory lazily and
  // thread-safely.
  private static final class InstanceHolder {
    static final BuildVersionProvider_Factory INSTANCE = new BuildVersionProvider_Factory();
  }
}
