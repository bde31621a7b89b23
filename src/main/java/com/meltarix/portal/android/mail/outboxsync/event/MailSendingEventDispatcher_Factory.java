/*
 * Supplies MailSendingEventDispatcher objects through a factory with no dependencies: create()
 * builds a new factory on each call, and get() delegates to newInstance(), which constructs a
 * fresh dispatcher every time.
 */
package com.meltarix.portal.android.mail.outboxsync.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.outboxsync.di.OutboxSyncScope")
@QualifierMetadata
@DaggerGenerated
public final class MailSendingEventDispatcher_Factory implements Factory<MailSendingEventDispatcher> {
  private MailSendingEventDispatcher_Factory() {
  }

  @Override
  public MailSendingEventDispatcher get() {
    // Nothing is cached here, so sharing one dispatcher within the OutboxSyncScope recorded above
    // depends on whoever holds this factory.
    return newInstance();
  }

  public static MailSendingEventDispatcher_Factory create() {
    return new MailSendingEventDispatcher_Factory();
  }

  public static MailSendingEventDispatcher newInstance() {
    return new MailSendingEventDispatcher();
  }
}
