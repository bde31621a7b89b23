/*
 * Builds NewsletterTracker objects for Dagger: create wraps a Tracker provider, and each get call
 * resolves a Tracker from it and hands it to newInstance, which calls the one-argument
 * constructor.
 */
package com.meltarix.portal.newsletter.tracking;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterTracker_Factory implements Factory<NewsletterTracker> {
  private final Provider<Tracker> trackerProvider;

  public NewsletterTracker_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public NewsletterTracker get() {
    // The provider is asked again on every call, so whether trackers share one Tracker depends on
    // that provider.
    return newInstance(trackerProvider.get());
  }

  public static NewsletterTracker_Factory create(Provider<Tracker> trackerProvider) {
    return new NewsletterTracker_Factory(trackerProvider);
  }

  public static NewsletterTracker newInstance(Tracker tracker) {
    return new NewsletterTracker(tracker);
  }
}
