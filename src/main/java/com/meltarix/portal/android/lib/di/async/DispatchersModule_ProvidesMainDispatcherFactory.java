/*
 * Supplies the main-thread coroutine context from DispatchersModule, rejecting a null result with
 * a NullPointerException. get() on the shared instance from create() simply delegates to the
 * static providesMainDispatcher().
 */
package com.meltarix.portal.android.lib.di.async;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DispatchersModule_ProvidesMainDispatcherFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return providesMainDispatcher();
  }

  public static DispatchersModule_ProvidesMainDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContext providesMainDispatcher() {
    return Preconditions.checkNotNullFromProvides(DispatchersModule.providesMainDispatcher());
  }

  // The holder is loaded on the first create() call, and each later call reuses the INSTANCE built
  // then.
  public static final class InstanceHolder {
    static final DispatchersModule_ProvidesMainDispatcherFactory INSTANCE = new DispatchersModule_ProvidesMainDispatcherFactory();

    private InstanceHolder() {
    }
  }
}
