/*
 * Dagger factory for EmailSplitter. It keeps one shared stateless factory instance, while get and
 * newEmailSplitter each build a fresh, unscoped EmailSplitter on every call.
 */
package com.meltarix.portal.commands.login;

import dagger.internal.Factory;

public final class EmailSplitter_Factory implements Factory<EmailSplitter> {
  private static final EmailSplitter_Factory INSTANCE = new EmailSplitter_Factory();

  @Override
  public EmailSplitter get() {
    return new EmailSplitter();
  }

  public static EmailSplitter_Factory create() {
    return INSTANCE;
  }

  public static EmailSplitter newEmailSplitter() {
    return new EmailSplitter();
  }
}
