/*
 * Fills the context field of the nested RegisterOnPushService task from a Provider on each
 * injectMembers or injectContext call. injectMembers throws on a null instance, while the static
 * injectContext has no such check.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTPushRegistrar_RegisterOnPushService_MembersInjector implements MembersInjector<RESTPushRegistrar.RegisterOnPushService> {
  private final Provider<Context> contextProvider;

  public RESTPushRegistrar_RegisterOnPushService_MembersInjector(Provider<Context> contextProvider) {
    // Checked only when assertions are enabled, so a null provider may otherwise surface later at
    // get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RESTPushRegistrar.RegisterOnPushService> create(Provider<Context> contextProvider) {
    return new RESTPushRegistrar_RegisterOnPushService_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RESTPushRegistrar.RegisterOnPushService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls provider.get() once for each injected task; whether every task shares one Context
    // depends on the provider's binding.
    instance.context = contextProvider.get();
  }

  public static void injectContext(RESTPushRegistrar.RegisterOnPushService instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
