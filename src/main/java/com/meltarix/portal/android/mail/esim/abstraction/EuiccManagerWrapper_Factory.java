/*
 * Builds EuiccManagerWrapper objects for Dagger. Each get asks the Context source for a Context
 * and constructs a new wrapper from it.
 */
package com.meltarix.portal.android.mail.esim.abstraction;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for
 * {@link EuiccManagerWrapper} instances.
 */
public final class EuiccManagerWrapper_Factory implements Factory<EuiccManagerWrapper> {
  private final Provider<Context> contextProvider;

  private EuiccManagerWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EuiccManagerWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static EuiccManagerWrapper_Factory create(Provider<Context> contextProvider) {
    return new EuiccManagerWrapper_Factory(contextProvider);
  }

  /**
   * A direct construction path for callers that already have a Context, such as tests.
   */
  public static EuiccManagerWrapper newInstance(Context context) {
    return new EuiccManagerWrapper(context);
  }
}
