/*
 * Supplies NetworkResponseInconsistencyDetector objects to Dagger through one shared factory that
 * has no state; each get() builds a new detector with its no-argument constructor.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging;

import dagger.internal.Factory;

public final class NetworkResponseInconsistencyDetector_Factory implements Factory<NetworkResponseInconsistencyDetector> {
  @Override
  public NetworkResponseInconsistencyDetector get() {
    return newInstance();
  }

  public static NetworkResponseInconsistencyDetector_Factory create() {
    // Every call returns the one shared factory; the holder class, and with it INSTANCE, is
    // initialized on first use here.
    return InstanceHolder.INSTANCE;
  }

  public static NetworkResponseInconsistencyDetector newInstance() {
    return new NetworkResponseInconsistencyDetector();
  }

  public static final class InstanceHolder {
    static final NetworkResponseInconsistencyDetector_Factory INSTANCE = new NetworkResponseInconsistencyDetector_Factory();

    private InstanceHolder() {
    }
  }
}
