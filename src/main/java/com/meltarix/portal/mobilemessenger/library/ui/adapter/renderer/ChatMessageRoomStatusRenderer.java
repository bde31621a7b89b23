/*
 * Shows a room status line by putting the row data's text into the text_status TextView. init must
 * run first to find that view.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.View;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;

import javax.inject.Inject;

public class ChatMessageRoomStatusRenderer<T extends ChatMessageRoomStatusRenderer.Data>
        implements Renderer<T> {
    private TextView statusText;

    @Inject
    public ChatMessageRoomStatusRenderer() {
    }

    @Override
    public void init(View rootView) {
        statusText = rootView.findViewById(R.id.text_status);
    }

    @Override
    public void render(T data) {
        // The text is set exactly as the data returns it, with no formatting.
        statusText.setText(data.messageText());
    }

    public interface Data {
        String messageText();
    }
}
