/*
 * Fills MailModule's injected fields after the object has been constructed. injectMembers asks
 * each of the two providers for a value and writes it straight into the instance through the
 * static inject methods, which can also be called one at a time.
 */
package com.meltarix.portal.modules;

import android.content.Context;

import com.meltarix.portal.cocosconfig.iap.IAPConfigurationProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MailModule_MembersInjector implements MembersInjector<MailModule> {
  private final Provider<IAPConfigurationProvider> iapConfigurationProvider;

  private final Provider<Context> appContextProvider;

  private MailModule_MembersInjector(Provider<IAPConfigurationProvider> iapConfigurationProvider,
      Provider<Context> appContextProvider) {
    this.iapConfigurationProvider = iapConfigurationProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public void injectMembers(MailModule instance) {
    // Each call fetches fresh values from the providers, so injecting the same instance twice
    // overwrites both fields.
    injectIapConfigurationProvider(instance, iapConfigurationProvider.get());
    injectAppContext(instance, appContextProvider.get());
  }

  public static MembersInjector<MailModule> create(
      Provider<IAPConfigurationProvider> iapConfigurationProvider,
      Provider<Context> appContextProvider) {
    return new MailModule_MembersInjector(iapConfigurationProvider, appContextProvider);
  }

  public static void injectIapConfigurationProvider(MailModule instance,
      IAPConfigurationProvider iapConfigurationProvider) {
    // The field is written directly from this class, so in MailModule it must stay visible to this
    // package rather than private.
    instance.iapConfigurationProvider = iapConfigurationProvider;
  }

  public static void injectAppContext(MailModule instance, Context appContext) {
    instance.appContext = appContext;
  }
}
