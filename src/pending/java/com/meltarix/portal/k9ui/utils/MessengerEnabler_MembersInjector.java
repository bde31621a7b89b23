/*
 * Implements Dagger's MembersInjector for MessengerEnabler by assigning its context field from the
 * supplied Provider. create wraps the provider, and injectMembers or the static injectContext does
 * the assignment.
 */
package com.meltarix.portal.k9ui.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerEnabler_MembersInjector implements MembersInjector<MessengerEnabler> {
  private final Provider<Context> contextProvider;

  public MessengerEnabler_MembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MessengerEnabler> create(Provider<Context> contextProvider) {
    return new MessengerEnabler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MessengerEnabler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on each injection. The field is protected, so this same-package class can assign
    // it directly.
    instance.context = contextProvider.get();
  }

  public static void injectContext(MessengerEnabler instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
