/*
 * Dagger factory that builds RestCommandsProcessor from a provider of
 * RestPersistedCommandsExecutor. The provider is queried on every get, so the executor's own
 * binding decides whether instances are shared. newRestCommandsProcessor takes the executor as
 * Object and casts it, so any other type fails with ClassCastException at call time.
 */
package com.meltarix.portal.core.controller.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestCommandsProcessor_Factory implements Factory<RestCommandsProcessor> {
  private final Provider<RestPersistedCommandsExecutor> restPersistedCommandsExecutorProvider;

  public RestCommandsProcessor_Factory(
      Provider<RestPersistedCommandsExecutor> restPersistedCommandsExecutorProvider) {  
    this.restPersistedCommandsExecutorProvider = restPersistedCommandsExecutorProvider;
  }

  @Override
  public RestCommandsProcessor get() {  
    return new RestCommandsProcessor(restPersistedCommandsExecutorProvider.get());  
  }

  public static RestCommandsProcessor_Factory create(
      Provider<RestPersistedCommandsExecutor> restPersistedCommandsExecutorProvider) {
    return new RestCommandsProcessor_Factory(restPersistedCommandsExecutorProvider);
  }

  public static RestCommandsProcessor newRestCommandsProcessor(
      Object restPersistedCommandsExecutor) {
    return new RestCommandsProcessor((RestPersistedCommandsExecutor) restPersistedCommandsExecutor);
  }
}
