/*
 * Dagger factory for ChatMessageTextRenderer. It keeps providers for the transparency helper and
 * the emoji detector, and each get builds a new renderer from their current values.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.meltarix.portal.emojify.EmojiDetector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatMessageTextRenderer_Factory<T extends ChatMessageTextRenderer.Data>
        implements Factory<ChatMessageTextRenderer<T>> {
    private final Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider;

    private final Provider<EmojiDetector> emojiDetectorProvider;

    public ChatMessageTextRenderer_Factory(

            Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
            Provider<EmojiDetector> emojiDetectorProvider) {

        this.transparencyHelperProvider = transparencyHelperProvider;
        this.emojiDetectorProvider = emojiDetectorProvider;
    }

    @Override
    public ChatMessageTextRenderer<T> get() {
        // The argument order matches the renderer constructor: the helper comes first and the
        // detector second.
        return new ChatMessageTextRenderer<>(
                transparencyHelperProvider.get(),
                emojiDetectorProvider.get());
    }

    /**
     * Builds a new factory per call. The providers are only queried later, in get.
     */
    public static <T extends ChatMessageTextRenderer.Data> Factory<ChatMessageTextRenderer<T>> create(
            Provider<ChatMessageTransparencyRendererHelper> transparencyHelperProvider,
            Provider<EmojiDetector> emojiDetectorProvider) {
        return new ChatMessageTextRenderer_Factory<>(transparencyHelperProvider, emojiDetectorProvider);
    }
}
