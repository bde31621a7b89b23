/*
 * Dagger factory for ShareUrlConstructor. create() wraps the session controller and account
 * manager providers, and get() resolves them in that order and passes them to newInstance, which
 * calls the constructor. ShareUrlConstructor reads the selected account and the sharing template
 * on each constructShareUrl call. So the moment get() runs does not fix which account the result
 * serves.
 */
package com.meltarix.portal.android.onlinestorage.shares;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.network.SessionController;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({"javadoc"})
public final class ShareUrlConstructor_Factory implements Factory<ShareUrlConstructor> {
  // Held unresolved and read only inside get().
  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private ShareUrlConstructor_Factory(
      Provider<SessionController> sessionControllerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    this.sessionControllerProvider = sessionControllerProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
  }

  @Override
  public ShareUrlConstructor get() {
    // A new ShareUrlConstructor is built on every call.
    return newInstance(
        sessionControllerProvider.get(), onlineStorageAccountManagerProvider.get());
  }

  public static ShareUrlConstructor_Factory create(
      Provider<SessionController> sessionControllerProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider) {
    return new ShareUrlConstructor_Factory(sessionControllerProvider, onlineStorageAccountManagerProvider);
  }

  // Direct construction path for callers already holding both dependencies; the argument order
  // matches the constructor.
  public static ShareUrlConstructor newInstance(
      SessionController sessionController,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    return new ShareUrlConstructor(sessionController, onlineStorageAccountManager);
  }
}
