/*
 * Assembles MailDropUploaderRepositoryImpl for Dagger from ten collaborators: repositories for
 * resources, quota and uploads, the account manager, a ContentResolver, a CoroutineContext passed
 * as ioDispatcher, and helpers for resources, file import, share URLs and file sizes. create
 * stores one provider per collaborator. get() resolves all ten on every call and passes them to
 * newInstance, which calls the constructor directly. No instance is cached here, so each get()
 * yields a new repository.
 */
package com.meltarix.portal.android.onlinestorage.maildrop;

import android.content.ContentResolver;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileImportAdapter;
import com.meltarix.portal.android.onlinestorage.maildrop.adapter.FileSizeHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.restfsrepository.QuotaRepository;
import com.meltarix.portal.android.onlinestorage.restfsrepository.ResourceRepository;
import com.meltarix.portal.android.onlinestorage.shares.ShareUrlConstructor;
import com.meltarix.portal.android.onlinestorage.transfer.service.UploadRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class MailDropUploaderRepositoryImpl_Factory implements Factory<MailDropUploaderRepositoryImpl> {
  /**
   * Each field holds the provider for exactly one constructor argument. Some field names, such as
   * shareUrlHelperProvider for ShareUrlConstructor and fileSizeFormatterProvider for
   * FileSizeHelper, differ from their types, so match fields to arguments by position and type,
   * not by name.
   */
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<FileImportAdapter> fileImportAdapterProvider;

  private final Provider<QuotaRepository> quotaRepositoryProvider;

  private final Provider<ShareUrlConstructor> shareUrlHelperProvider;

  private final Provider<FileSizeHelper> fileSizeFormatterProvider;

  /**
   * Private, so instances come only from create. The parameter order matches both the field list
   * and the repository constructor.
   */
  private MailDropUploaderRepositoryImpl_Factory(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<FileImportAdapter> fileImportAdapterProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<ShareUrlConstructor> shareUrlHelperProvider,
      Provider<FileSizeHelper> fileSizeFormatterProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.fileImportAdapterProvider = fileImportAdapterProvider;
    this.quotaRepositoryProvider = quotaRepositoryProvider;
    this.shareUrlHelperProvider = shareUrlHelperProvider;
    this.fileSizeFormatterProvider = fileSizeFormatterProvider;
  }

  @Override
  public MailDropUploaderRepositoryImpl get() {
    // Resolves the providers left to right in constructor order, so any side effect of building
    // one dependency happens before the next is requested. All ten types differ, so swapping two
    // arguments here would fail to compile rather than wire the wrong object.
    return newInstance(resourceRepositoryProvider.get(), onlineStorageAccountManagerProvider.get(), contentResolverProvider.get(), resourceHelperProvider.get(), ioDispatcherProvider.get(), uploadRepositoryProvider.get(), fileImportAdapterProvider.get(), quotaRepositoryProvider.get(), shareUrlHelperProvider.get(), fileSizeFormatterProvider.get());
  }

  public static MailDropUploaderRepositoryImpl_Factory create(
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<FileImportAdapter> fileImportAdapterProvider,
      Provider<QuotaRepository> quotaRepositoryProvider,
      Provider<ShareUrlConstructor> shareUrlHelperProvider,
      Provider<FileSizeHelper> fileSizeFormatterProvider) {
    // Stores the providers without resolving them, so no dependency is built until the first
    // get().
    return new MailDropUploaderRepositoryImpl_Factory(resourceRepositoryProvider, onlineStorageAccountManagerProvider, contentResolverProvider, resourceHelperProvider, ioDispatcherProvider, uploadRepositoryProvider, fileImportAdapterProvider, quotaRepositoryProvider, shareUrlHelperProvider, fileSizeFormatterProvider);
  }

  public static MailDropUploaderRepositoryImpl newInstance(ResourceRepository resourceRepository,
      OnlineStorageAccountManager onlineStorageAccountManager, ContentResolver contentResolver,
      ResourceHelper resourceHelper, CoroutineContext ioDispatcher,
      UploadRepository uploadRepository, FileImportAdapter fileImportAdapter,
      QuotaRepository quotaRepository, ShareUrlConstructor shareUrlHelper,
      FileSizeHelper fileSizeFormatter) {
    // Builds the repository directly from already resolved values, without a null check. Callers
    // that hold the dependencies can use it without a factory, but they must pass arguments in
    // this exact order.
    return new MailDropUploaderRepositoryImpl(resourceRepository, onlineStorageAccountManager, contentResolver, resourceHelper, ioDispatcher, uploadRepository, fileImportAdapter, quotaRepository, shareUrlHelper, fileSizeFormatter);
  }
}
