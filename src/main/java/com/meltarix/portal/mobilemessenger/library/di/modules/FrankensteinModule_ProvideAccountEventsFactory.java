/*
 * Injection factory for AccountEvents. Each get() resolves the LogoutManager provider and passes
 * the result to the module's provideAccountEvents. A null result throws NullPointerException. The
 * Singleton scope declared on that method is not applied inside get(), which calls the module
 * every time.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountEvents;
import com.meltarix.portal.mobilemessenger.library.logout.LogoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrankensteinModule_ProvideAccountEventsFactory implements Factory<AccountEvents> {
  /**
   * The module instance supplies the HostApi that MessengerAccountEvents is built with.
   */
  private final FrankensteinModule module;

  private final Provider<LogoutManager> logoutManagerProvider;

  public FrankensteinModule_ProvideAccountEventsFactory(FrankensteinModule module, Provider<LogoutManager> logoutManagerProvider) {
    this.module = module;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  @Override
  public AccountEvents get() {
    // The LogoutManager is resolved before the module is called, on each get().
    return Preconditions.checkNotNull(module.provideAccountEvents(logoutManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountEvents> create(FrankensteinModule module, Provider<LogoutManager> logoutManagerProvider) {
    return new FrankensteinModule_ProvideAccountEventsFactory(module, logoutManagerProvider);
  }
}
