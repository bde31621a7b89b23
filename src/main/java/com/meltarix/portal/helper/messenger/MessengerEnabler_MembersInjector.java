/*
 * Dagger members injector for MessengerEnabler: each injectMembers call takes a Context from the
 * provider and stores it in the instance's context field, replacing the one the constructor set.
 */
package com.meltarix.portal.helper.messenger;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessengerEnabler_MembersInjector implements MembersInjector<MessengerEnabler> {
  private final Provider<Context> contextProvider;

  public MessengerEnabler_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MessengerEnabler> create(Provider<Context> contextProvider) {
    return new MessengerEnabler_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MessengerEnabler instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the protected field directly, which compiles only because this class shares
   * MessengerEnabler's package.
   */
  public static void injectContext(MessengerEnabler instance, Context context) {
    instance.context = context;
  }
}
