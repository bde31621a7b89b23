/*
 * Dagger factory that builds a MailSentEventDispatcher through its no-argument constructor; one
 * shared static factory serves every request, while each get call returns a new dispatcher.
 */
package com.meltarix.portal.event.stream;

import dagger.internal.Factory;

public final class MailSentEventDispatcher_Factory implements Factory<MailSentEventDispatcher> {
  private static final MailSentEventDispatcher_Factory INSTANCE = new MailSentEventDispatcher_Factory();

  @Override
  public MailSentEventDispatcher get() {
    return new MailSentEventDispatcher();
  }

  public static MailSentEventDispatcher_Factory create() {
    return INSTANCE;
  }

  public static MailSentEventDispatcher newMailSentEventDispatcher() {
    return new MailSentEventDispatcher();
  }
}
