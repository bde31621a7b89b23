/*
 * Supplies the default coroutine context from DispatchersModule and fails with a
 * NullPointerException if the module returns null. Callers can use the static
 * providesDefaultDispatcher() directly, or get() on the single shared instance from create(),
 * which delegates to it.
 */
package com.meltarix.portal.android.lib.di.async;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatchersModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return providesDefaultDispatcher();
  }

  public static DispatchersModule_ProvidesDefaultDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext providesDefaultDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.providesDefaultDispatcher());
  }

  // The JVM initializes this holder once, on first access from create(), so every caller receives
  // the same factory instance.
  public static final class InstanceHolder {
    static final DispatchersModule_ProvidesDefaultDispatcherFactory INSTANCE = new DispatchersModule_ProvidesDefaultDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
