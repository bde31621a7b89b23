/*
 * Builds the coroutine-dispatcher component. Each of its three accessors calls a static provider
 * method on the matching factory class, so every call goes back to DispatchersModule and the
 * component keeps no dispatcher of its own. create() and builder().build() yield the same kind of
 * instance, because the builder takes no modules or arguments.
 */
package com.meltarix.portal.android.lib.di.async;

import kotlin.coroutines.CoroutineContext;

public final class DaggerDispatcherComponent {
  private DaggerDispatcherComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static DispatcherComponent create() {
    return new Builder().build();
  }

  public static final class DispatcherComponentImpl implements DispatcherComponent {
    private final DispatcherComponentImpl dispatcherComponentImpl = this;

    @Override
    public CoroutineContext defaultDispatcher() {
      return DispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher();
    }

    @Override
    public CoroutineContext ioDispatcher() {
      return DispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher();
    }

    @Override
    public CoroutineContext mainDispatcher() {
      return DispatchersModule_ProvidesMainDispatcherFactory.providesMainDispatcher();
    }
  }

  public static final class Builder {
    private Builder() {
    }

    public DispatcherComponent build() {
      return new DispatcherComponentImpl();
    }
  }
}
