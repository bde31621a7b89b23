/*
 * Fills the injectable fields of an already constructed NewsletterFragmentViewModelFactory:
 * injectMembers takes one value from each of four providers (web view preferences, module adapter,
 * header provider and tracker) and writes it through a matching static setter. Nothing is
 * constructed here, so the instance must already exist, and its fields stay unset until
 * injectMembers runs on it.
 */
package com.meltarix.portal.newsletter.ui;

import com.meltarix.portal.newsletter.NewsletterWebViewModuleAdapter;
import com.meltarix.portal.newsletter.tracking.NewsletterTracker;
import com.meltarix.portal.newsletter.webview.WebAppHeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsletterFragmentViewModelFactory_MembersInjector implements MembersInjector<NewsletterFragmentViewModelFactory> {
  private final Provider<NewsletterWebViewPreferences> newsletterWebviewPreferencesProvider;

  private final Provider<NewsletterWebViewModuleAdapter> newsletterWebViewModuleAdapterProvider;

  private final Provider<WebAppHeaderProvider> webAppHeaderProvider;

  private final Provider<NewsletterTracker> newsletterTrackerProvider;

  /**
   * Only stores the providers; none of them is queried until injectMembers is called.
   */
  public NewsletterFragmentViewModelFactory_MembersInjector(
      Provider<NewsletterWebViewPreferences> newsletterWebviewPreferencesProvider,
      Provider<NewsletterWebViewModuleAdapter> newsletterWebViewModuleAdapterProvider,
      Provider<WebAppHeaderProvider> webAppHeaderProvider,
      Provider<NewsletterTracker> newsletterTrackerProvider) {
    this.newsletterWebviewPreferencesProvider = newsletterWebviewPreferencesProvider;
    this.newsletterWebViewModuleAdapterProvider = newsletterWebViewModuleAdapterProvider;
    this.webAppHeaderProvider = webAppHeaderProvider;
    this.newsletterTrackerProvider = newsletterTrackerProvider;
  }

  public static MembersInjector<NewsletterFragmentViewModelFactory> create(
      Provider<NewsletterWebViewPreferences> newsletterWebviewPreferencesProvider,
      Provider<NewsletterWebViewModuleAdapter> newsletterWebViewModuleAdapterProvider,
      Provider<WebAppHeaderProvider> webAppHeaderProvider,
      Provider<NewsletterTracker> newsletterTrackerProvider) {
    return new NewsletterFragmentViewModelFactory_MembersInjector(newsletterWebviewPreferencesProvider, newsletterWebViewModuleAdapterProvider, webAppHeaderProvider, newsletterTrackerProvider);
  }

  @Override
  public void injectMembers(NewsletterFragmentViewModelFactory instance) {
    // Each injectMembers call queries all four providers again, so a second instance may get the
    // same or new objects depending on each provider's binding; the fields are written in the
    // order shown.
    injectNewsletterWebviewPreferences(instance, newsletterWebviewPreferencesProvider.get());
    injectNewsletterWebViewModuleAdapter(instance, newsletterWebViewModuleAdapterProvider.get());
    injectWebAppHeaderProvider(instance, webAppHeaderProvider.get());
    injectNewsletterTracker(instance, newsletterTrackerProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter, so the target field must be visible
   * from this package; the static form lets one field be set without touching the other three.
   */
  public static void injectNewsletterWebviewPreferences(
      NewsletterFragmentViewModelFactory instance,
      NewsletterWebViewPreferences newsletterWebviewPreferences) {
    instance.newsletterWebviewPreferences = newsletterWebviewPreferences;
  }

  public static void injectNewsletterWebViewModuleAdapter(
      NewsletterFragmentViewModelFactory instance,
      NewsletterWebViewModuleAdapter newsletterWebViewModuleAdapter) {
    instance.newsletterWebViewModuleAdapter = newsletterWebViewModuleAdapter;
  }

  public static void injectWebAppHeaderProvider(NewsletterFragmentViewModelFactory instance,
      WebAppHeaderProvider webAppHeaderProvider) {
    instance.webAppHeaderProvider = webAppHeaderProvider;
  }

  /**
   * Replaces any tracker the instance already holds; the value is not checked for null.
   */
  public static void injectNewsletterTracker(NewsletterFragmentViewModelFactory instance,
      NewsletterTracker newsletterTracker) {
    instance.newsletterTracker = newsletterTracker;
  }
}
