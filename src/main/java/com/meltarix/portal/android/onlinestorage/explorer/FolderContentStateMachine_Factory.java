/*
 * Creates FolderContentStateMachine objects. create() wraps a provider of a CoroutineContext, and
 * each get() asks that provider for a context and passes it to newInstance, which calls the
 * constructor, so no instance is reused between calls.
 */
package com.meltarix.portal.android.onlinestorage.explorer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata("com.meltarix.portal.android.lib.di.async.Dispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FolderContentStateMachine_Factory implements Factory<FolderContentStateMachine> {
  private final Provider<CoroutineContext> defaultDispatcherProvider;

  private FolderContentStateMachine_Factory(
      Provider<CoroutineContext> defaultDispatcherProvider) {
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public FolderContentStateMachine get() {
    // A null provider given to create() shows up here as a NullPointerException, because the
    // constructor stores it without a check.
    return newInstance(defaultDispatcherProvider.get());
  }

  public static FolderContentStateMachine_Factory create(
      Provider<CoroutineContext> defaultDispatcherProvider) {
    return new FolderContentStateMachine_Factory(defaultDispatcherProvider);
  }

  public static FolderContentStateMachine newInstance(CoroutineContext defaultDispatcher) {
    return new FolderContentStateMachine(defaultDispatcher);
  }
}
