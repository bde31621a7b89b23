/*
 * Resolves the HostApi binding by delegating to MailHostApiModule each time it is asked.
 */
package com.meltarix.portal.modules.di;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailHostApiModule_ProvideHostApiFactory implements Factory<HostApi> {
  private final MailHostApiModule module;

  private MailHostApiModule_ProvideHostApiFactory(MailHostApiModule module) {
    this.module = module;
  }

  @Override
  public HostApi get() {
    return provideHostApi(module);
  }

  public static MailHostApiModule_ProvideHostApiFactory create(MailHostApiModule module) {
    return new MailHostApiModule_ProvideHostApiFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, so a module built with a null
   * HostApi fails here at first lookup rather than at a later use.
   */
  public static HostApi provideHostApi(MailHostApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHostApi());
  }
}
