/*
 * Sets the EventBus field of a VideoPreparationDialog by calling get on the stored Provider once
 * per injectMembers call. The static injectEventBus instead assigns a bus the caller already
 * holds. The field has to be set before the dialog's onResume registers on the bus.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class VideoPreparationDialog_MembersInjector implements MembersInjector<VideoPreparationDialog> {
  private final Provider<EventBus> eventBusProvider;

  public VideoPreparationDialog_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<VideoPreparationDialog> create(Provider<EventBus> eventBusProvider) {
    return new VideoPreparationDialog_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(VideoPreparationDialog instance) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectEventBus(VideoPreparationDialog instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
