/*
 * Fills the dependency fields of an UploadPreparationWorker after the worker already exists, using
 * Dagger's members-injection contract instead of constructor arguments. A component builds one
 * injector through create with seven providers. Each injectMembers call then asks every provider
 * for a value and writes it straight into the matching worker field through the static inject
 * methods. Those static methods can also be called alone to set a single field. The injector keeps
 * no state beyond the provider references.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import android.content.ContentResolver;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtilsWrapper;
import com.meltarix.portal.android.onlinestorage.utils.ResourceHelperWrapper;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UploadPreparationWorker_MembersInjector implements MembersInjector<UploadPreparationWorker> {
  /**
   * Providers are kept rather than values, so every injectMembers call fetches instances at that
   * moment; whether an instance is new or shared depends on how its provider is scoped.
   */
  private final Provider<FileImportHelper> fileImportHelperProvider;

  private final Provider<FileNotificationManager> fileNotificationManagerProvider;

  private final Provider<FileUtilsWrapper> fileUtilsWrapperProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  /**
   * Typed only as CoroutineContext, and nothing here checks which dispatcher it yields, so create
   * must be handed the provider for the IO-qualified binding.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<ResourceHelperWrapper> resourceHelperWrapperProvider;

  /**
   * Private so instances come only from create; it stores the providers without calling them, so
   * no dependency is built until injectMembers runs.
   */
  private UploadPreparationWorker_MembersInjector(Provider<FileImportHelper> fileImportHelperProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<FileUtilsWrapper> fileUtilsWrapperProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<CoroutineContext> ioDispatcherProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<ResourceHelperWrapper> resourceHelperWrapperProvider) {
    this.fileImportHelperProvider = fileImportHelperProvider;
    this.fileNotificationManagerProvider = fileNotificationManagerProvider;
    this.fileUtilsWrapperProvider = fileUtilsWrapperProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.resourceHelperWrapperProvider = resourceHelperWrapperProvider;
  }

  @Override
  public void injectMembers(UploadPreparationWorker instance) {
    // Fields are set one after another in this order; if a provider's get throws, fields already
    // assigned stay set and the remaining ones keep their previous values.
    injectFileImportHelper(instance, fileImportHelperProvider.get());
    injectFileNotificationManager(instance, fileNotificationManagerProvider.get());
    injectFileUtilsWrapper(instance, fileUtilsWrapperProvider.get());
    injectContentResolver(instance, contentResolverProvider.get());
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectResourceHelperWrapper(instance, resourceHelperWrapperProvider.get());
  }

  /**
   * Entry point for components; argument order mirrors the constructor, and each provider ends up
   * feeding the worker field of the same type.
   */
  public static MembersInjector<UploadPreparationWorker> create(
      Provider<FileImportHelper> fileImportHelperProvider,
      Provider<FileNotificationManager> fileNotificationManagerProvider,
      Provider<FileUtilsWrapper> fileUtilsWrapperProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<CoroutineContext> ioDispatcherProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<ResourceHelperWrapper> resourceHelperWrapperProvider) {
    return new UploadPreparationWorker_MembersInjector(fileImportHelperProvider, fileNotificationManagerProvider, fileUtilsWrapperProvider, contentResolverProvider, ioDispatcherProvider, transferQueueHelperProvider, resourceHelperWrapperProvider);
  }

  public static void injectFileImportHelper(UploadPreparationWorker instance,
      FileImportHelper fileImportHelper) {
    // Plain field assignment with no null check, so a null argument is stored as is; the worker's
    // field must be visible from this package for the write to compile.
    instance.fileImportHelper = fileImportHelper;
  }

  public static void injectFileNotificationManager(UploadPreparationWorker instance,
      FileNotificationManager fileNotificationManager) {
    instance.fileNotificationManager = fileNotificationManager;
  }

  public static void injectFileUtilsWrapper(UploadPreparationWorker instance,
      FileUtilsWrapper fileUtilsWrapper) {
    instance.fileUtilsWrapper = fileUtilsWrapper;
  }

  public static void injectContentResolver(UploadPreparationWorker instance,
      ContentResolver contentResolver) {
    instance.contentResolver = contentResolver;
  }

  /**
   * The Dispatcher annotation with IO marks which qualified CoroutineContext binding this setter
   * is meant to receive.
   */
  @Dispatcher(uipDispatcher = UipDispatchers.IO)
  public static void injectIoDispatcher(UploadPreparationWorker instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectTransferQueueHelper(UploadPreparationWorker instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectResourceHelperWrapper(UploadPreparationWorker instance,
      ResourceHelperWrapper resourceHelperWrapper) {
    instance.resourceHelperWrapper = resourceHelperWrapper;
  }
}
