/*
 * Builds a WelcomeTourTrackerImpl whose two dependencies are both deferred. get asks neither
 * provider; it wraps each one in a new DoubleCheck.lazy. Constructing the tracker therefore
 * creates no account manager or tracker. Each is fetched at most once per tracker instance, when
 * that instance first reads the Lazy.
 */
package com.meltarix.portal.welcometour.tracking;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for WelcomeTourTrackerImpl; both dependencies are handed in lazily.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WelcomeTourTrackerImpl_Factory implements Factory<WelcomeTourTrackerImpl> {
  private final Provider<AccountManager> accountManagerLazyProvider;

  private final Provider<Tracker> trackerLazyProvider;

  private WelcomeTourTrackerImpl_Factory(Provider<AccountManager> accountManagerLazyProvider, Provider<Tracker> trackerLazyProvider) {
    this.accountManagerLazyProvider = accountManagerLazyProvider;
    this.trackerLazyProvider = trackerLazyProvider;
  }

  @Override
  public WelcomeTourTrackerImpl get() {
    // New Lazy wrappers are made on every call, so two trackers from this factory never share a
    // cached account manager or tracker.
    return newInstance(DoubleCheck.lazy(accountManagerLazyProvider), DoubleCheck.lazy(trackerLazyProvider));
  }

  public static WelcomeTourTrackerImpl_Factory create(Provider<AccountManager> accountManagerLazyProvider, Provider<Tracker> trackerLazyProvider) {
    return new WelcomeTourTrackerImpl_Factory(accountManagerLazyProvider, trackerLazyProvider);
  }

  // Takes Lazy values directly, so callers outside Dagger can pass their own.
  public static WelcomeTourTrackerImpl newInstance(Lazy<AccountManager> accountManagerLazy, Lazy<Tracker> trackerLazy) {
    return new WelcomeTourTrackerImpl(accountManagerLazy, trackerLazy);
  }
}
