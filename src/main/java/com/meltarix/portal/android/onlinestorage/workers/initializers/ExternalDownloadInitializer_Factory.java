/*
 * Builds ExternalDownloadInitializer objects, which need no dependencies, for Dagger. create hands
 * out one shared factory from a lazily loaded holder class, while get and newInstance return a new
 * initializer on every call.
 */
package com.meltarix.portal.android.onlinestorage.workers.initializers;

import dagger.internal.Factory;

public final class ExternalDownloadInitializer_Factory implements Factory<ExternalDownloadInitializer> {
  @Override
  public ExternalDownloadInitializer get() {
    return newInstance();
  }

  public static ExternalDownloadInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExternalDownloadInitializer newInstance() {
    return new ExternalDownloadInitializer();
  }

  public static final class InstanceHolder {
    static final ExternalDownloadInitializer_Factory INSTANCE = new ExternalDownloadInitializer_Factory();

    private InstanceHolder() {}
  }
}
