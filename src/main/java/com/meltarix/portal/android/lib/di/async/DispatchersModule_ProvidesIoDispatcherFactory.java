/*
 * Supplies the IO coroutine context from DispatchersModule, and a null result raises a
 * NullPointerException. Both the static providesIoDispatcher() and get() on the shared instance
 * from create() go through the same checked call.
 */
package com.meltarix.portal.android.lib.di.async;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatchersModule_ProvidesIoDispatcherFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return providesIoDispatcher();
  }

  public static DispatchersModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext providesIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.providesIoDispatcher());
  }

  // The holder is initialized lazily and only once, so create() always returns this one instance.
  public static final class InstanceHolder {
    static final DispatchersModule_ProvidesIoDispatcherFactory INSTANCE = new DispatchersModule_ProvidesIoDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
