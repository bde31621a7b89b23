/*
 * Dagger members injector that keeps a Provider of EventBus and, in injectMembers, asks the
 * provider for an instance and assigns it to the activity's eventBus field through the static
 * injectEventBus helper; create is a plain factory for the injector.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RoomSettingsActivity_MembersInjector implements MembersInjector<RoomSettingsActivity> {
  private final Provider<EventBus> eventBusProvider;

  public RoomSettingsActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RoomSettingsActivity> create(Provider<EventBus> eventBusProvider) {
    return new RoomSettingsActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(RoomSettingsActivity instance) {
    // get() is called on every injection, so whether activities share one EventBus depends on how
    // the provider is scoped.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(RoomSettingsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
