/*
 * Dagger factory for NetworkCommunicator, which takes no dependencies, so create returns one
 * shared factory while get builds a new communicator on each call.
 */
package com.meltarix.portal.android.onlinestorage.network;

import dagger.internal.Factory;

public final class NetworkCommunicator_Factory implements Factory<NetworkCommunicator> {
  @Override
  public NetworkCommunicator get() {
    return newInstance();
  }

  public static NetworkCommunicator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkCommunicator newInstance() {
    return new NetworkCommunicator();
  }

  /**
   * INSTANCE is created when this holder class is first accessed.
   */
  public static final class InstanceHolder {
    static final NetworkCommunicator_Factory INSTANCE = new NetworkCommunicator_Factory();

    private InstanceHolder() {
    }
  }
}
