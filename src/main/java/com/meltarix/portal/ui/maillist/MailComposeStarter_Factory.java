/*
 * Supplies dependency-free MailComposeStarter objects; create hands out one shared factory from
 * InstanceHolder, but each get() builds a new starter.
 */
package com.meltarix.portal.ui.maillist;

import dagger.internal.Factory;

public final class MailComposeStarter_Factory implements Factory<MailComposeStarter> {
  @Override
  public MailComposeStarter get() {
    return newInstance();
  }

  public static MailComposeStarter_Factory create() {
    // The holder class is loaded on first use, and the single factory is created then.
    return InstanceHolder.INSTANCE;
  }

  public static MailComposeStarter newInstance() {
    return new MailComposeStarter();
  }

  public static final class InstanceHolder {
    static final MailComposeStarter_Factory INSTANCE = new MailComposeStarter_Factory();

    private InstanceHolder() {
    }
  }
}
