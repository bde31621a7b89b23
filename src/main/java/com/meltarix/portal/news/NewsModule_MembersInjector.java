/*
 * Fills three fields of a NewsModule. create keeps providers for the attention message
 * preferences, the tracker and the account event handler. injectMembers resolves each one and
 * assigns it through the matching static method, in that order. Providers are asked again on every
 * injectMembers call, so repeated injection overwrites the fields with whatever the providers
 * return at that time.
 */
package com.meltarix.portal.news;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NewsModule_MembersInjector implements MembersInjector<NewsModule> {
  private final Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  /**
   * The account event handler comes through its own provider, so whether this module shares a
   * handler with others depends on how that provider is bound, not on this class.
   */
  private final Provider<AccountEventHandler> accountEventHandlerProvider;

  private NewsModule_MembersInjector(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<AccountEventHandler> accountEventHandlerProvider) {
    this.attentionMessageSharedPreferencesProvider = attentionMessageSharedPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.accountEventHandlerProvider = accountEventHandlerProvider;
  }

  @Override
  public void injectMembers(NewsModule instance) {
    injectAttentionMessageSharedPreferences(instance, attentionMessageSharedPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectAccountEventHandler(instance, accountEventHandlerProvider.get());
  }

  public static MembersInjector<NewsModule> create(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<Tracker> trackerProvider,
      Provider<AccountEventHandler> accountEventHandlerProvider) {
    return new NewsModule_MembersInjector(attentionMessageSharedPreferencesProvider, trackerProvider, accountEventHandlerProvider);
  }

  /**
   * Assigns the field directly, so it must be non-private in NewsModule; the same holds for
   * tracker and accountEventHandler.
   */
  public static void injectAttentionMessageSharedPreferences(NewsModule instance,
      AttentionMessageSharedPreferences attentionMessageSharedPreferences) {
    instance.attentionMessageSharedPreferences = attentionMessageSharedPreferences;
  }

  public static void injectTracker(NewsModule instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAccountEventHandler(NewsModule instance,
      AccountEventHandler accountEventHandler) {
    instance.accountEventHandler = accountEventHandler;
  }
}
