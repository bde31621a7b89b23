/*
 * Builds AppStateListener instances for dependency injection, wrapping the presence-manager
 * provider so the manager is fetched only when the listener first needs it.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import com.meltarix.portal.mobilemessenger.library.manager.AppStatePresenceManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppStateListener_Factory implements Factory<AppStateListener> {
  private final Provider<AppStatePresenceManager> appStatePresenceManagerProvider;

  public AppStateListener_Factory(Provider<AppStatePresenceManager> appStatePresenceManagerProvider) {
    this.appStatePresenceManagerProvider = appStatePresenceManagerProvider;
  }

  @Override
  public AppStateListener get() {
    // DoubleCheck.lazy caches the first value from the provider, so each listener gets one
    // manager; every get() still makes a new listener.
    return new AppStateListener(DoubleCheck.lazy(appStatePresenceManagerProvider));
  }

  public static Factory<AppStateListener> create(Provider<AppStatePresenceManager> appStatePresenceManagerProvider) {
    return new AppStateListener_Factory(appStatePresenceManagerProvider);
  }
}
