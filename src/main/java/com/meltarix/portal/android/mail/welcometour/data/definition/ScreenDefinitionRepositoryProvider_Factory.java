/*
 * Supplies ScreenDefinitionRepositoryProvider objects through a factory with no inputs. create
 * always returns the single factory stored in InstanceHolder, and get calls newInstance, which
 * constructs a new provider every time.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition;

import dagger.internal.Factory;

public final class ScreenDefinitionRepositoryProvider_Factory implements Factory<ScreenDefinitionRepositoryProvider> {
  @Override
  public ScreenDefinitionRepositoryProvider get() {
    return newInstance();
  }

  public static ScreenDefinitionRepositoryProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenDefinitionRepositoryProvider newInstance() {
    return new ScreenDefinitionRepositoryProvider();
  }

  /**
   * The JVM loads the nested holder only when INSTANCE is first read, which gives a lazily
   * created, thread-safe single factory.
   */
  public static final class InstanceHolder {
    static final ScreenDefinitionRepositoryProvider_Factory INSTANCE = new ScreenDefinitionRepositoryProvider_Factory();

    private InstanceHolder() {}
  }
}
