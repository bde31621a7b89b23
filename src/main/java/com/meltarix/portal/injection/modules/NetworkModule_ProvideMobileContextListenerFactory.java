/*
 * Creates the NetworkCommunicatorProvider.MobileContextListener through
 * NetworkModule.provideMobileContextListener. Preferences, PayMailManager and OneInboxRepository
 * are resolved before the call. WelcomeTourDataStoreApi arrives as a Lazy and is only built when
 * the listener's code first reads it. create wires the module to its four providers, get assembles
 * the arguments in that order, and the static method rejects a null listener.
 */
package com.meltarix.portal.injection.modules;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.mail.welcometour.data.store.WelcomeTourDataStoreApi;
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.manager.PayMailManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Although Singleton is recorded as the scope, this factory caches nothing, and each get invokes
 * the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideMobileContextListenerFactory implements Factory<NetworkCommunicatorProvider.MobileContextListener> {
  private final NetworkModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  /**
   * Stored as a Provider so get can defer it through a Lazy instead of resolving it right away.
   */
  private final Provider<WelcomeTourDataStoreApi> welcomeTourDataStoreApiProvider;

  private NetworkModule_ProvideMobileContextListenerFactory(NetworkModule module,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<WelcomeTourDataStoreApi> welcomeTourDataStoreApiProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.welcomeTourDataStoreApiProvider = welcomeTourDataStoreApiProvider;
  }

  @Override
  public NetworkCommunicatorProvider.MobileContextListener get() {
    // The first three providers are called immediately. DoubleCheck.lazy wraps the fourth so its
    // get runs at most once per Lazy, on first use, with the value reused after that. Each call to
    // this method creates a fresh Lazy, so memoisation does not carry over between separate get
    // calls on this factory.
    return provideMobileContextListener(module, preferencesProvider.get(), payMailManagerProvider.get(), oneInboxRepositoryProvider.get(), DoubleCheck.lazy(welcomeTourDataStoreApiProvider));
  }

  public static NetworkModule_ProvideMobileContextListenerFactory create(NetworkModule module,
      Provider<Preferences> preferencesProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<WelcomeTourDataStoreApi> welcomeTourDataStoreApiProvider) {
    return new NetworkModule_ProvideMobileContextListenerFactory(module, preferencesProvider, payMailManagerProvider, oneInboxRepositoryProvider, welcomeTourDataStoreApiProvider);
  }

  public static NetworkCommunicatorProvider.MobileContextListener provideMobileContextListener(
      NetworkModule instance, Preferences preferences,
      PayMailManager payMailManager, OneInboxRepository oneInboxRepository,
      Lazy<WelcomeTourDataStoreApi> welcomeTourDataStoreApi) {
    // The module gets the Lazy unresolved, and a null listener triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileContextListener(preferences, payMailManager, oneInboxRepository, welcomeTourDataStoreApi));
  }
}
