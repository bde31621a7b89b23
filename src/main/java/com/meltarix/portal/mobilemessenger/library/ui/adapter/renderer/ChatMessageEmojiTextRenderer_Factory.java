/*
 * Supplies ChatMessageEmojiTextRenderer instances for Dagger. The renderer takes no dependencies,
 * so one shared factory serves every type argument, and each get still returns a fresh renderer.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import dagger.internal.Factory;

public final class ChatMessageEmojiTextRenderer_Factory<T extends ChatMessageEmojiTextRenderer.Data> implements Factory<ChatMessageEmojiTextRenderer<T>> {
  private static final ChatMessageEmojiTextRenderer_Factory INSTANCE = new ChatMessageEmojiTextRenderer_Factory<>();

  @SuppressWarnings("unchecked")
  @Override
  public ChatMessageEmojiTextRenderer<T> get() {
    return new ChatMessageEmojiTextRenderer<T>();
  }

  public static <T extends ChatMessageEmojiTextRenderer.Data> Factory<ChatMessageEmojiTextRenderer<T>> create() {
    return (Factory) INSTANCE;
  }
}
