/*
 * Builds a PCLActions on demand for Dagger: each get() pulls a Context from the stored provider
 * and passes it to the constructor, so every call yields a new instance.
 */
package com.meltarix.portal.pcl.actions;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PCLActions_Factory implements Factory<PCLActions> {
  private final Provider<Context> contextProvider;

  private PCLActions_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PCLActions get() {
    return newInstance(contextProvider.get());
  }

  public static PCLActions_Factory create(Provider<Context> contextProvider) {
    return new PCLActions_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it skips the provider entirely.
   */
  public static PCLActions newInstance(Context context) {
    return new PCLActions(context);
  }
}
