/*
 * Supplies EmailAddressValidator instances; the validator needs no dependencies, so one shared
 * factory object serves every caller while each get still builds a new validator.
 */
package com.meltarix.portal.android.mail.compose.helper;

import dagger.internal.Factory;

public final class EmailAddressValidator_Factory implements Factory<EmailAddressValidator> {
  @Override
  public EmailAddressValidator get() {
    return newInstance();
  }

  public static EmailAddressValidator_Factory create() {
    // INSTANCE is built when InstanceHolder is first used, so repeated create calls return the
    // same factory.
    return InstanceHolder.INSTANCE;
  }

  public static EmailAddressValidator newInstance() {
    return new EmailAddressValidator();
  }

  public static final class InstanceHolder {
    static final EmailAddressValidator_Factory INSTANCE = new EmailAddressValidator_Factory();

    private InstanceHolder() {
    }
  }
}
