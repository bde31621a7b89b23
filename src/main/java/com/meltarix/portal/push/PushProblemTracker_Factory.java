/*
 * Builds PushProblemTracker from a Context and a CoroutineContext that this binding names the IO
 * dispatcher. Both providers are fixed by create, and each get resolves them and constructs a new
 * tracker.
 */
package com.meltarix.portal.push;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class PushProblemTracker_Factory implements Factory<PushProblemTracker> {
  private final Provider<Context> contextProvider;

  /**
   * Typed as the general CoroutineContext, so any coroutine context bound for this dependency is
   * accepted, not only a dispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private PushProblemTracker_Factory(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public PushProblemTracker get() {
    return newInstance(contextProvider.get(), ioDispatcherProvider.get());
  }

  public static PushProblemTracker_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new PushProblemTracker_Factory(contextProvider, ioDispatcherProvider);
  }

  public static PushProblemTracker newInstance(Context context, CoroutineContext ioDispatcher) {
    return new PushProblemTracker(context, ioDispatcher);
  }
}
