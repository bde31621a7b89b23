/*
 * Fills nine fields of an UploadQueueFragment using Dagger. create stores one provider per
 * dependency. Each injectMembers call then takes one value from every provider and hands it to the
 * matching static inject method, which assigns the fragment field. The dependencies are the
 * transfer queue helper, account manager, auto-upload manager, upsell manager, AnaDispatcher, user
 * info database accessor, an IO coroutine context, the analytics helper and a
 * QuotaUploadRestarter. The static methods can also set a single field without any provider.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui;

import com.meltarix.portal.android.lib.di.async.Dispatcher;
import com.meltarix.portal.android.lib.di.async.UipDispatchers;
import com.meltarix.portal.android.mail.ana.channel.AnaDispatcher;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;
import com.meltarix.portal.android.onlinestorage.premium.CloudUpsellManager;
import com.meltarix.portal.android.onlinestorage.quota.QuotaUploadRestarter;
import com.meltarix.portal.android.onlinestorage.restfsrepository.UserInfoDbAccessor;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;
import com.meltarix.portal.android.onlinestorage.transfer.tracker.UploadQueueAnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class UploadQueueFragment_MembersInjector implements MembersInjector<UploadQueueFragment> {
  /**
   * Every provider is called once per injection, so the scope of each binding decides whether
   * fragments share an instance.
   */
  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<CloudUpsellManager> cloudUpsellManagerProvider;

  private final Provider<AnaDispatcher> anaDispatcherProvider;

  private final Provider<UserInfoDbAccessor> userInfoDbAccessorProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  private final Provider<UploadQueueAnalyticsHelper> analyticsHelperProvider;

  /**
   * Supplies a QuotaUploadRestarter, which is stored in the fragment's pendingUploadStarter field.
   */
  private final Provider<QuotaUploadRestarter> pendingUploadStarterProvider;

  /**
   * Private, so instances are obtained only through create.
   */
  private UploadQueueFragment_MembersInjector(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<UserInfoDbAccessor> userInfoDbAccessorProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<UploadQueueAnalyticsHelper> analyticsHelperProvider,
      Provider<QuotaUploadRestarter> pendingUploadStarterProvider) {
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.cloudUpsellManagerProvider = cloudUpsellManagerProvider;
    this.anaDispatcherProvider = anaDispatcherProvider;
    this.userInfoDbAccessorProvider = userInfoDbAccessorProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.pendingUploadStarterProvider = pendingUploadStarterProvider;
  }

  @Override
  public void injectMembers(UploadQueueFragment instance) {
    // Fields are assigned in this fixed order, each from a fresh get() on its provider.
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectAutoUploadManager(instance, autoUploadManagerProvider.get());
    injectCloudUpsellManager(instance, cloudUpsellManagerProvider.get());
    injectAnaDispatcher(instance, anaDispatcherProvider.get());
    injectUserInfoDbAccessor(instance, userInfoDbAccessorProvider.get());
    // The context assigned here is the one the IO qualifier selects, not any other
    // CoroutineContext binding.
    injectIoDispatcher(instance, ioDispatcherProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectPendingUploadStarter(instance, pendingUploadStarterProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and passes them straight through.
   */
  public static MembersInjector<UploadQueueFragment> create(
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<CloudUpsellManager> cloudUpsellManagerProvider,
      Provider<AnaDispatcher> anaDispatcherProvider,
      Provider<UserInfoDbAccessor> userInfoDbAccessorProvider,
      Provider<CoroutineContext> ioDispatcherProvider,
      Provider<UploadQueueAnalyticsHelper> analyticsHelperProvider,
      Provider<QuotaUploadRestarter> pendingUploadStarterProvider) {
    return new UploadQueueFragment_MembersInjector(transferQueueHelperProvider, accountManagerProvider, autoUploadManagerProvider, cloudUpsellManagerProvider, anaDispatcherProvider, userInfoDbAccessorProvider, ioDispatcherProvider, analyticsHelperProvider, pendingUploadStarterProvider);
  }

  /**
   * Each static injector writes one fragment field directly, so those fields must be visible from
   * this package.
   */
  public static void injectTransferQueueHelper(UploadQueueFragment instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectAccountManager(UploadQueueFragment instance,
      OnlineStorageAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectAutoUploadManager(UploadQueueFragment instance,
      AutoUploadManager autoUploadManager) {
    instance.autoUploadManager = autoUploadManager;
  }

  public static void injectCloudUpsellManager(UploadQueueFragment instance,
      CloudUpsellManager cloudUpsellManager) {
    instance.cloudUpsellManager = cloudUpsellManager;
  }

  public static void injectAnaDispatcher(UploadQueueFragment instance, AnaDispatcher anaDispatcher) {
    instance.anaDispatcher = anaDispatcher;
  }

  public static void injectUserInfoDbAccessor(UploadQueueFragment instance,
      UserInfoDbAccessor userInfoDbAccessor) {
    instance.userInfoDbAccessor = userInfoDbAccessor;
  }

  /**
   * The annotation names the IO dispatcher qualifier, which selects the CoroutineContext this
   * method expects.
   */
  @Dispatcher(uipDispatcher = UipDispatchers.IO)
  public static void injectIoDispatcher(UploadQueueFragment instance,
      CoroutineContext ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectAnalyticsHelper(UploadQueueFragment instance,
      UploadQueueAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  /**
   * The parameter type and field name differ: a QuotaUploadRestarter fills pendingUploadStarter.
   */
  public static void injectPendingUploadStarter(UploadQueueFragment instance,
      QuotaUploadRestarter pendingUploadStarter) {
    instance.pendingUploadStarter = pendingUploadStarter;
  }
}
