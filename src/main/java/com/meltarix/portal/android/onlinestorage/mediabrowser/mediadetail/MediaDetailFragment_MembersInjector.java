/*
 * Fills the dependency fields of a MediaDetailFragment from ten Dagger providers. create wraps the
 * providers in an injector. injectMembers then asks each provider for a value and hands it to the
 * matching static inject method, which writes it straight into the fragment's field. The static
 * methods can also be called on their own to set a single dependency. Because they assign the
 * fields directly from this package, those fields in MediaDetailFragment cannot be private.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider;
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds one provider per injected field; the fields are final, so the providers are fixed once the
 * injector is built.
 */
public final class MediaDetailFragment_MembersInjector implements MembersInjector<MediaDetailFragment> {
  /**
   * Source of the fragment's Context; the value is fetched again on every injectMembers call, not
   * cached here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MediaDetailViewModelFactory> mediaDetailViewModelFactoryProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  private final Provider<ShareExpirityDecider> shareExpirityDeciderProvider;

  private final Provider<ShareLabelsProvider> shareLabelsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<HostApi> hostApiProvider;

  /**
   * Private, so create is the only way to build an injector; it only stores the ten providers.
   */
  private MediaDetailFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<MediaDetailViewModelFactory> mediaDetailViewModelFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    this.contextProvider = contextProvider;
    this.mediaDetailViewModelFactoryProvider = mediaDetailViewModelFactoryProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.cloudSnackbarProvider = cloudSnackbarProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
    this.shareExpirityDeciderProvider = shareExpirityDeciderProvider;
    this.shareLabelsProvider = shareLabelsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.hostApiProvider = hostApiProvider;
  }

  /**
   * Builds an injector from the ten providers without checking them, so a null provider is stored
   * as is and only fails, with a NullPointerException, when injectMembers calls get on it.
   */
  public static MembersInjector<MediaDetailFragment> create(Provider<Context> contextProvider,
      Provider<MediaDetailViewModelFactory> mediaDetailViewModelFactoryProvider,
      Provider<NetworkUtils> networkUtilsProvider, Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<ExceptionHelper> exceptionHelperProvider,
      Provider<ShareExpirityDecider> shareExpirityDeciderProvider,
      Provider<ShareLabelsProvider> shareLabelsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HostApi> hostApiProvider) {
    return new MediaDetailFragment_MembersInjector(contextProvider, mediaDetailViewModelFactoryProvider, networkUtilsProvider, cloudSnackbarProvider, exceptionHelperProvider, shareExpirityDeciderProvider, shareLabelsProvider, onlineStorageAccountManagerProvider, developerPreferencesProvider, hostApiProvider);
  }

  /**
   * Calls get on every provider each time it runs, so each injected fragment receives whatever its
   * provider returns at that moment: the same object for a scoped binding, a new one otherwise.
   * Fields are set in the listed order, context first and hostApi last; if a provider throws, the
   * fields after it stay unset.
   */
  @Override
  public void injectMembers(MediaDetailFragment instance) {
    injectContext(instance, contextProvider.get());
    injectMediaDetailViewModelFactory(instance, mediaDetailViewModelFactoryProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
    injectShareExpirityDecider(instance, shareExpirityDeciderProvider.get());
    injectShareLabelsProvider(instance, shareLabelsProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectDeveloperPreferences(instance, developerPreferencesProvider.get());
    injectHostApi(instance, hostApiProvider.get());
  }

  /**
   * Each static inject method assigns one field and nothing else: there is no null check, so
   * passing null clears that dependency.
   */
  public static void injectContext(MediaDetailFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectMediaDetailViewModelFactory(MediaDetailFragment instance,
      MediaDetailViewModelFactory mediaDetailViewModelFactory) {
    instance.mediaDetailViewModelFactory = mediaDetailViewModelFactory;
  }

  public static void injectNetworkUtils(MediaDetailFragment instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectCloudSnackbar(MediaDetailFragment instance, CloudSnackbar cloudSnackbar) {
    instance.cloudSnackbar = cloudSnackbar;
  }

  public static void injectExceptionHelper(MediaDetailFragment instance,
      ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }

  public static void injectShareExpirityDecider(MediaDetailFragment instance,
      ShareExpirityDecider shareExpirityDecider) {
    instance.shareExpirityDecider = shareExpirityDecider;
  }

  public static void injectShareLabelsProvider(MediaDetailFragment instance,
      ShareLabelsProvider shareLabelsProvider) {
    instance.shareLabelsProvider = shareLabelsProvider;
  }

  public static void injectOnlineStorageAccountManager(MediaDetailFragment instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectDeveloperPreferences(MediaDetailFragment instance,
      DeveloperPreferences developerPreferences) {
    instance.developerPreferences = developerPreferences;
  }

  /**
   * When called from injectMembers this is the final step, so once hostApi is set there, the other
   * nine fields were already set by the same call.
   */
  public static void injectHostApi(MediaDetailFragment instance, HostApi hostApi) {
    instance.hostApi = hostApi;
  }
}
