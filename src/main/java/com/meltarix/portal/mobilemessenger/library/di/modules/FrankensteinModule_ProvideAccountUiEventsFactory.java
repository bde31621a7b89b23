/*
 * Injection factory for AccountUiEvents. get() returns whatever the module's
 * provideAccountUiEvents gives, after a null check that throws NullPointerException. The method's
 * Singleton scope is not applied here, so the module is called on every get().
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountUiEvents;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrankensteinModule_ProvideAccountUiEventsFactory implements Factory<AccountUiEvents> {
  private final FrankensteinModule module;

  public FrankensteinModule_ProvideAccountUiEventsFactory(FrankensteinModule module) {
    this.module = module;
  }

  @Override
  public AccountUiEvents get() {
    return Preconditions.checkNotNull(module.provideAccountUiEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountUiEvents> create(FrankensteinModule module) {
    return new FrankensteinModule_ProvideAccountUiEventsFactory(module);
  }
}
