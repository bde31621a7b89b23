/*
 * Dagger factory for ChatMessageEncryptionInfoRenderer. It keeps the callbacks provider and, on
 * each get, reads a callbacks reference from it and builds a new renderer. Every caller therefore
 * gets its own renderer and its own pending decryption subscription.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageEncryptionInfoRenderer_Factory<T extends ChatMessageEncryptionInfoRenderer.Data> implements Factory<ChatMessageEncryptionInfoRenderer<T>> {
  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  public ChatMessageEncryptionInfoRenderer_Factory(
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ChatMessageEncryptionInfoRenderer<T> get() {
    return new ChatMessageEncryptionInfoRenderer<T>(callbacksProvider.get());
  }

  /**
   * Static creator that only wraps the provider. Nothing is read from the provider until get runs.
   */
  public static <T extends ChatMessageEncryptionInfoRenderer.Data> Factory<ChatMessageEncryptionInfoRenderer<T>> create(
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider) {
    return new ChatMessageEncryptionInfoRenderer_Factory<T>(callbacksProvider);
  }
}
