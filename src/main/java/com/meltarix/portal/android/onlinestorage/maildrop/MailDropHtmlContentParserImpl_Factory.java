/*
 * Builds MailDropHtmlContentParserImpl objects for Dagger. create stores a Context provider, and
 * each get() fetches a Context and constructs a new parser through newInstance.
 */
package com.meltarix.portal.android.onlinestorage.maildrop;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailDropHtmlContentParserImpl_Factory implements Factory<MailDropHtmlContentParserImpl> {
  private final Provider<Context> contextProvider;

  private MailDropHtmlContentParserImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MailDropHtmlContentParserImpl get() {
    return newInstance(contextProvider.get());
  }

  public static MailDropHtmlContentParserImpl_Factory create(Provider<Context> contextProvider) {
    return new MailDropHtmlContentParserImpl_Factory(contextProvider);
  }

  /**
   * Calls the constructor directly, so unlike the module-backed factories there is no null check,
   * because a constructor cannot return null.
   */
  public static MailDropHtmlContentParserImpl newInstance(Context context) {
    return new MailDropHtmlContentParserImpl(context);
  }
}
