/*
 * Dims a view to mark a message that is not yet delivered. The SENDING and FAILED states give
 * alpha 0.3; every other state, and a null state, give 1.0.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

import javax.inject.Inject;

public class ChatMessageTransparencyRendererHelper {
    public static final float OPACITY_SEMI_TRANSPARENT = 0.3f;

    @Inject
    public ChatMessageTransparencyRendererHelper() {
    }

    public void setTransparent(View view, ChatMessage.State chatMessageState) {
        // Comparison with == also handles a null state, which gives false and so full opacity.
        setTransparent(view, chatMessageState == ChatMessage.State.SENDING || chatMessageState == ChatMessage.State.FAILED);
    }

    public void setTransparent(View view, boolean isTransparent) {
        // Alpha is always written, so a recycled view dimmed earlier is restored to opaque.
        view.setAlpha(isTransparent ? OPACITY_SEMI_TRANSPARENT : 1.0f);
    }
}
