/*
 * Builds Smadi2Module instances for Dagger. Preferences and the CoroutineDispatcher are resolved
 * at once, while the Smadi2DataStoreManager and MailCommunicatorProvider are handed over as Lazy
 * handles. get wraps those two providers with DoubleCheck.lazy before calling newInstance, which
 * forwards everything to the Smadi2Module constructor.
 */
package com.meltarix.portal.debug;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.manager.Smadi2DataStoreManager;
import com.meltarix.portal.network.MailCommunicatorProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Smadi2Module_Factory implements Factory<Smadi2Module> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public Smadi2Module_Factory(Provider<Preferences> preferencesProvider,
      Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.smadi2DataStoreManagerProvider = smadi2DataStoreManagerProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public Smadi2Module get() {
    // DoubleCheck.lazy defers creating the data store manager and mail communicator until the
    // module first calls get on the Lazy, then returns that same instance on later calls to the
    // same handle. Each get here makes fresh Lazy wrappers, so two modules built by this factory
    // share no cached values through it.
    return newInstance(preferencesProvider.get(), DoubleCheck.lazy(smadi2DataStoreManagerProvider), DoubleCheck.lazy(mailCommunicatorProvider), coroutineDispatcherProvider.get());
  }

  public static Smadi2Module_Factory create(Provider<Preferences> preferencesProvider,
      Provider<Smadi2DataStoreManager> smadi2DataStoreManagerProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new Smadi2Module_Factory(preferencesProvider, smadi2DataStoreManagerProvider, mailCommunicatorProvider, coroutineDispatcherProvider);
  }

  /**
   * Takes Lazy values, so callers outside Dagger must supply their own Lazy wrappers.
   */
  public static Smadi2Module newInstance(Preferences preferences,
      Lazy<Smadi2DataStoreManager> smadi2DataStoreManager,
      Lazy<MailCommunicatorProvider> mailCommunicatorProvider,
      CoroutineDispatcher coroutineDispatcher) {
    return new Smadi2Module(preferences, smadi2DataStoreManager, mailCommunicatorProvider, coroutineDispatcher);
  }
}
