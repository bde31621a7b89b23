/*
 * Builds NewsletterModule instances for Dagger from a provider of NewsletterWebViewPreferences.
 * Each get() asks the provider for preferences and hands them to newInstance, so every call yields
 * a new module. create wraps a provider in a factory, and newInstance allows direct construction
 * with preferences the caller supplies.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.newsletter.ui.NewsletterWebViewPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsletterModule_Factory implements Factory<NewsletterModule> {
  private final Provider<NewsletterWebViewPreferences> newsletterPreferencesProvider;

  public NewsletterModule_Factory(
      Provider<NewsletterWebViewPreferences> newsletterPreferencesProvider) {
    this.newsletterPreferencesProvider = newsletterPreferencesProvider;
  }

  @Override
  public NewsletterModule get() {
    return newInstance(newsletterPreferencesProvider.get());
  }

  public static NewsletterModule_Factory create(
      Provider<NewsletterWebViewPreferences> newsletterPreferencesProvider) {
    return new NewsletterModule_Factory(newsletterPreferencesProvider);
  }

  public static NewsletterModule newInstance(
      NewsletterWebViewPreferences newsletterWebViewPreferences) {
    return new NewsletterModule(newsletterWebViewPreferences);
  }
}
