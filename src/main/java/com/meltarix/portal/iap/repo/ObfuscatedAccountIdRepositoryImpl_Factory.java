/*
 * Builds the repository implementation named in this factory's type for Dagger, from providers of
 * a MailCommunicatorProvider, a CoroutineContext used as the IO dispatcher and Preferences. get
 * reads the three providers in that order on every call and routes the values through newInstance
 * to the constructor, so each call creates a new repository object.
 */
package com.meltarix.portal.iap.repo;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObfuscatedAccountIdRepositoryImpl_Factory implements Factory<ObfuscatedAccountIdRepositoryImpl> {
  // Holds a Dagger provider whose value is itself a MailCommunicatorProvider; get unwraps only
  // this outer provider and passes the inner object on as is.
  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<Preferences> preferencesProvider;

  private ObfuscatedAccountIdRepositoryImpl_Factory(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ObfuscatedAccountIdRepositoryImpl get() {
    return newInstance(
        mailCommunicatorProvider.get(), ioDispatcherProvider.get(), preferencesProvider.get());
  }

  public static ObfuscatedAccountIdRepositoryImpl_Factory create(
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<Preferences> preferencesProvider) {
    return new ObfuscatedAccountIdRepositoryImpl_Factory(
        mailCommunicatorProvider, ioDispatcherProvider, preferencesProvider);
  }

  // Here the dispatcher comes second and Preferences last, matching this constructor's parameter
  // order rather than the import order.
  public static ObfuscatedAccountIdRepositoryImpl newInstance(
      MailCommunicatorProvider mailCommunicatorProvider,
      CoroutineContext ioDispatcher,
      Preferences preferences) {
    return new ObfuscatedAccountIdRepositoryImpl(
        mailCommunicatorProvider, ioDispatcher, preferences);
  }
}
