/*
 * Builds Tracking2Adapter objects from eleven providers. create stores the providers, and each get
 * call resolves nine of them at once, including the background CoroutineDispatcher and the
 * Application. The eSIM repository and the remote configs repository are instead wrapped in
 * DoubleCheck.lazy holders, which fetch their value on first use and then cache it. All eleven
 * values go to newInstance, which calls the adapter constructor, so every get returns a new
 * adapter.
 */
package com.meltarix.portal.tracking2;

import android.app.Application;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import com.meltarix.portal.featuretoggle.features.Tracking2ConfigurationProvider;
import com.meltarix.portal.mail.maillist.OneInboxRepository;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.trackingcrashes.CrashManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class Tracking2Adapter_Factory implements Factory<Tracking2Adapter> {
  private final Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider;

  private final Provider<MailCommunicatorProvider> mailCommunicatorProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Typed as Application, and its value is passed into the newInstance parameter named
   * applicationContext, so the adapter receives the Application object itself.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

  /**
   * get never calls this provider directly, only wraps it, so building an adapter does not by
   * itself create the eSIM repository.
   */
  private final Provider<ESimRepository> esimRepositoryProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CrashManager> crashManagerProvider;

  private final Provider<AccountAvatarRepository> accountAvatarRepositoryProvider;

  private final Provider<OneInboxRepository> oneInboxRepositoryProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * Private; create is the only way in from outside. The eleven references are copied and none is
   * invoked.
   */
  private Tracking2Adapter_Factory(
      Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider, Provider<Application> applicationContextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.tracking2ConfigurationProvider = tracking2ConfigurationProvider;
    this.mailCommunicatorProvider = mailCommunicatorProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.connectivityManagerWrapperProvider = connectivityManagerWrapperProvider;
    this.esimRepositoryProvider = esimRepositoryProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.crashManagerProvider = crashManagerProvider;
    this.accountAvatarRepositoryProvider = accountAvatarRepositoryProvider;
    this.oneInboxRepositoryProvider = oneInboxRepositoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public Tracking2Adapter get() {
    // Arguments follow the constructor order. The nine eager provider calls run left to right, and
    // an exception from any of them stops construction before the adapter exists. The two lazy
    // wrappers defer their provider calls until the adapter first calls get on them, and a
    // thread-safe check inside each wrapper keeps that call to at most once.
    return newInstance(tracking2ConfigurationProvider.get(), mailCommunicatorProvider.get(), preferencesProvider.get(), applicationContextProvider.get(), connectivityManagerWrapperProvider.get(), DoubleCheck.lazy(esimRepositoryProvider), backgroundDispatcherProvider.get(), crashManagerProvider.get(), accountAvatarRepositoryProvider.get(), oneInboxRepositoryProvider.get(), DoubleCheck.lazy(remoteConfigsRepositoryProvider));
  }

  /**
   * Receives the providers in constructor order without null checks, so a null provider fails only
   * later, when get runs.
   */
  public static Tracking2Adapter_Factory create(
      Provider<Tracking2ConfigurationProvider> tracking2ConfigurationProvider,
      Provider<MailCommunicatorProvider> mailCommunicatorProvider,
      Provider<Preferences> preferencesProvider, Provider<Application> applicationContextProvider,
      Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider,
      Provider<ESimRepository> esimRepositoryProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CrashManager> crashManagerProvider,
      Provider<AccountAvatarRepository> accountAvatarRepositoryProvider,
      Provider<OneInboxRepository> oneInboxRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new Tracking2Adapter_Factory(tracking2ConfigurationProvider, mailCommunicatorProvider, preferencesProvider, applicationContextProvider, connectivityManagerWrapperProvider, esimRepositoryProvider, backgroundDispatcherProvider, crashManagerProvider, accountAvatarRepositoryProvider, oneInboxRepositoryProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Takes resolved values plus two Lazy holders for callers that already have the objects;
   * esimRepository and remoteConfigsRepository must be Lazy even here.
   */
  public static Tracking2Adapter newInstance(
      Tracking2ConfigurationProvider tracking2ConfigurationProvider,
      MailCommunicatorProvider mailCommunicatorProvider, Preferences preferences,
      Application applicationContext, ConnectivityManagerWrapper connectivityManagerWrapper,
      Lazy<ESimRepository> esimRepository, CoroutineDispatcher backgroundDispatcher,
      CrashManager crashManager, AccountAvatarRepository accountAvatarRepository,
      OneInboxRepository oneInboxRepository, Lazy<RemoteConfigsRepository> remoteConfigsRepository) {
    return new Tracking2Adapter(tracking2ConfigurationProvider, mailCommunicatorProvider, preferences, applicationContext, connectivityManagerWrapper, esimRepository, backgroundDispatcher, crashManager, accountAvatarRepository, oneInboxRepository, remoteConfigsRepository);
  }
}
