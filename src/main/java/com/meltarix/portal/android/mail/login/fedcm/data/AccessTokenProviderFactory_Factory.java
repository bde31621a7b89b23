/*
 * Builds an AccessTokenProviderFactory by calling its constructor directly with a Context and an
 * AccountManager, with no module method in between. create stores the two providers. Each get
 * resolves both dependencies and returns a new instance.
 */
package com.meltarix.portal.android.mail.login.fedcm.data;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccessTokenProviderFactory_Factory implements Factory<AccessTokenProviderFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private AccessTokenProviderFactory_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccessTokenProviderFactory get() {
    // The Context is fetched before the AccountManager, in the order the constructor takes them.
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static AccessTokenProviderFactory_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AccessTokenProviderFactory_Factory(contextProvider, accountManagerProvider);
  }

  public static AccessTokenProviderFactory newInstance(Context context,
      AccountManager accountManager) {
    // A constructor call cannot return null, so unlike the module-backed factories this one has no
    // null check.
    return new AccessTokenProviderFactory(context, accountManager);
  }
}
