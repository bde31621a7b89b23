/*
 * Builds SearchTracking2TrackerImpl objects for Dagger from two providers, one for a Tracker and
 * one for a MailListModuleAdapter. create stores both providers. Each get call pulls one value
 * from each provider and passes the pair to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.ui.search.tracking;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.mail.maillist.MailListModuleAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchTracking2TrackerImpl_Factory implements Factory<SearchTracking2TrackerImpl> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<MailListModuleAdapter> mailListModuleAdapterProvider;

  private SearchTracking2TrackerImpl_Factory(Provider<Tracker> trackerProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    this.trackerProvider = trackerProvider;
    this.mailListModuleAdapterProvider = mailListModuleAdapterProvider;
  }

  @Override
  public SearchTracking2TrackerImpl get() {
    // This factory keeps no cache, so every get returns a new tracker. Whether the Tracker or
    // adapter inside it is shared depends only on how each provider is scoped.
    return newInstance(trackerProvider.get(), mailListModuleAdapterProvider.get());
  }

  public static SearchTracking2TrackerImpl_Factory create(Provider<Tracker> trackerProvider,
      Provider<MailListModuleAdapter> mailListModuleAdapterProvider) {
    return new SearchTracking2TrackerImpl_Factory(trackerProvider, mailListModuleAdapterProvider);
  }

  public static SearchTracking2TrackerImpl newInstance(Tracker tracker,
      MailListModuleAdapter mailListModuleAdapter) {
    return new SearchTracking2TrackerImpl(tracker, mailListModuleAdapter);
  }
}
