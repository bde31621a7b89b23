/*
 * Builds PclTracking2Tracker instances for Dagger from providers of Tracker, AccountManager,
 * PclComponentPathProvider and MailListModuleAdapter. create only stores the four providers. Each
 * get call resolves all of them and passes the results to newInstance, which calls the constructor
 * in that order.
 */
package com.meltarix.portal.tracking;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PclTracking2Tracker_Factory implements Factory<PclTracking2Tracker> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PclComponentPathProvider> pclComponentPathProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  /**
   * Private, so factories come only from create, which takes the providers in the same order as
   * the constructor arguments.
   */
  private PclTracking2Tracker_Factory(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PclComponentPathProvider> pclComponentPathProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.trackerProvider = trackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.pclComponentPathProvider = pclComponentPathProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public PclTracking2Tracker get() {
    // Every dependency is resolved here on each call and none is lazy, so building the tracker
    // also obtains all four dependencies.
    return newInstance(trackerProvider.get(), accountManagerProvider.get(), pclComponentPathProvider.get(), mailListModuleAdapterProvider.get());
  }

  public static PclTracking2Tracker_Factory create(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PclComponentPathProvider> pclComponentPathProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new PclTracking2Tracker_Factory(trackerProvider, accountManagerProvider, pclComponentPathProvider, mailListModuleAdapterProvider);
  }

  /**
   * Lets a caller pass already-built dependencies and skip the providers entirely.
   */
  public static PclTracking2Tracker newInstance(Tracker tracker, AccountManager accountManager,
      PclComponentPathProvider pclComponentPathProvider,
      MailListModuleAdapter mailListModuleAdapter) {
    return new PclTracking2Tracker(tracker, accountManager, pclComponentPathProvider, mailListModuleAdapter);
  }
}
