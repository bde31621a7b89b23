/*
 * Builds SearchEvents for Dagger from three providers: an Android Context, the rename dialog's
 * event bus and an EventBusToRxJavaConverter. Each get() asks all three providers again, in
 * constructor order, so whether instances are shared depends entirely on how those providers are
 * scoped.
 */
package com.meltarix.portal.android.onlinestorage.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchEvents_Factory implements Factory<SearchEvents> {
  private final Provider<Context> contextProvider;

  private final Provider<RenameDialogEventBus> renameDialogEventBusProvider;

  private final Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider;

  public SearchEvents_Factory(Provider<Context> contextProvider,
      Provider<RenameDialogEventBus> renameDialogEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider) {
    this.contextProvider = contextProvider;
    this.renameDialogEventBusProvider = renameDialogEventBusProvider;
    this.eventBusToRxJavaConverterProvider = eventBusToRxJavaConverterProvider;
  }

  /**
   * Nothing is cached here, so two get() calls produce two separate SearchEvents objects.
   */
  @Override
  public SearchEvents get() {
    return new SearchEvents(contextProvider.get(), renameDialogEventBusProvider.get(), eventBusToRxJavaConverterProvider.get());
  }

  public static SearchEvents_Factory create(Provider<Context> contextProvider,
      Provider<RenameDialogEventBus> renameDialogEventBusProvider,
      Provider<EventBusToRxJavaConverter> eventBusToRxJavaConverterProvider) {
    return new SearchEvents_Factory(contextProvider, renameDialogEventBusProvider, eventBusToRxJavaConverterProvider);
  }

  /**
   * Bypasses the providers entirely. Callers pass ready-made instances in the order the
   * constructor takes them.
   */
  public static SearchEvents newSearchEvents(Context context,
      RenameDialogEventBus renameDialogEventBus, EventBusToRxJavaConverter eventBusToRxJavaConverter) {
    return new SearchEvents(context, renameDialogEventBus, eventBusToRxJavaConverter);
  }
}
