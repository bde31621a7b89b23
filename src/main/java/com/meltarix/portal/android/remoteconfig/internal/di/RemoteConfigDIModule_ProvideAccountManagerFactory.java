/*
 * Passes the AccountManager from RemoteConfigDIModule to the dependency graph. The module method
 * takes no arguments, so get() simply runs the static provideAccountManager with the stored
 * module.
 */
package com.meltarix.portal.android.remoteconfig.internal.di;

import com.meltarix.portal.android.mail.account.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigDIModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final RemoteConfigDIModule module;

  private RemoteConfigDIModule_ProvideAccountManagerFactory(RemoteConfigDIModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module);
  }

  public static RemoteConfigDIModule_ProvideAccountManagerFactory create(
      RemoteConfigDIModule module) {
    return new RemoteConfigDIModule_ProvideAccountManagerFactory(module);
  }

  public static AccountManager provideAccountManager(RemoteConfigDIModule instance) {
    // A null result throws a NullPointerException here instead of leaking a null AccountManager
    // downstream.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager());
  }
}
