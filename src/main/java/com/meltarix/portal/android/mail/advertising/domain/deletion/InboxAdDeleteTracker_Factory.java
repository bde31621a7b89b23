/*
 * Supplies InboxAdDeleteTracker objects to the Dagger graph from an inbox ads repository provider
 * and a tracker provider. get queries both providers on each call and passes the values to
 * newInstance, which builds a new tracker object. The graph obtains the factory only through
 * create, because the constructor is private.
 */
package com.meltarix.portal.android.mail.advertising.domain.deletion;

import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxAdDeleteTracker_Factory implements Factory<InboxAdDeleteTracker> {
  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<Tracker> trackerProvider;

  private InboxAdDeleteTracker_Factory(Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<Tracker> trackerProvider) {
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public InboxAdDeleteTracker get() {
    // Provider lookups happen on every call, so two get calls give two distinct
    // InboxAdDeleteTracker objects even when the providers return the same repository.
    return newInstance(inboxAdsRepositoryProvider.get(), trackerProvider.get());
  }

  public static InboxAdDeleteTracker_Factory create(
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider, Provider<Tracker> trackerProvider) {
    return new InboxAdDeleteTracker_Factory(inboxAdsRepositoryProvider, trackerProvider);
  }

  public static InboxAdDeleteTracker newInstance(InboxAdsRepository inboxAdsRepository,
      Tracker tracker) {
    return new InboxAdDeleteTracker(inboxAdsRepository, tracker);
  }
}
