/*
 * Dagger factory for RestMessagingController that holds one provider per constructor argument.
 * create only stores the providers, and no dependency is resolved until get is called. Each get
 * asks every provider again, so whether the trigger, executor, processor and tracker are shared
 * depends on their own bindings. newRestMessagingController skips the providers and takes ready
 * instances.
 */
package com.meltarix.portal.core.controller.rest;

import com.meltarix.portal.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestMessagingController_Factory implements Factory<RestMessagingController> {
  private final Provider<RestPersistedCommandsTrigger> restPersistedCommandsTriggerProvider;

  private final Provider<RestNonPersistedCommandsExecutor> restNonPersistedCommandsExecutorProvider;

  private final Provider<RestCommandsProcessor> commandProcessorProvider;

  private final Provider<Tracker> trackerHelperProvider;

  public RestMessagingController_Factory(
      Provider<RestPersistedCommandsTrigger> restPersistedCommandsTriggerProvider,
      Provider<RestNonPersistedCommandsExecutor> restNonPersistedCommandsExecutorProvider,
      Provider<RestCommandsProcessor> commandProcessorProvider,
      Provider<Tracker> trackerHelperProvider) {  
    this.restPersistedCommandsTriggerProvider = restPersistedCommandsTriggerProvider;
    this.restNonPersistedCommandsExecutorProvider = restNonPersistedCommandsExecutorProvider;
    this.commandProcessorProvider = commandProcessorProvider;
    this.trackerHelperProvider = trackerHelperProvider;
  }

  @Override
  public RestMessagingController get() {  
    // Each call builds a new controller. The Singleton scope is applied by Dagger's wrapping of
    // this factory, not by get itself.
    return new RestMessagingController(restPersistedCommandsTriggerProvider.get(), restNonPersistedCommandsExecutorProvider.get(), commandProcessorProvider.get(), trackerHelperProvider.get());  
  }

  public static RestMessagingController_Factory create(
      Provider<RestPersistedCommandsTrigger> restPersistedCommandsTriggerProvider,
      Provider<RestNonPersistedCommandsExecutor> restNonPersistedCommandsExecutorProvider,
      Provider<RestCommandsProcessor> commandProcessorProvider,
      Provider<Tracker> trackerHelperProvider) {
    return new RestMessagingController_Factory(restPersistedCommandsTriggerProvider, restNonPersistedCommandsExecutorProvider, commandProcessorProvider, trackerHelperProvider);
  }

  public static RestMessagingController newRestMessagingController(
      RestPersistedCommandsTrigger restPersistedCommandsTrigger,
      RestNonPersistedCommandsExecutor restNonPersistedCommandsExecutor,
      RestCommandsProcessor commandProcessor, Tracker trackerHelper) {
    return new RestMessagingController(restPersistedCommandsTrigger, restNonPersistedCommandsExecutor, commandProcessor, trackerHelper);
  }
}
