/*
 * Dagger factory for EmailAddressValidator, which has no dependencies.
 */
package com.meltarix.portal.android.mail.compose;

import dagger.internal.Factory;

public final class EmailAddressValidator_Factory implements Factory<EmailAddressValidator> {
  /**
   * One shared factory instance is enough because the factory has no state; get still builds a new
   * validator each time.
   */
  private static final EmailAddressValidator_Factory INSTANCE = new EmailAddressValidator_Factory();

  @Override
  public EmailAddressValidator get() {
    return newEmailAddressValidator();
  }

  public static EmailAddressValidator_Factory create() {
    return INSTANCE;
  }

  public static EmailAddressValidator newEmailAddressValidator() {
    return new EmailAddressValidator();
  }
}
