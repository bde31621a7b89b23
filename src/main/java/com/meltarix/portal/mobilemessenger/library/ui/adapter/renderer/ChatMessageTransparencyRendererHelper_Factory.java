/*
 * Dagger factory that returns a new ChatMessageTransparencyRendererHelper on each get. create
 * always hands back the one shared factory instance.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import dagger.internal.Factory;

public final class ChatMessageTransparencyRendererHelper_Factory
        implements Factory<ChatMessageTransparencyRendererHelper> {
    private static final ChatMessageTransparencyRendererHelper_Factory INSTANCE =
            new ChatMessageTransparencyRendererHelper_Factory();

    @Override
    public ChatMessageTransparencyRendererHelper get() {
        return new ChatMessageTransparencyRendererHelper();
    }

    public static Factory<ChatMessageTransparencyRendererHelper> create() {
        return INSTANCE;
    }
}
