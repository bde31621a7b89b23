/*
 * Dagger factory for ContainerEvents. create stores five providers, one for a Context and four for
 * event-related collaborators. get resolves each provider and passes the results to newInstance,
 * which calls the constructor. The static newInstance can also be called directly with ready
 * objects, which skips the providers entirely.
 */
package com.meltarix.portal.android.onlinestorage.search;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogEventBus;
import com.meltarix.portal.android.onlinestorage.fragment.ResourceNameDialogEventBus;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContainerEvents_Factory implements Factory<ContainerEvents> {
  /**
   * The providers themselves are kept rather than their values, so dependencies are fetched only
   * when get runs, not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider;

  private final Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider;

  private final Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider;

  private final Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider;

  /**
   * Private, so factories come only from create.
   */
  private ContainerEvents_Factory(
      Provider<Context> contextProvider,
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider) {
    this.contextProvider = contextProvider;
    this.resourceNameDialogEventBusProvider = resourceNameDialogEventBusProvider;
    this.eventBusToRxJavaConverterProvider = eventBusToRxJavaConverterProvider;
    this.timelineAlteredEventBusProvider = timelineAlteredEventBusProvider;
    this.confirmationDialogEventBusProvider = confirmationDialogEventBusProvider;
  }

  @Override
  public ContainerEvents get() {
    // Providers are queried on every call, in constructor-parameter order, and a new
    // ContainerEvents is constructed each time, so two calls never return the same object.
    return newInstance(
        contextProvider.get(),
        resourceNameDialogEventBusProvider.get(),
        eventBusToRxJavaConverterProvider.get(),
        timelineAlteredEventBusProvider.get(),
        confirmationDialogEventBusProvider.get());
  }

  /**
   * Takes the providers in the same order as the constructor and newInstance; passing them in a
   * different order would not compile, because each parameter has a distinct type.
   */
  public static ContainerEvents_Factory create(
      Provider<Context> contextProvider,
      Provider<ResourceNameDialogEventBus> resourceNameDialogEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider,
      Provider<TimelineAlteredEventBus> timelineAlteredEventBusProvider,
      Provider<ConfirmationDialogEventBus> confirmationDialogEventBusProvider) {
    return new ContainerEvents_Factory(
        contextProvider,
        resourceNameDialogEventBusProvider,
        eventBusToRxJavaConverterProvider,
        timelineAlteredEventBusProvider,
        confirmationDialogEventBusProvider);
  }

  /**
   * Argument order mirrors the ContainerEvents constructor, and each parameter has a distinct
   * type, so a reordering here fails to compile rather than silently swapping collaborators.
   */
  public static ContainerEvents newInstance(
      Context context,
      ResourceNameDialogEventBus resourceNameDialogEventBus,
      EventBusToRxJavaConverter eventBusToRxJavaConverter,
      TimelineAlteredEventBus timelineAlteredEventBus,
      ConfirmationDialogEventBus confirmationDialogEventBus) {
    return new ContainerEvents(
        context,
        resourceNameDialogEventBus,
        eventBusToRxJavaConverter,
        timelineAlteredEventBus,
        confirmationDialogEventBus);
  }
}
