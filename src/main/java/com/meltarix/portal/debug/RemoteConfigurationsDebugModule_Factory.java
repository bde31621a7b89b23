/*
 * Supplies RemoteConfigurationsDebugModule instances for Dagger, without dependencies. The create
 * method returns one shared factory from a holder class, while get builds a new module on every
 * call through newInstance.
 */
package com.meltarix.portal.debug;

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
public final class RemoteConfigurationsDebugModule_Factory implements Factory<RemoteConfigurationsDebugModule> {
  @Override
  public RemoteConfigurationsDebugModule get() {
    return newInstance();
  }

  public static RemoteConfigurationsDebugModule_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigurationsDebugModule newInstance() {
    return new RemoteConfigurationsDebugModule();
  }

  // JVM class initialization creates INSTANCE lazily and only once, the first time create touches
  // this holder.
  private static final class InstanceHolder {
    static final RemoteConfigurationsDebugModule_Factory INSTANCE = new RemoteConfigurationsDebugModule_Factory();
  }
}
