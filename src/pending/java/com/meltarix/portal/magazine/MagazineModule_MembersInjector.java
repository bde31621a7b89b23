/*
 * Fills MagazineModule's three package-private @Inject fields from Dagger providers. On every
 * call, injectMembers asks each provider for a value, in the order preferences, tracker, account
 * event handler, and passes it to the matching static setter. The setters can also be called
 * directly to set a single field. create and the constructor only store the providers.
 */
package com.meltarix.portal.magazine;

import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.modules.AttentionMessageSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MagazineModule_MembersInjector implements MembersInjector<MagazineModule> {
  /**
   * The class keeps providers rather than values, so values are fetched at injection time, not at
   * construction.
   */
  private final Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountEventHandler> accountEventHandlerProvider;

  public MagazineModule_MembersInjector(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<Tracker> trackerProvider, Provider<AccountEventHandler> accountEventHandlerProvider) {
    this.attentionMessageSharedPreferencesProvider = attentionMessageSharedPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.accountEventHandlerProvider = accountEventHandlerProvider;
  }

  public static MembersInjector<MagazineModule> create(
      Provider<AttentionMessageSharedPreferences> attentionMessageSharedPreferencesProvider,
      Provider<Tracker> trackerProvider, Provider<AccountEventHandler> accountEventHandlerProvider) {
    return new MagazineModule_MembersInjector(attentionMessageSharedPreferencesProvider, trackerProvider, accountEventHandlerProvider);
  }

  @Override
  public void injectMembers(MagazineModule instance) {
    injectAttentionMessageSharedPreferences(instance, attentionMessageSharedPreferencesProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectAccountEventHandler(instance, accountEventHandlerProvider.get());
  }

  public static void injectAttentionMessageSharedPreferences(MagazineModule instance,
      AttentionMessageSharedPreferences attentionMessageSharedPreferences) {
    instance.attentionMessageSharedPreferences = attentionMessageSharedPreferences;
  }

  public static void injectTracker(MagazineModule instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * Takes Object and casts it, so passing anything that is not an AccountEventHandler fails here
   * with ClassCastException.
   */
  public static void injectAccountEventHandler(MagazineModule instance, Object accountEventHandler) {
    instance.accountEventHandler = (AccountEventHandler) accountEventHandler;
  }
}
