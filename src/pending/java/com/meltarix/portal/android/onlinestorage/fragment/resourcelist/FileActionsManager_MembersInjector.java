/*
 * Fills the injected fields of FileActionsManager from one Provider per dependency. The providers
 * are fixed at construction, and each injectMembers call takes one value from each provider and
 * writes it straight into the matching package-private field. The static inject methods set a
 * single field each, so a caller can set fields one by one without a full pass.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.content.Context;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Lives in the same package as FileActionsManager because the fields it writes are
 * package-private.
 */
public final class FileActionsManager_MembersInjector
        implements MembersInjector<FileActionsManager> {
  /**
   * One provider per injected field; a value is taken only when injectMembers runs, not at
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<AndroidPermissions> androidPermissionsProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<RxCommandExecutor> rxCommandExecutorProvider;

  private final Provider<TransferHelper> transferHelperProvider;

  /**
   * Stores the providers unchanged; both the constructor and create take them in the same order.
   */
  public FileActionsManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<Tracker> trackerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<TransferHelper> transferHelperProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.trackerProvider = trackerProvider;
    this.androidPermissionsProvider = androidPermissionsProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.rxCommandExecutorProvider = rxCommandExecutorProvider;
    this.transferHelperProvider = transferHelperProvider;
  }

  /**
   * Factory that returns a new injector over the given providers and adds no behaviour of its own.
   */
  public static MembersInjector<FileActionsManager> create(
      Provider<Context> contextProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<Tracker> trackerProvider,
      Provider<AndroidPermissions> androidPermissionsProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<RxCommandExecutor> rxCommandExecutorProvider,
      Provider<TransferHelper> transferHelperProvider) {
    return new FileActionsManager_MembersInjector(
        contextProvider,
        networkUtilsProvider,
        trackerProvider,
        androidPermissionsProvider,
        onlineStorageAccountManagerProvider,
        rxCommandExecutorProvider,
        transferHelperProvider);
  }

  /**
   * Sets all seven fields in a fixed order, calling each provider's get exactly once per call;
   * whether a call yields a new or shared value depends on that provider.
   */
  @Override
  public void injectMembers(FileActionsManager instance) {
    injectContext(instance, contextProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectAndroidPermissions(instance, androidPermissionsProvider.get());
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectRxCommandExecutor(instance, rxCommandExecutorProvider.get());
    injectTransferHelper(instance, transferHelperProvider.get());
  }

  /**
   * Each static setter overwrites one field with the given value, so calling one after
   * injectMembers replaces that field only.
   */
  public static void injectContext(FileActionsManager instance, Context context) {
    instance.context = context;
  }

  public static void injectNetworkUtils(FileActionsManager instance, NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }

  public static void injectTracker(FileActionsManager instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAndroidPermissions(
      FileActionsManager instance, AndroidPermissions androidPermissions) {
    instance.androidPermissions = androidPermissions;
  }

  public static void injectOnlineStorageAccountManager(
      FileActionsManager instance, OnlineStorageAccountManager onlineStorageAccountManager) {
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectRxCommandExecutor(
      FileActionsManager instance, RxCommandExecutor rxCommandExecutor) {
    instance.rxCommandExecutor = rxCommandExecutor;
  }

  public static void injectTransferHelper(
      FileActionsManager instance, TransferHelper transferHelper) {
    instance.transferHelper = transferHelper;
  }
}
