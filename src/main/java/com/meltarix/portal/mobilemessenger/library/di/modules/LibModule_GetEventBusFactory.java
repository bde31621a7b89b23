/*
 * Makes the module's EventBus available for injection: each get() asks the held LibModule again
 * and throws with the shown message if it answers null, so whether one bus is shared is up to the
 * module.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibModule_GetEventBusFactory implements Factory<EventBus> {
  private final LibModule module;

  public LibModule_GetEventBusFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return Preconditions.checkNotNull(module.getEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventBus> create(LibModule module) {
    return new LibModule_GetEventBusFactory(module);
  }
}
