/*
 * Dagger factory for ChatMessageHeaderRenderer. It holds providers for the Context and the
 * MessengerSettings. On each get it reads both and builds a new renderer, which loads its header
 * strings from that Context during construction.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageHeaderRenderer_Factory<T extends ChatMessageHeaderRenderer.Data> implements Factory<ChatMessageHeaderRenderer<T>> {
  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public ChatMessageHeaderRenderer_Factory(Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.contextProvider = contextProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public ChatMessageHeaderRenderer<T> get() {
    return new ChatMessageHeaderRenderer<T>(contextProvider.get(), messengerSettingsProvider.get());
  }

  /**
   * Static creator that only wraps both providers in a new factory. Nothing is read from them
   * until get runs.
   */
  public static <T extends ChatMessageHeaderRenderer.Data> Factory<ChatMessageHeaderRenderer<T>> create(
      Provider<Context> contextProvider, Provider<MessengerSettings> messengerSettingsProvider) {
    return new ChatMessageHeaderRenderer_Factory<T>(contextProvider, messengerSettingsProvider);
  }
}
