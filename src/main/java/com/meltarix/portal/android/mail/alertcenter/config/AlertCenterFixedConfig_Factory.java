/*
 * Gives Dagger AlertCenterFixedConfig objects built from a Context and an AccountManager. get()
 * resolves both providers on each call and passes them to newInstance, which calls the
 * constructor. The factory keeps no instance, so each get() yields a new config.
 */
package com.meltarix.portal.android.mail.alertcenter.config;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlertCenterFixedConfig_Factory implements Factory<AlertCenterFixedConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private AlertCenterFixedConfig_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AlertCenterFixedConfig get() {
    // The Context is fetched first; which Context it is depends on the provider's binding.
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static AlertCenterFixedConfig_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new AlertCenterFixedConfig_Factory(contextProvider, accountManagerProvider);
  }

  public static AlertCenterFixedConfig newInstance(Context context,
      AccountManager accountManager) {
    return new AlertCenterFixedConfig(context, accountManager);
  }
}
