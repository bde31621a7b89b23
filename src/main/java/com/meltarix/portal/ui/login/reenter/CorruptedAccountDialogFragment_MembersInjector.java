/*
 * Fills the dependencies of a CorruptedAccountDialogFragment by writing five of its fields
 * directly. create wraps five providers, and injectMembers pulls one value from each and hands it
 * to the matching static inject method, which performs the field write. Each static method can
 * also be called on its own, for example to set a single field to a test value without building
 * the whole injector.
 */
package com.meltarix.portal.ui.login.reenter;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds one provider per injected field. The providers are stored as given and are only queried
 * when injectMembers runs, not at construction.
 */
public final class CorruptedAccountDialogFragment_MembersInjector
        implements MembersInjector<CorruptedAccountDialogFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<CoroutineDispatcher> coroutineContextProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private CorruptedAccountDialogFragment_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CoroutineDispatcher> coroutineContextProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.trackerHelperProvider = trackerHelperProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  /**
   * This is the only way to get an injector from outside, since the constructor is private. The
   * five providers must be passed in this order because the constructor assigns them by position.
   */
  public static MembersInjector<CorruptedAccountDialogFragment> create(
      Provider<Preferences> preferencesProvider,
      Provider<Tracker> trackerHelperProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CoroutineDispatcher> coroutineContextProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new CorruptedAccountDialogFragment_MembersInjector(
        preferencesProvider,
        trackerHelperProvider,
        accountRemoverProvider,
        coroutineContextProvider,
        crashManagerProvider);
  }

  /**
   * Calls get() on every provider each time it runs, so injecting two fragments fetches each
   * dependency twice; whether they share an instance is up to the provider. The writes always
   * happen in the same order, preferences first and crash manager last.
   */
  @Override
  public void injectMembers(CorruptedAccountDialogFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectTrackerHelper(instance, trackerHelperProvider.get());
    injectAccountRemover(instance, accountRemoverProvider.get());
    injectCoroutineContext(instance, coroutineContextProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }

  public static void injectPreferences(
      CorruptedAccountDialogFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTrackerHelper(
      CorruptedAccountDialogFragment instance, Tracker trackerHelper) {
    instance.trackerHelper = trackerHelper;
  }

  public static void injectAccountRemover(
      CorruptedAccountDialogFragment instance, AccountRemover accountRemover) {
    instance.accountRemover = accountRemover;
  }

  public static void injectCoroutineContext(
      CorruptedAccountDialogFragment instance, CoroutineDispatcher coroutineContext) {
    instance.coroutineContext = coroutineContext;
  }

  public static void injectCrashManager(
      CorruptedAccountDialogFragment instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
