/*
 * Fills LoginActivity's executorService field from a Dagger Provider, either through injectMembers
 * or through the static injectExecutorService.
 */
package com.meltarix.portal.k9ui.login;

import dagger.MembersInjector;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ExecutorService> executorServiceProvider;

  public LoginActivity_MembersInjector(Provider<ExecutorService> executorServiceProvider) {  
    // The assert only runs when assertions are enabled.
    assert executorServiceProvider != null;
    this.executorServiceProvider = executorServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ExecutorService> executorServiceProvider) {  
      return new LoginActivity_MembersInjector(executorServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    // A null activity fails here with a clear message; the static method has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether activities share one executor depends on
    // that provider's scope.
    instance.executorService = executorServiceProvider.get();
  }

  public static void injectExecutorService(LoginActivity instance, Provider<ExecutorService> executorServiceProvider) {  
    instance.executorService = executorServiceProvider.get();
  }
}
