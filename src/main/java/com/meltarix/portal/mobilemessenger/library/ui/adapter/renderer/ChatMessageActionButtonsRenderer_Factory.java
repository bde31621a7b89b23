/*
 * Builds ChatMessageActionButtonsRenderer instances for Dagger. Each get call asks the stored
 * provider for the callbacks reference and passes it to a new renderer, so no two get calls return
 * the same renderer.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageActionButtonsRenderer_Factory<T extends ChatMessageActionButtonsRenderer.Data> implements Factory<ChatMessageActionButtonsRenderer<T>> {
  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  public ChatMessageActionButtonsRenderer_Factory(Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ChatMessageActionButtonsRenderer<T> get() {
    return new ChatMessageActionButtonsRenderer<T>(callbacksProvider.get());
  }

  /**
   * Static entry point that wraps the given provider in a new factory. T only carries the Data
   * type through.
   */
  public static <T extends ChatMessageActionButtonsRenderer.Data> Factory<ChatMessageActionButtonsRenderer<T>> create(
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider) {
    return new ChatMessageActionButtonsRenderer_Factory<T>(callbacksProvider);
  }
}
