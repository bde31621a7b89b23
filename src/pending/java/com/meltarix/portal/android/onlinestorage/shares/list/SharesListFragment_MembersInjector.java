/*
 * Sets six dependencies on a SharesListFragment, each taken from its own Provider held since
 * construction. injectMembers asks every provider for one value per call and writes it straight
 * into the matching fragment field through the static inject methods, which other callers can also
 * use to set a single field. The fragment fields are assigned directly, so they must stay visible
 * within this package.
 */
package com.meltarix.portal.android.onlinestorage.shares.list;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.shares.ShareLink;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharesListFragment_MembersInjector 
implements MembersInjector<SharesListFragment> {
  /**
   * Providers are kept rather than values, so each injectMembers call gets whatever its provider
   * returns at that moment, which may be a new or a shared instance.
   */
  private final Provider<SharesViewModelFactory> sharesViewModelFactoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<ShareLink> shareLinkProvider;

  private final Provider<Tracker> trackerProvider;

  public SharesListFragment_MembersInjector(
      Provider<SharesViewModelFactory> sharesViewModelFactoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ShareLink> shareLinkProvider, Provider<Tracker> trackerProvider) {
    this.sharesViewModelFactoryProvider = sharesViewModelFactoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.hostApiProvider = hostApiProvider;
    this.shareLinkProvider = shareLinkProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static form of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<SharesListFragment> create(
      Provider<SharesViewModelFactory> sharesViewModelFactoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ExceptionHelper> exceptionHelperProvider, Provider<HostApi> hostApiProvider,
      Provider<ShareLink> shareLinkProvider, Provider<Tracker> trackerProvider) {
    return new SharesListFragment_MembersInjector(
        sharesViewModelFactoryProvider,
        onlineStorageAccountManagerProvider,
        exceptionHelperProvider,
        hostApiProvider,
        shareLinkProvider,
        trackerProvider);
  }

  /**
   * Fields are set in a fixed order; if a provider's get throws, the fields before it are already
   * set and the ones after it stay unset.
   */
  @Override
  public void injectMembers(SharesListFragment instance) {
    injectSharesViewModelFactory(instance, sharesViewModelFactoryProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectHostApi(instance, hostApiProvider.get());
    injectShareLink(instance, shareLinkProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Assigns the field without any check, so a null argument leaves the fragment field null; the
   * other inject methods below behave the same way for their own fields.
   */
  public static void injectSharesViewModelFactory(
      SharesListFragment instance, SharesViewModelFactory sharesViewModelFactory) {
    instance.sharesViewModelFactory = sharesViewModelFactory;
  }

  public static void injectOnlineStorageAccountManager(
      SharesListFragment instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectExceptionHelper(
      SharesListFragment instance, ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectHostApi(SharesListFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }

  public static void injectShareLink(SharesListFragment instance, ShareLink shareLink) {
    instance.shareLink = shareLink;
  }

  public static void injectTracker(SharesListFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
