/*
 * Supplies BuildInfoProvider objects for Dagger injection: get calls newInstance, which builds a
 * new provider on every call, while create returns one shared factory.
 */
package com.meltarix.portal.android.mail.uppnative.di;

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
public final class BuildInfoProvider_Factory implements Factory<BuildInfoProvider> {
  @Override
  public BuildInfoProvider get() {
    // No caching here, so each injection gets its own BuildInfoProvider.
    return newInstance();
  }

  public static BuildInfoProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildInfoProvider newInstance() {
    return new BuildInfoProvider();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder class on first access, so the shared factory is built lazily
     * and thread-safely without locking.
     */
    static final BuildInfoProvider_Factory INSTANCE = new BuildInfoProvider_Factory();
  }
}
