/*
 * Fills a row's MessageStatusView with the message state and time, and decides whether that view
 * shows. init finds the status view plus the chat_cell and chat_image views. render checks the
 * message id against the injected set of expanded ids and asks ChatMessageAdapter whether the
 * row's view type is an SMS one. The set is read on every render, so whatever it holds at that
 * moment decides visibility.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;
import com.meltarix.portal.mobilemessenger.library.ui.view.MessageStatusView;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatMessageStatusViewRenderer<T extends ChatMessageStatusViewRenderer.Data> implements Renderer<T> {
    public View textView;
    public View imageView;
    public MessageStatusView messageStatusView;
    private final TimeFormatter timeFormatter;
    private final Set<Long> expandedMessageIds;

    @Inject
    public ChatMessageStatusViewRenderer(TimeFormatter timeFormatter,
            @Named("expandedMessageIds") Set<Long> expandedMessageIds) {
        this.timeFormatter = timeFormatter;
        this.expandedMessageIds = expandedMessageIds;
    }

    @Override
    public void init(View rootView) {
        messageStatusView = rootView.findViewById(R.id.message_status);
        textView = rootView.findViewById(R.id.chat_cell);
        imageView = rootView.findViewById(R.id.chat_image);
    }

    @Override
    public void render(T data) {
        ChatMessage chatMessage = data.chatMessage();
        ChatMessage.State state = chatMessage.getState();
        // The id is a long and the set holds Long, so contains compares boxed values.
        boolean isExpanded = expandedMessageIds.contains(chatMessage.getId());
        boolean isSmsMedia = ChatMessageAdapter.isSmsMessage(data.viewType());

        // The formatter is set before the status, so the view already holds it when it receives
        // the time.
        messageStatusView.setTimeFormatter(timeFormatter);
        messageStatusView.setMessageStatus(state, isSmsMedia, chatMessage.getProperTime());

        // SMS rows always show the status. An expanded non-SMS row stays VISIBLE if it already
        // was, and otherwise becomes INVISIBLE, which keeps its space. Collapsed rows are GONE.
        // Example: an expanded row whose view was GONE becomes INVISIBLE.
        if (isSmsMedia) {
            messageStatusView.setVisibility(View.VISIBLE);
        } else if (isExpanded) {
            messageStatusView.setVisibility(messageStatusView.getVisibility() == View.VISIBLE ? View.VISIBLE: View.INVISIBLE);
        } else {
            messageStatusView.setVisibility(View.GONE);
        }
    }

    public interface Data {
        ChatMessage chatMessage();

        int viewType();
    }
}
