/*
 * Renders a message holding a file of unknown type by reusing ChatMessageMediaRenderer unchanged.
 * It passes the Picasso instance, transparency helper, placeholder resource and thumbnail
 * transformation straight to the parent constructor.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class ChatMessageUnknownFileRenderer<T extends ChatMessageMediaRenderer.Data> extends ChatMessageMediaRenderer<T> {
    public ChatMessageUnknownFileRenderer(Picasso picasso, ChatMessageTransparencyRendererHelper transparencyHelper, int placeHolderRes, Transformation mediaThumbTransformation) {
        super(picasso, transparencyHelper, placeHolderRes, mediaThumbTransformation);
    }
}
