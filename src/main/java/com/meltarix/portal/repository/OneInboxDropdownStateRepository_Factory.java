/*
 * Creates OneInboxDropdownStateRepository for Dagger from a single Context provider; create stores
 * the provider, and each get call resolves it and builds a fresh repository through newInstance.
 */
package com.meltarix.portal.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OneInboxDropdownStateRepository_Factory implements Factory<OneInboxDropdownStateRepository> {
  private final Provider<Context> contextProvider;

  private OneInboxDropdownStateRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneInboxDropdownStateRepository get() {
    return newInstance(contextProvider.get());
  }

  public static OneInboxDropdownStateRepository_Factory create(Provider<Context> contextProvider) {
    return new OneInboxDropdownStateRepository_Factory(contextProvider);
  }

  /**
   * Static entry point that skips the provider, for callers that already hold a Context.
   */
  public static OneInboxDropdownStateRepository newInstance(Context context) {
    return new OneInboxDropdownStateRepository(context);
  }
}
