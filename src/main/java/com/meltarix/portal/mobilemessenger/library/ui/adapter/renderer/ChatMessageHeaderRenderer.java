/*
 * Renders the header row at the top of a chat. Both header strings are read from resources once,
 * in the constructor. render hides the whole row in read-only mode. Otherwise it shows the
 * encrypted text and lock icon for a chat whose name is a JID, or the invitation text with the
 * chat title and an SMS icon for other names. It then shows a second header line only for a room
 * member whose room has at most one participant.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.data.Chat;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import javax.inject.Inject;

/**
 * Renders the chat message header.
 */

public class ChatMessageHeaderRenderer<T extends ChatMessageHeaderRenderer.Data> implements Renderer<T> {
    private final MessengerSettings messengerSettings;
    private final String headerText;
    /**
     * Format template. String.format fills its placeholder with the chat title in render.
     */
    private final String invitationHeaderTextTemplate;
    private TextView chatHeaderFirstTextView;
    private TextView chatHeaderSecondTextView;
    private ImageView chatHeaderIconView;
    /**
     * Root row view, hidden or shown as a whole depending on read-only mode.
     */
    private View itemView;


    @Inject
    public ChatMessageHeaderRenderer(Context context, MessengerSettings messengerSettings) {
        this.messengerSettings = messengerSettings;
        this.headerText = context.getString(R.string.msg_chat_header);
        this.invitationHeaderTextTemplate = context.getString(R.string.msg_chat_header_invitation);
    }

    @Override
    public void init(View view) {
        itemView = view;
        chatHeaderFirstTextView = view.findViewById(R.id.chat_header);
        chatHeaderSecondTextView = view.findViewById(R.id.chat_second_header);
        chatHeaderIconView = view.findViewById(R.id.chat_header_icon);
    }

    @Override
    public void render(T item) {
        if (messengerSettings.isReadOnlyMode()) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            if (Chat.isJid(item.chatName())) {
                chatHeaderFirstTextView.setText(headerText);
                chatHeaderIconView.setImageResource(R.drawable.ic_encrypted_lock);
            } else {
                String invitationHeaderText = String.format(invitationHeaderTextTemplate, item.chatTitle());
                chatHeaderFirstTextView.setText(invitationHeaderText);
                chatHeaderIconView.setImageResource(R.drawable.ic_sms);
            }

            // For example, a member of a room with 1 participant sees the second line. A member of
            // a room with 2 does not, and neither does a non-member, whatever the count.
            boolean showSecondHeader = item.isUserRoomMember() && item.roomParticipantsNumber() <= 1;
            chatHeaderSecondTextView.setVisibility(showSecondHeader ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Data this renderer needs.
     */
    public interface Data {
        String chatName();

        String chatTitle();

        boolean isUserRoomMember();

        int roomParticipantsNumber();
    }
}
