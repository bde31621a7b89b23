/*
 * Supplies ChatMessageOtherUserRenderer instances for dependency injection from three providers,
 * one per constructor argument. Each get() call fetches from the providers in constructor order
 * and builds a new renderer; create is a static equivalent of the constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.utils.ProfilePictureLoader;

import dagger.internal.Factory;

import java.lang.ref.WeakReference;

import javax.inject.Provider;

public final class ChatMessageOtherUserRenderer_Factory<T extends ChatMessageOtherUserRenderer.Data> implements Factory<ChatMessageOtherUserRenderer<T>> {
  private final Provider<ProfilePictureLoader> profilePictureLoaderProvider;

  private final Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider;

  private final Provider<SparseBooleanArray> positionsOfSeparatorsProvider;

  public ChatMessageOtherUserRenderer_Factory(Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<SparseBooleanArray> positionsOfSeparatorsProvider) {
    this.profilePictureLoaderProvider = profilePictureLoaderProvider;
    this.callbacksProvider = callbacksProvider;
    this.positionsOfSeparatorsProvider = positionsOfSeparatorsProvider;
  }

  @Override
  public ChatMessageOtherUserRenderer<T> get() {
    // No instance is cached here; a new renderer is made on every call.
    return new ChatMessageOtherUserRenderer<T>(
        profilePictureLoaderProvider.get(), callbacksProvider.get(), positionsOfSeparatorsProvider.get());
  }

  public static <T extends ChatMessageOtherUserRenderer.Data> Factory<ChatMessageOtherUserRenderer<T>> create(
      Provider<ProfilePictureLoader> profilePictureLoaderProvider,
      Provider<WeakReference<ChatMessageAdapter.Callbacks>> callbacksProvider,
      Provider<SparseBooleanArray> positionsOfSeparatorsProvider) {
    return new ChatMessageOtherUserRenderer_Factory<T>(
        profilePictureLoaderProvider, callbacksProvider, positionsOfSeparatorsProvider);
  }
}
