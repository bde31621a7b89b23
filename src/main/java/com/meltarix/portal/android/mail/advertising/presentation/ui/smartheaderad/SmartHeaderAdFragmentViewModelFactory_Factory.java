/*
 * Supplies SmartHeaderAdFragmentViewModelFactory objects to Dagger from six dependencies, among
 * them the inbox ads repository, remote configs, a background coroutine dispatcher and a tracker.
 * create() stores one provider per dependency, and the providers stay unchanged for the factory's
 * life. They are read only inside get(), which resolves all six and hands them to newInstance to
 * reach the constructor.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.advertising.data.repository.inboxad.InboxAdsRepository;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SmartHeaderAdFragmentViewModelFactory_Factory implements Factory<SmartHeaderAdFragmentViewModelFactory> {
  private final Provider<InboxAdsRepository> inboxAdsRepositoryProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Holds the dispatcher that is passed as the background dispatcher; the provider, not this
   * class, decides which CoroutineDispatcher that is.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<Tracker> trackerProvider;

  private SmartHeaderAdFragmentViewModelFactory_Factory(
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Tracker> trackerProvider) {
    this.inboxAdsRepositoryProvider = inboxAdsRepositoryProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SmartHeaderAdFragmentViewModelFactory get() {
    // The six providers are read in constructor-parameter order. Every call repeats all six
    // lookups and returns a fresh factory object, so any shared instance must come from the
    // provider bindings, not from here.
    return newInstance(inboxAdsRepositoryProvider.get(), remoteConfigsRepositoryProvider.get(), accountManagerProvider.get(), backgroundDispatcherProvider.get(), timeRetrieverProvider.get(), trackerProvider.get());
  }

  public static SmartHeaderAdFragmentViewModelFactory_Factory create(
      Provider<InboxAdsRepository> inboxAdsRepositoryProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<TimeRetriever> timeRetrieverProvider, Provider<Tracker> trackerProvider) {
    return new SmartHeaderAdFragmentViewModelFactory_Factory(inboxAdsRepositoryProvider, remoteConfigsRepositoryProvider, accountManagerProvider, backgroundDispatcherProvider, timeRetrieverProvider, trackerProvider);
  }

  /**
   * Static path for callers that already hold all six dependencies. It passes them straight to the
   * constructor in the same order with no null checks, so a null argument reaches the constructor
   * as is.
   */
  public static SmartHeaderAdFragmentViewModelFactory newInstance(
      InboxAdsRepository inboxAdsRepository,
      RemoteConfigsRepository remoteConfigsRepository, AccountManager accountManager,
      CoroutineDispatcher backgroundDispatcher, TimeRetriever timeRetriever, Tracker tracker) {
    return new SmartHeaderAdFragmentViewModelFactory(inboxAdsRepository, remoteConfigsRepository, accountManager, backgroundDispatcher, timeRetriever, tracker);
  }
}
