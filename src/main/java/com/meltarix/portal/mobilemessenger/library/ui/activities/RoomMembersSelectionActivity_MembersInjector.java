/*
 * Sets the eventBus field of RoomMembersSelectionActivity: injectMembers takes one EventBus from
 * the provider and assigns it through injectEventBus.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class RoomMembersSelectionActivity_MembersInjector implements MembersInjector<RoomMembersSelectionActivity> {
  private final Provider<EventBus> eventBusProvider;

  public RoomMembersSelectionActivity_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<RoomMembersSelectionActivity> create(Provider<EventBus> eventBusProvider) {
    return new RoomMembersSelectionActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(RoomMembersSelectionActivity instance) {
    // The provider is asked on every call, so each injected activity gets whatever instance the
    // provider supplies at that moment.
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(RoomMembersSelectionActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
