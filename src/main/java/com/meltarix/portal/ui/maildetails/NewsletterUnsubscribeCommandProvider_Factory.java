/*
 * Lets Dagger build NewsletterUnsubscribeCommandProvider, which takes no dependencies; create
 * always returns the one shared INSTANCE, while get and newInstance each construct a fresh
 * provider on every call.
 */
package com.meltarix.portal.ui.maildetails;

import dagger.internal.Factory;

public final class NewsletterUnsubscribeCommandProvider_Factory implements Factory<NewsletterUnsubscribeCommandProvider> {
  private static final NewsletterUnsubscribeCommandProvider_Factory INSTANCE = new NewsletterUnsubscribeCommandProvider_Factory();

  @Override
  public NewsletterUnsubscribeCommandProvider get() {
    return new NewsletterUnsubscribeCommandProvider();
  }

  public static NewsletterUnsubscribeCommandProvider_Factory create() {
    return INSTANCE;
  }

  public static NewsletterUnsubscribeCommandProvider newInstance() {
    return new NewsletterUnsubscribeCommandProvider();
  }
}
