/*
 * Fills the package-visible pushProcessorFacade field of a BackgroundUpdateService from a
 * Provider, which is why it shares that class's package.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.meltarix.portal.mobilemessenger.library.push.PushProcessorFacade;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundUpdateService_MembersInjector implements MembersInjector<BackgroundUpdateService> {
  private final Provider<PushProcessorFacade> pushProcessorFacadeProvider;

  public BackgroundUpdateService_MembersInjector(Provider<PushProcessorFacade> pushProcessorFacadeProvider) {  
    // Rejects a null provider only when the JVM runs with assertions enabled.
    assert pushProcessorFacadeProvider != null;
    this.pushProcessorFacadeProvider = pushProcessorFacadeProvider;
  }

  public static MembersInjector<BackgroundUpdateService> create(Provider<PushProcessorFacade> pushProcessorFacadeProvider) {    return new BackgroundUpdateService_MembersInjector(pushProcessorFacadeProvider);
  }

  @Override
  public void injectMembers(BackgroundUpdateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection rather than caching a value in this injector.
    instance.pushProcessorFacade = pushProcessorFacadeProvider.get();
  }

  public static void injectPushProcessorFacade(BackgroundUpdateService instance, Provider<PushProcessorFacade> pushProcessorFacadeProvider) {
    // Unlike injectMembers, this does no null check, so a null instance fails with a plain
    // NullPointerException at the field write.
    instance.pushProcessorFacade = pushProcessorFacadeProvider.get();
  }
}
