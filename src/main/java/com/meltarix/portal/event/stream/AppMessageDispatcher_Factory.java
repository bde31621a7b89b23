/*
 * Dagger factory that builds an AppMessageDispatcher from an Android Context. create() wraps the
 * context provider once, and each get() asks that provider for a context and passes it to
 * newInstance.
 */
package com.meltarix.portal.event.stream;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppMessageDispatcher_Factory implements Factory<AppMessageDispatcher> {
  private final Provider<Context> contextProvider;

  private AppMessageDispatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppMessageDispatcher get() {
    // The context is pulled from the provider on every call, so each dispatcher receives whatever
    // the provider yields at that moment.
    return newInstance(contextProvider.get());
  }

  public static AppMessageDispatcher_Factory create(Provider<Context> contextProvider) {
    return new AppMessageDispatcher_Factory(contextProvider);
  }

  public static AppMessageDispatcher newInstance(Context context) {
    return new AppMessageDispatcher(context);
  }
}
