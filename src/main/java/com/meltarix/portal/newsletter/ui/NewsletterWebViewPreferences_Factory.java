/*
 * Supplies NewsletterWebViewPreferences objects for Dagger, building each one from the Context
 * that the injected provider returns at the moment get is called; newInstance does the same for a
 * Context already in hand.
 */
package com.meltarix.portal.newsletter.ui;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterWebViewPreferences_Factory implements Factory<NewsletterWebViewPreferences> {
  private final Provider<Context> contextProvider;

  public NewsletterWebViewPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsletterWebViewPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static NewsletterWebViewPreferences_Factory create(Provider<Context> contextProvider) {
    return new NewsletterWebViewPreferences_Factory(contextProvider);
  }

  public static NewsletterWebViewPreferences newInstance(Context context) {
    return new NewsletterWebViewPreferences(context);
  }
}
