/*
 * Fills the package-visible pushTokenSender field of a PushTokenHandlerService from a Provider,
 * which is why it shares that class's package.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushTokenHandlerService_MembersInjector implements MembersInjector<PushTokenHandlerService> {
  private final Provider<PushTokenSender> pushTokenSenderProvider;

  public PushTokenHandlerService_MembersInjector(Provider<PushTokenSender> pushTokenSenderProvider) {  
    // Checks for a null provider only when assertions are enabled.
    assert pushTokenSenderProvider != null;
    this.pushTokenSenderProvider = pushTokenSenderProvider;
  }

  public static MembersInjector<PushTokenHandlerService> create(Provider<PushTokenSender> pushTokenSenderProvider) {    return new PushTokenHandlerService_MembersInjector(pushTokenSenderProvider);
  }

  @Override
  public void injectMembers(PushTokenHandlerService instance) {
    // A null service fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pushTokenSender = pushTokenSenderProvider.get();
  }

  public static void injectPushTokenSender(PushTokenHandlerService instance, Provider<PushTokenSender> pushTokenSenderProvider) {
    // Skips the null check that injectMembers does, and asks the provider for a value on each
    // call.
    instance.pushTokenSender = pushTokenSenderProvider.get();
  }
}
