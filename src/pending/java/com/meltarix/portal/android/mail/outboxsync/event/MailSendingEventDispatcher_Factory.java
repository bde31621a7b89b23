package com.meltarix.portal.android.mail.outboxsync.event;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope annotation is metadata only, and this factory builds a new dispatcher on every get().
 * Keeping one instance per OutboxSyncScope is left to the component that wraps this factory.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncScope")
@QualifierMetadata
@DaggerGenerated
public final class MailSendingEventDispatcher_Factory implements Factory<MailSendingEventDispatcher> {
  private final Provider<Tracker> trackerProvider;

  private MailSendingEventDispatcher_Factory(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MailSendingEventDispatcher get() {
    // The tracker is resolved from its provider on each call, so scoping of the Tracker binding
    // decides whether dispatchers share it.
    return newInstance(trackerProvider.get());
  }

  public static MailSendingEventDispatcher_Factory create(Provider<Tracker> trackerProvider) {
    return new MailSendingEventDispatcher_Factory(trackerProvider);
  }

  public static MailSendingEventDispatcher newInstance(Tracker tracker) {
    return new MailSendingEventDispatcher(tracker);
  }
}
