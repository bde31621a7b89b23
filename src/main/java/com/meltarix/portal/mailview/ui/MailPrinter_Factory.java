/*
 * Supplies MailPrinter objects: create() returns the one shared factory from InstanceHolder, and
 * each get() builds a new MailPrinter, which needs no dependencies.
 */
package com.meltarix.portal.mailview.ui;

import dagger.internal.Factory;

public final class MailPrinter_Factory implements Factory<MailPrinter> {
  @Override
  public MailPrinter get() {
    return newInstance();
  }

  public static MailPrinter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MailPrinter newInstance() {
    return new MailPrinter();
  }

  public static final class InstanceHolder {
    static final MailPrinter_Factory INSTANCE = new MailPrinter_Factory();

    private InstanceHolder() {
    }
  }
}
