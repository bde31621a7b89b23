package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;
import android.view.View;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.data.ChatMessageAdapterData;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Shows or hides the "new message" header of a chat row, depending on whether the row's adapter
 * position is flagged in the shared unread-positions map.
 */
public class ChatNewMessageIndicatorRenderer<T extends ChatMessageAdapterData> implements Renderer<T> {
    private final SparseBooleanArray positionsOfUnreadMessage;
    private View rowNewMessageLayout;

    @Inject
    public ChatNewMessageIndicatorRenderer(@Named("positionsOfUnreadMessage")
                                           SparseBooleanArray positionsOfUnreadMessage) {
        this.positionsOfUnreadMessage = positionsOfUnreadMessage;
    }

    @Override
    public void init(View view) {
        rowNewMessageLayout = view.findViewById(R.id.newMessageHeader);
    }

    @Override
    public void render(T data) {
        // Layouts without a newMessageHeader view get null here, and rendering then does nothing.
        if (rowNewMessageLayout != null) {
            // A position missing from the map reads as false, so the header stays hidden unless it
            // was explicitly flagged.
            if (positionsOfUnreadMessage.get(data.position())) {
                rowNewMessageLayout.setVisibility(View.VISIBLE);
            } else {
                rowNewMessageLayout.setVisibility(View.GONE);
            }
        }
    }

    public interface Data {
    }
}
