/*
 * Supplies MailPrinter objects. create() always returns the one shared factory because there are
 * no dependencies, while get() builds a new printer on each call.
 */
package com.meltarix.portal.ui.maildetails;

import dagger.internal.Factory;

public final class MailPrinter_Factory implements Factory<MailPrinter> {
  private static final MailPrinter_Factory INSTANCE = new MailPrinter_Factory();

  @Override
  public MailPrinter get() {
    return newInstance();
  }

  public static MailPrinter_Factory create() {
    return INSTANCE;
  }

  public static MailPrinter newInstance() {
    return new MailPrinter();
  }
}
