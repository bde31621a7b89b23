/*
 * Dagger factory for RestCommandsEnqueuer. The class has no dependencies, so one shared factory
 * instance is handed out, while get and newRestCommandsEnqueuer each build a new enqueuer.
 */
package com.meltarix.portal.core.controller.rest;

import dagger.internal.Factory;

public final class RestCommandsEnqueuer_Factory implements Factory<RestCommandsEnqueuer> {
  private static final RestCommandsEnqueuer_Factory INSTANCE = new RestCommandsEnqueuer_Factory();

  @Override
  public RestCommandsEnqueuer get() {  
    return new RestCommandsEnqueuer();  
  }

  public static RestCommandsEnqueuer_Factory create() {
    return INSTANCE;
  }

  public static RestCommandsEnqueuer newRestCommandsEnqueuer() {
    return new RestCommandsEnqueuer();
  }
}
