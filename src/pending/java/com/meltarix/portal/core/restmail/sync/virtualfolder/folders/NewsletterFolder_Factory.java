/*
 * Dagger factory for NewsletterFolder: create() always returns the same singleton, while get() and
 * newInstance() build a new NewsletterFolder on every call.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders;

import dagger.internal.Factory;

public final class NewsletterFolder_Factory implements Factory<NewsletterFolder> {
  private static final NewsletterFolder_Factory INSTANCE = new NewsletterFolder_Factory();

  @Override
  public NewsletterFolder get() {
    return newInstance();
  }

  public static NewsletterFolder_Factory create() {
    return INSTANCE;
  }

  public static NewsletterFolder newInstance() {
    return new NewsletterFolder();
  }
}
