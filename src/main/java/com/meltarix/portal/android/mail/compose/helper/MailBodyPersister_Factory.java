/*
 * Builds MailBodyPersister objects for Dagger from a Context provider and a TimeProvider provider
 * that are held from construction onward. Each get call asks both providers afresh and passes
 * their results, Context first, to a new MailBodyPersister.
 */
package com.meltarix.portal.android.mail.compose.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MailBodyPersister_Factory implements Factory<MailBodyPersister> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  public MailBodyPersister_Factory(
      Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public MailBodyPersister get() {
    return new MailBodyPersister(contextProvider.get(), timeProvider.get());
  }

  public static MailBodyPersister_Factory create(
      Provider<Context> contextProvider, Provider<TimeProvider> timeProvider) {
    return new MailBodyPersister_Factory(contextProvider, timeProvider);
  }

  /**
   * Skips the providers for callers that already hold both dependencies.
   */
  public static MailBodyPersister newMailBodyPersister(Context context, TimeProvider timeProvider) {
    return new MailBodyPersister(context, timeProvider);
  }
}
