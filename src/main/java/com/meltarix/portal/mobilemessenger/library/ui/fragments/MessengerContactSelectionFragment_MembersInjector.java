/*
 * Dagger members injector that sets the fragment's package-private EventBus field from its
 * provider. injectMembers fetches the bus on each call and delegates to the static injectEventBus,
 * which can also be called on its own.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class MessengerContactSelectionFragment_MembersInjector implements MembersInjector<MessengerContactSelectionFragment> {
  private final Provider<EventBus> eventBusProvider;

  public MessengerContactSelectionFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<MessengerContactSelectionFragment> create(Provider<EventBus> eventBusProvider) {
    return new MessengerContactSelectionFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(MessengerContactSelectionFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly with no null check.
   */
  public static void injectEventBus(MessengerContactSelectionFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
