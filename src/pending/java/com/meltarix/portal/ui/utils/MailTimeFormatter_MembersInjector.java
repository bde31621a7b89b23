/*
 * Sets a Context into a MailTimeFormatter's field; injectMembers takes it from the provider, while
 * the static injectContext assigns a given Context directly.
 */
package com.meltarix.portal.ui.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailTimeFormatter_MembersInjector implements MembersInjector<MailTimeFormatter> {
  private final Provider<Context> contextProvider;

  public MailTimeFormatter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MailTimeFormatter> create(Provider<Context> contextProvider) {
    return new MailTimeFormatter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MailTimeFormatter instance) {
    // The provider is queried anew on every injection.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(MailTimeFormatter instance, Context context) {
    instance.context = context;
  }
}
