/*
 * Builds a PremiumTrackerAdapterImpl from a Tracker and an AccountManager. create stores a
 * provider for each, and get resolves both at once and passes them to newInstance, which can also
 * be called directly with instances that are already built.
 */
package com.meltarix.portal.premium;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumTrackerAdapterImpl_Factory implements Factory<PremiumTrackerAdapterImpl> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private PremiumTrackerAdapterImpl_Factory(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PremiumTrackerAdapterImpl get() {
    // Both dependencies are resolved on every get, tracker first and then account manager, and a
    // new adapter is constructed each time.
    return newInstance(trackerProvider.get(), accountManagerProvider.get());
  }

  public static PremiumTrackerAdapterImpl_Factory create(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PremiumTrackerAdapterImpl_Factory(trackerProvider, accountManagerProvider);
  }

  public static PremiumTrackerAdapterImpl newInstance(Tracker tracker, AccountManager accountManager) {
    return new PremiumTrackerAdapterImpl(tracker, accountManager);
  }
}
