/*
 * Supplies FeedbackMailComposer instances to Dagger. create wraps four providers: context, host
 * API, auto-upload manager and account manager. Each get call pulls one value from every provider
 * in that fixed order and passes them to newInstance, which calls the constructor directly.
 */
package com.meltarix.portal.android.onlinestorage.preferences.feedback;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedbackMailComposer_Factory implements Factory<FeedbackMailComposer> {
  private final Provider<Context> contextProvider;

  private final Provider<HostApi> hostApiProvider;

  private final Provider<AutoUploadManager> autoUploadManagerProvider;

  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  /**
   * Private, so instances come only through create.
   */
  private FeedbackMailComposer_Factory(
      Provider<Context> contextProvider,
      Provider<HostApi> hostApiProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.hostApiProvider = hostApiProvider;
    this.autoUploadManagerProvider = autoUploadManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public FeedbackMailComposer get() {
    // Each call queries every provider again and builds a new composer; whether the four
    // dependencies are shared between composers depends on how the providers are scoped, not on
    // this class.
    return newInstance(
        contextProvider.get(),
        hostApiProvider.get(),
        autoUploadManagerProvider.get(),
        accountManagerProvider.get());
  }

  public static FeedbackMailComposer_Factory create(
      Provider<Context> contextProvider,
      Provider<HostApi> hostApiProvider,
      Provider<AutoUploadManager> autoUploadManagerProvider,
      Provider<OnlineStorageAccountManager> accountManagerProvider) {
    return new FeedbackMailComposer_Factory(contextProvider, hostApiProvider, autoUploadManagerProvider, accountManagerProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build a composer without providers; the
   * argument order must match the constructor.
   */
  public static FeedbackMailComposer newInstance(Context context, HostApi hostApi,
      AutoUploadManager autoUploadManager, OnlineStorageAccountManager accountManager) {
    return new FeedbackMailComposer(context, hostApi, autoUploadManager, accountManager);
  }
}
