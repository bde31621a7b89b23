/*
 * Fills the context field of an EasterEggManager from a Provider, either through an injector
 * instance that rejects a null target with a NullPointerException or through the static
 * injectContext, which has no such check.
 */
package com.meltarix.portal.preferences;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/** A dagger injector for a {@link EasterEggManager}. */
public final class EasterEggManager_MembersInjector implements MembersInjector<EasterEggManager> {
  private final Provider<Context> contextProvider;

  public EasterEggManager_MembersInjector(Provider<Context> contextProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider is accepted and
    // fails at the first injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<EasterEggManager> create(Provider<Context> contextProvider) {
    return new EasterEggManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(EasterEggManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(
      EasterEggManager instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
