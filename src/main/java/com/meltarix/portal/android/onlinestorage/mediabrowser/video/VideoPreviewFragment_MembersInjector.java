/*
 * Dagger members injector that fills VideoPreviewFragment's three injected fields. create() stores
 * one provider per field. injectMembers() asks each provider for a value on every call and assigns
 * it through the static inject methods in field declaration order. The static methods can also be
 * called alone to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.video;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabrowser.DownloadUrlRepository;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VideoPreviewFragment_MembersInjector implements MembersInjector<VideoPreviewFragment> {
  private final Provider<DownloadUrlRepository> downloadUrlRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<ExceptionHelper> exceptionHelperProvider;

  /**
   * Kept private so instances come only from create().
   */
  private VideoPreviewFragment_MembersInjector(
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ExceptionHelper> exceptionHelperProvider) {
    this.downloadUrlRepositoryProvider = downloadUrlRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.exceptionHelperProvider = exceptionHelperProvider;
  }

  public static MembersInjector<VideoPreviewFragment> create(
      Provider<DownloadUrlRepository> downloadUrlRepositoryProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<ExceptionHelper> exceptionHelperProvider) {
    return new VideoPreviewFragment_MembersInjector(
        downloadUrlRepositoryProvider, accountManagerProvider, exceptionHelperProvider);
  }

  @Override
  public void injectMembers(VideoPreviewFragment instance) {
    // Providers are queried on each call, so an unscoped binding gives every injected fragment its
    // own object.
    injectDownloadUrlRepository(instance, downloadUrlRepositoryProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectExceptionHelper(instance, exceptionHelperProvider.get());
  }

  /**
   * Fields are assigned directly, so they must stay non-private in VideoPreviewFragment; making
   * them private would break this class.
   */
  public static void injectDownloadUrlRepository(VideoPreviewFragment instance,
      DownloadUrlRepository downloadUrlRepository) {
    instance.downloadUrlRepository = downloadUrlRepository;
  }

  public static void injectAccountManager(VideoPreviewFragment instance,
      OnlineStorageAccountManager accountManager) {
    // Sets accountManager the same way as the other two fields; none of the assignments depends on
    // another.
    instance.accountManager = accountManager;
  }

  public static void injectExceptionHelper(VideoPreviewFragment instance,
      ExceptionHelper exceptionHelper) {
    instance.exceptionHelper = exceptionHelper;
  }
}
