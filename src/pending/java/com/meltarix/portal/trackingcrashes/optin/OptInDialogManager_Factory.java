/*
 * Dagger factory that builds an OptInDialogManager from the Context its provider supplies. It asks
 * the provider again on every get() call, so each call yields a new manager.
 */
package com.meltarix.portal.trackingcrashes.optin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInDialogManager_Factory implements Factory<OptInDialogManager> {
  private final Provider<Context> contextProvider;

  public OptInDialogManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OptInDialogManager get() {
    return new OptInDialogManager(contextProvider.get());
  }

  /**
   * Static entry point that wraps a Context provider in a new factory.
   */
  public static Factory<OptInDialogManager> create(Provider<Context> contextProvider) {
    return new OptInDialogManager_Factory(contextProvider);
  }
}
