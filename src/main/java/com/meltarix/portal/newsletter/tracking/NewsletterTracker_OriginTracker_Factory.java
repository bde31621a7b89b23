/*
 * Builds NewsletterTracker.OriginTracker objects from an Android Context resolved through the
 * injected provider, following a create, get and newInstance path in which only get touches the
 * provider.
 */
package com.meltarix.portal.newsletter.tracking;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterTracker_OriginTracker_Factory implements Factory<NewsletterTracker.OriginTracker> {
  private final Provider<Context> contextProvider;

  public NewsletterTracker_OriginTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsletterTracker.OriginTracker get() {
    return newInstance(contextProvider.get());
  }

  public static NewsletterTracker_OriginTracker_Factory create(Provider<Context> contextProvider) {
    return new NewsletterTracker_OriginTracker_Factory(contextProvider);
  }

  public static NewsletterTracker.OriginTracker newInstance(Context context) {
    // OriginTracker is created without any enclosing NewsletterTracker instance, which Java allows
    // only because it is a static nested class.
    return new NewsletterTracker.OriginTracker(context);
  }
}
