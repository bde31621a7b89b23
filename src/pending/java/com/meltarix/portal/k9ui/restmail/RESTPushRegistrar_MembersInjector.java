/*
 * Fills the context field of a RESTPushRegistrar from a Provider each time injection runs.
 * injectMembers rejects a null instance with a NullPointerException, while the static
 * injectContext assigns the field without that check.
 */
package com.meltarix.portal.k9ui.restmail;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RESTPushRegistrar_MembersInjector implements MembersInjector<RESTPushRegistrar> {
  private final Provider<Context> contextProvider;

  public RESTPushRegistrar_MembersInjector(Provider<Context> contextProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider passes here and
    // fails later at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<RESTPushRegistrar> create(Provider<Context> contextProvider) {
    return new RESTPushRegistrar_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(RESTPushRegistrar instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(RESTPushRegistrar instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
