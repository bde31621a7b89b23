/*
 * Dagger members injector for PrivateKeyPasswordDelegate. Each injectMembers call takes a fresh
 * Context from the provider and passes it to the static injectContext.
 */
package com.meltarix.portal.ui.pgp;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivateKeyPasswordDelegate_MembersInjector
    implements MembersInjector<PrivateKeyPasswordDelegate> {
  private final Provider<Context> contextProvider;

  public PrivateKeyPasswordDelegate_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<PrivateKeyPasswordDelegate> create(
      Provider<Context> contextProvider) {
    return new PrivateKeyPasswordDelegate_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(PrivateKeyPasswordDelegate instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(PrivateKeyPasswordDelegate instance, Context context) {
    // A direct field write works because the @Inject field is package-private and this class is in
    // the same package.
    instance.context = context;
  }
}
