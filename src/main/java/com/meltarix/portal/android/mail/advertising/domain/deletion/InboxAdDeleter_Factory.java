/*
 * Supplies InboxAdDeleter objects to the Dagger graph from a single InboxAdDeleteTracker provider.
 * get resolves a tracker and passes it to newInstance, which builds a new deleter.
 */
package com.meltarix.portal.android.mail.advertising.domain.deletion;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InboxAdDeleter_Factory implements Factory<InboxAdDeleter> {
  private final Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider;

  private InboxAdDeleter_Factory(Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider) {
    this.inboxAdDeleteTrackerProvider = inboxAdDeleteTrackerProvider;
  }

  @Override
  public InboxAdDeleter get() {
    // The provider is asked again on each call, so whether deleters share one tracker depends on
    // how the provider passed to create is bound.
    return newInstance(inboxAdDeleteTrackerProvider.get());
  }

  public static InboxAdDeleter_Factory create(
      Provider<InboxAdDeleteTracker> inboxAdDeleteTrackerProvider) {
    return new InboxAdDeleter_Factory(inboxAdDeleteTrackerProvider);
  }

  public static InboxAdDeleter newInstance(InboxAdDeleteTracker inboxAdDeleteTracker) {
    return new InboxAdDeleter(inboxAdDeleteTracker);
  }
}
