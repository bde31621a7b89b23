/*
 * Shows a message's delivery state as an icon. init finds the message_state_icon view in the row,
 * and render passes the row's ChatMessage.State to it, so init must come first.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageStateIconView;

import javax.inject.Inject;

public class ChatMessageStatusIconViewRenderer<T extends ChatMessageStatusIconViewRenderer.Data> implements Renderer<T> {
    private MessageStateIconView messageStateIcon;

    @Inject
    public ChatMessageStatusIconViewRenderer() {
    }

    @Override
    public void init(View rootView) {
        messageStateIcon = rootView.findViewById(R.id.message_state_icon);
    }

    @Override
    public void render(T data) {
        // The state is forwarded unchanged; the icon view alone maps it to a picture.
        messageStateIcon.setState(data.chatMessageState());
    }

    public interface Data {
        ChatMessage.State chatMessageState();
    }
}
