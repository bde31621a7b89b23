/*
 * Dagger factory that returns a new ChatMessageStatusIconViewRenderer on each get. The renderer
 * takes no constructor arguments.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import dagger.internal.Factory;

public final class ChatMessageStatusIconViewRenderer_Factory<T extends ChatMessageStatusIconViewRenderer.Data>
        implements Factory<ChatMessageStatusIconViewRenderer<T>> {
    private static final ChatMessageStatusIconViewRenderer_Factory INSTANCE =
            new ChatMessageStatusIconViewRenderer_Factory();

    @Override
    public ChatMessageStatusIconViewRenderer<T> get() {
        return new ChatMessageStatusIconViewRenderer<>();
    }

    public static <T extends ChatMessageStatusIconViewRenderer.Data> Factory<ChatMessageStatusIconViewRenderer<T>> create() {
        // One instance is shared for every T. The raw cast is sound because the object built does
        // not depend on T.
        return (Factory) INSTANCE;
    }
}
