/*
 * Dagger factory for MobsiManagerProvider, which needs no dependencies; callers share one factory
 * object, while each get call builds a fresh provider.
 */
package com.meltarix.portal.smadi2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MobsiManagerProvider_Factory implements Factory<MobsiManagerProvider> {
  @Override
  public MobsiManagerProvider get() {
    return newInstance();
  }

  public static MobsiManagerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MobsiManagerProvider newInstance() {
    return new MobsiManagerProvider();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, when create first touches this class.
   */
  private static final class InstanceHolder {
    static final MobsiManagerProvider_Factory INSTANCE = new MobsiManagerProvider_Factory();
  }
}
