/*
 * Performs field injection on a NewsFragment. create stores six providers, and injectMembers
 * resolves each one and writes the result into the matching fragment field through a static inject
 * method. The fields are assigned in a fixed sequence, tracker first and inbox ad loader helper
 * last, though no assignment depends on another. Nothing is cached, so a second injectMembers call
 * on the same fragment asks every provider again and overwrites all six fields.
 */
package com.meltarix.portal.news;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.GoogleInboxAdLoaderHelper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.news.model.NewsViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<NewsIntentResolver> newsIntentResolverProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  private final Provider<NewsViewModelFactory> newsViewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider;

  /**
   * Keeps the providers, not resolved values, so each dependency is resolved at injection time
   * rather than when the injector is built.
   */
  private NewsFragment_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<NewsIntentResolver> newsIntentResolverProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<NewsViewModelFactory> newsViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider) {
    this.trackerHelperProvider = trackerHelperProvider;
    this.newsIntentResolverProvider = newsIntentResolverProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.newsViewModelFactoryProvider = newsViewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.googleInboxAdLoaderHelperProvider = googleInboxAdLoaderHelperProvider;
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Each get call happens here, at injection time; a provider that throws stops the sequence and
    // leaves the later fields unset.
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectNewsIntentResolver(instance, newsIntentResolverProvider.get());
    injectConnectivityManagerWrapper(instance, connectivityManagerWrapperProvider.get());
    injectNewsViewModelFactory(instance, newsViewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectGoogleInboxAdLoaderHelper(instance, googleInboxAdLoaderHelperProvider.get());
  }

  /**
   * Parameters pass straight to the private constructor in the same order; because every provider
   * has a distinct type, a mismatched order does not compile.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<NewsIntentResolver> newsIntentResolverProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<NewsViewModelFactory> newsViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<GoogleInboxAdLoaderHelper> googleInboxAdLoaderHelperProvider) {
    return new NewsFragment_MembersInjector(trackerHelperProvider, newsIntentResolverProvider, connectivityManagerWrapperProvider, newsViewModelFactoryProvider, customTabsLauncherProvider, googleInboxAdLoaderHelperProvider);
  }

  /**
   * Each static inject method assigns one field directly, so the NewsFragment fields must be
   * non-private and visible from this package; each can be called on its own to set a single field
   * without touching the others.
   */
  public static void injectTrackerHelper(NewsFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectNewsIntentResolver(NewsFragment instance,
      NewsIntentResolver newsIntentResolver) {
    instance.newsIntentResolver = newsIntentResolver;
  }

  public static void injectConnectivityManagerWrapper(NewsFragment instance,
      ConnectivityManagerWrapper connectivityManagerWrapper) {
    instance.connectivityManagerWrapper = connectivityManagerWrapper;
  }

  public static void injectNewsViewModelFactory(NewsFragment instance,
      NewsViewModelFactory newsViewModelFactory) {
    instance.newsViewModelFactory = newsViewModelFactory;
  }

  public static void injectCustomTabsLauncher(NewsFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  /**
   * The ad loader helper is set last, so it is present only after every earlier provider has
   * succeeded.
   */
  public static void injectGoogleInboxAdLoaderHelper(NewsFragment instance,
      GoogleInboxAdLoaderHelper googleInboxAdLoaderHelper) {
    instance.googleInboxAdLoaderHelper = googleInboxAdLoaderHelper;
  }
}
