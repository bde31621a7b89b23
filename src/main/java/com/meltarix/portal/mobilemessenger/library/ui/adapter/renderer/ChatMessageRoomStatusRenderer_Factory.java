/*
 * Dagger factory that builds a new ChatMessageRoomStatusRenderer on each get, since the renderer
 * needs no dependencies.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import dagger.internal.Factory;

public final class ChatMessageRoomStatusRenderer_Factory<T extends ChatMessageRoomStatusRenderer.Data>
        implements Factory<ChatMessageRoomStatusRenderer<T>> {
    private static final ChatMessageRoomStatusRenderer_Factory INSTANCE = new ChatMessageRoomStatusRenderer_Factory();

    @Override
    public ChatMessageRoomStatusRenderer<T> get() {
        return new ChatMessageRoomStatusRenderer<>();
    }

    public static <T extends ChatMessageRoomStatusRenderer.Data> Factory<ChatMessageRoomStatusRenderer<T>> create() {
        // A single shared instance serves every type argument. The raw cast holds because get
        // builds the renderer the same way whatever T is.
        return (Factory) INSTANCE;
    }
}
