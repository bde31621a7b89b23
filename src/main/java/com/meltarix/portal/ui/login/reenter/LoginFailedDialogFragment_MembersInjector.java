/*
 * Writes the five injected fields of a LoginFailedDialogFragment: an AccountManager, a Tracker, an
 * AccountRemover, a CoroutineDispatcher and a CrashManager. create keeps the providers, and
 * injectMembers takes one value from each and delegates every write to a static inject method.
 * Each method assigns the fragment field directly, so that field must be visible within this
 * package.
 */
package com.meltarix.portal.ui.login.reenter;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.cleaning.AccountRemover;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class LoginFailedDialogFragment_MembersInjector
    implements MembersInjector<LoginFailedDialogFragment> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountRemover> accountRemoverProvider;

  private final Provider<CoroutineDispatcher> coroutineContextProvider;

  private final Provider<CrashManager> crashManagerProvider;

  /**
   * Private, so instances come only from create. Each field keeps the provider it was given and is
   * never replaced.
   */
  private LoginFailedDialogFragment_MembersInjector(
      Provider<AccountManager> accountManagerProvider,
      Provider<Tracker> trackerProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CoroutineDispatcher> coroutineContextProvider,
      Provider<CrashManager> crashManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.trackerProvider = trackerProvider;
    this.accountRemoverProvider = accountRemoverProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.crashManagerProvider = crashManagerProvider;
  }

  public static MembersInjector<LoginFailedDialogFragment> create(
      Provider<AccountManager> accountManagerProvider,
      Provider<Tracker> trackerProvider,
      Provider<AccountRemover> accountRemoverProvider,
      Provider<CoroutineDispatcher> coroutineContextProvider,
      Provider<CrashManager> crashManagerProvider) {
    return new LoginFailedDialogFragment_MembersInjector(
        accountManagerProvider,
        trackerProvider,
        accountRemoverProvider,
        coroutineContextProvider,
        crashManagerProvider);
  }

  /**
   * Performs the writes in a fixed order and queries each provider anew on every call, so calling
   * it again on the same fragment overwrites all five fields with freshly fetched values.
   */
  @Override
  public void injectMembers(LoginFailedDialogFragment instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectAccountRemover(instance, accountRemoverProvider.get());
    injectCoroutineContext(instance, coroutineContextProvider.get());
    injectCrashManager(instance, crashManagerProvider.get());
  }

  public static void injectAccountManager(
      LoginFailedDialogFragment instance, AccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  /**
   * Stores into the field named tracker, whereas the corrupted-account injector writes
   * trackerHelper; both take a Tracker.
   */
  public static void injectTracker(LoginFailedDialogFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAccountRemover(
      LoginFailedDialogFragment instance, AccountRemover accountRemover) {
    instance.accountRemover = accountRemover;
  }

  /**
   * The dispatcher goes into a field named coroutineContext. The parameter is typed
   * CoroutineDispatcher, so only a dispatcher can be injected here.
   */
  public static void injectCoroutineContext(
      LoginFailedDialogFragment instance, CoroutineDispatcher coroutineContext) {
    instance.coroutineContext = coroutineContext;
  }

  public static void injectCrashManager(
      LoginFailedDialogFragment instance, CrashManager crashManager) {
    instance.crashManager = crashManager;
  }
}
