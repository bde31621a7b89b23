/*
 * Implements ScopeComponent as a Dagger component that hands out three CoroutineScope objects, one
 * each for the IO, main and default dispatchers. The Builder collects the three dispatchers. build
 * checks that all three were given and then creates ScopeComponentImpl with a fresh
 * ScopeComponent.Module. The component wraps each dispatcher in a fixed-value provider, feeds it
 * to a module factory and caches the result. Each scope is therefore made at most once per
 * component, and the same object is returned on every later call.
 */
package com.meltarix.portal.injection;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerScopeComponent {
  private DaggerScopeComponent() {
  }

  public static ScopeComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements ScopeComponent.Builder {
    private CoroutineContext ioDispatcher;

    private CoroutineContext mainDispatcher;

    private CoroutineContext defaultDispatcher;

    private Builder() {
    }

    @Override
    public Builder ioDispatcher(CoroutineContext dispatcher) {
      // A null dispatcher fails at once with a NullPointerException. Calling a setter twice keeps
      // only the last value.
      this.ioDispatcher = Preconditions.checkNotNull(dispatcher);
      return this;
    }

    @Override
    public Builder mainDispatcher(CoroutineContext dispatcher) {
      this.mainDispatcher = Preconditions.checkNotNull(dispatcher);
      return this;
    }

    @Override
    public Builder defaultDispatcher(CoroutineContext dispatcher) {
      this.defaultDispatcher = Preconditions.checkNotNull(dispatcher);
      return this;
    }

    @Override
    public ScopeComponent build() {
      // Any dispatcher left unset makes build throw an IllegalStateException naming
      // CoroutineContext, so a partly filled builder never yields a component.
      Preconditions.checkBuilderRequirement(ioDispatcher, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(mainDispatcher, CoroutineContext.class);
      Preconditions.checkBuilderRequirement(defaultDispatcher, CoroutineContext.class);
      // The three scope factories share this single Module instance.
      return new ScopeComponentImpl(new ScopeComponent.Module(), ioDispatcher, mainDispatcher, defaultDispatcher);
    }
  }

  public static final class ScopeComponentImpl implements ScopeComponent {
    private final ScopeComponentImpl scopeComponentImpl = this;

    Provider<CoroutineContext> ioDispatcherProvider;

    Provider<CoroutineScope> provideIoScopeProvider;

    Provider<CoroutineContext> mainDispatcherProvider;

    Provider<CoroutineScope> provideMainScopeProvider;

    Provider<CoroutineContext> defaultDispatcherProvider;

    Provider<CoroutineScope> provideDefaultScopeProvider;

    public ScopeComponentImpl(ScopeComponent.Module moduleParam,
        CoroutineContext ioDispatcherParam, CoroutineContext mainDispatcherParam,
        CoroutineContext defaultDispatcherParam) {

      initialize(moduleParam, ioDispatcherParam, mainDispatcherParam, defaultDispatcherParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ScopeComponent.Module moduleParam,
        final CoroutineContext ioDispatcherParam, final CoroutineContext mainDispatcherParam,
        final CoroutineContext defaultDispatcherParam) {
      // Each dispatcher provider is assigned before the scope factory that reads it. Reversing the
      // pair would hand the factory a provider field that is still null.
      this.ioDispatcherProvider = InstanceFactory.create(ioDispatcherParam);
      // DoubleCheck memoizes the scope with thread-safe double-checked locking, so ioScope returns
      // one instance for the component's lifetime instead of a new scope per call. The main and
      // default scopes below work the same way.
      this.provideIoScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideIoScopeFactory.create(moduleParam, ioDispatcherProvider));
      this.mainDispatcherProvider = InstanceFactory.create(mainDispatcherParam);
      this.provideMainScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideMainScopeFactory.create(moduleParam, mainDispatcherProvider));
      this.defaultDispatcherProvider = InstanceFactory.create(defaultDispatcherParam);
      this.provideDefaultScopeProvider = DoubleCheck.provider(ScopeComponent_Module_ProvideDefaultScopeFactory.create(moduleParam, defaultDispatcherProvider));
    }

    @Override
    public CoroutineScope ioScope() {
      // The first call triggers module.provideIoScope; later calls return the cached scope.
      return provideIoScopeProvider.get();
    }

    @Override
    public CoroutineScope mainScope() {
      return provideMainScopeProvider.get();
    }

    @Override
    public CoroutineScope defaultScope() {
      return provideDefaultScopeProvider.get();
    }
  }
}
