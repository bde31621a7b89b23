/*
 * Shows the resend and delete buttons on a chat message row only when the message state is FAILED
 * or UNKNOWN. init must run first to find both buttons in the row view. render then hides both
 * buttons, checks the state and, in those two states, shows them and routes their clicks to the
 * adapter callbacks with the item being rendered.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;
import android.widget.ImageButton;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.data.ChatMessageItem;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

/**
 * Render the resend and delete message buttons and logic.
 */

public class ChatMessageActionButtonsRenderer<T extends ChatMessageActionButtonsRenderer.Data> implements Renderer<T> {

    /**
     * Held through a WeakReference, so this renderer keeps no strong reference to the callbacks
     * receiver. Each click resolves it at the moment of the tap.
     */
    final WeakReference<ChatMessageAdapter.Callbacks> callbacks;
    private ImageButton resendMessage;
    private ImageButton deleteMessage;

    @Inject
    public ChatMessageActionButtonsRenderer(WeakReference<ChatMessageAdapter.Callbacks> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void init(View view) {
        resendMessage = view.findViewById(R.id.resend_message);
        deleteMessage = view.findViewById(R.id.delete_message);
    }

    @Override
    public void render(T data) {
        // Both buttons are hidden first because rows are reused. Without this, a view that last
        // showed a failed message would keep its buttons for a sent one.
        resendMessage.setVisibility(View.GONE);
        deleteMessage.setVisibility(View.GONE);
        ChatMessage.State state = data.chatMessage().getState();
        if (state == ChatMessage.State.FAILED || state == ChatMessage.State.UNKNOWN) {
            resendMessage.setVisibility(View.VISIBLE);
            // The listener captures this call's data, so the click acts on the message currently
            // bound to the row.
            resendMessage.setOnClickListener(view -> callbacks.get().onRetryFailedMessage(data.chatMessageItem()));
            deleteMessage.setVisibility(View.VISIBLE);
            deleteMessage.setOnClickListener(view -> callbacks.get().onDeleteFailedMessage(data.chatMessageItem()));
        }
    }

    /**
     * Data this renderer needs.
     */
    public interface Data {
        ChatMessage chatMessage();
        ChatMessageItem chatMessageItem();
    }


}
