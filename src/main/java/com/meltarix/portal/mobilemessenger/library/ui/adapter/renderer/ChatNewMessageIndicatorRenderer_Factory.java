package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a renderer per get() call, each time fetching the unread-positions map from the provider.
 */
public final class ChatNewMessageIndicatorRenderer_Factory<T extends ChatMessageAdapterData> implements Factory<ChatNewMessageIndicatorRenderer<T>> {
  private final Provider<SparseBooleanArray> positionsOfUnreadMessageProvider;

  public ChatNewMessageIndicatorRenderer_Factory(Provider<SparseBooleanArray> positionsOfUnreadMessageProvider) {
    this.positionsOfUnreadMessageProvider = positionsOfUnreadMessageProvider;
  }

  @Override
  public ChatNewMessageIndicatorRenderer<T> get() {
    // The renderer holds whatever instance the provider returns, so it sees later changes only if
    // the provider hands out a shared map.
    return new ChatNewMessageIndicatorRenderer<T>(positionsOfUnreadMessageProvider.get());
  }

  public static <T extends ChatMessageAdapterData> Factory<ChatNewMessageIndicatorRenderer<T>> create(Provider<SparseBooleanArray> positionsOfUnreadMessageProvider) {
    return new ChatNewMessageIndicatorRenderer_Factory<T>(positionsOfUnreadMessageProvider);
  }
}
