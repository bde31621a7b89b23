/*
 * Builds PermissionPlayOutFixedConfigProvider objects from three dependencies. create stores a
 * provider for each, and get pulls one value from each provider and passes them to newInstance,
 * which calls the constructor. newInstance can be used directly when the dependencies are already
 * at hand.
 */
package com.meltarix.portal.ui.permissionPlayOut;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;
import com.meltarix.portal.android.mail.maildrop.config.PayMailAdapter;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("PMD")
public final class PermissionPlayOutFixedConfigProvider_Factory
    implements Factory<PermissionPlayOutFixedConfigProvider> {
  private final Provider<PayMailAdapter> payMailAdapterProvider;

  private final Provider<BuildInfoProvider> buildInfoProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private PermissionPlayOutFixedConfigProvider_Factory(
      Provider<PayMailAdapter> payMailAdapterProvider,
      Provider<BuildInfoProvider> buildInfoProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.payMailAdapterProvider = payMailAdapterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  /**
   * Values are fetched in constructor order: pay mail adapter, build info, account manager. A new
   * object results from every call.
   */
  @Override
  public PermissionPlayOutFixedConfigProvider get() {
    return newInstance(
        payMailAdapterProvider.get(), buildInfoProvider.get(), accountManagerProvider.get());
  }

  public static PermissionPlayOutFixedConfigProvider_Factory create(
      Provider<PayMailAdapter> payMailAdapterProvider,
      Provider<BuildInfoProvider> buildInfoProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PermissionPlayOutFixedConfigProvider_Factory(
        payMailAdapterProvider, buildInfoProvider, accountManagerProvider);
  }

  /**
   * Arguments are passed positionally, so their order must match the constructor's parameter list.
   */
  public static PermissionPlayOutFixedConfigProvider newInstance(
      PayMailAdapter payMailAdapter,
      BuildInfoProvider buildInfoProvider,
      AccountManager accountManager) {
    return new PermissionPlayOutFixedConfigProvider(
        payMailAdapter, buildInfoProvider, accountManager);
  }
}
