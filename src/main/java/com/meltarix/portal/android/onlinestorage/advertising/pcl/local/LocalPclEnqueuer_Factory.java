/*
 * Supplies LocalPclEnqueuer objects that need only an Android Context, resolved from the injected
 * provider on each get.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalPclEnqueuer_Factory implements Factory<LocalPclEnqueuer> {
  private final Provider<Context> contextProvider;

  private LocalPclEnqueuer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalPclEnqueuer get() {
    return newInstance(contextProvider.get());
  }

  public static LocalPclEnqueuer_Factory create(Provider<Context> contextProvider) {
    return new LocalPclEnqueuer_Factory(contextProvider);
  }

  /**
   * The Context is taken as given. Whether it is an application or an activity Context is decided
   * by the binding behind contextProvider, not here.
   */
  public static LocalPclEnqueuer newInstance(Context context) {
    return new LocalPclEnqueuer(context);
  }
}
