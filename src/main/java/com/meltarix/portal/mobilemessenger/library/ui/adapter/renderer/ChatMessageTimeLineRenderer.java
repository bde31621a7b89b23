/*
 * Shows or hides a date header above a message. render looks up the row position in the injected
 * SparseBooleanArray of separator positions. A true entry shows the header with the message time
 * formatted by TimeFormatter; anything else hides it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

import javax.inject.Inject;
import javax.inject.Named;

public class ChatMessageTimeLineRenderer<T extends ChatMessageTimeLineRenderer.Data> implements Renderer<T> {
    private final TimeFormatter timeFormatter;
    private final SparseBooleanArray positionsOfSeparators;
    private TextView timeLineView;

    @Inject
    public ChatMessageTimeLineRenderer(TimeFormatter timeFormatter,
            @Named("positionsOfSeparators") SparseBooleanArray positionsOfSeparators) {
        this.timeFormatter = timeFormatter;
        this.positionsOfSeparators = positionsOfSeparators;
    }

    @Override
    public void init(View rootView) {
        timeLineView = rootView.findViewById(R.id.txtHeaderDate);
    }

    @Override
    public void render(T data) {
        // SparseBooleanArray.get returns false for a position that was never put, so unmarked rows
        // get GONE.
        if (positionsOfSeparators.get(data.position())) {
            timeLineView.setVisibility(View.VISIBLE);
            timeLineView.setText(formatDateTimeString(data.messageProperTime()));
        } else {
            timeLineView.setVisibility(View.GONE);
        }
    }

    private CharSequence formatDateTimeString(Long messageProperTime) {
        // A null time yields an empty header instead of a formatting call. Otherwise the Long is
        // unboxed and passed to formatMessageTime with true.
        return messageProperTime != null ? timeFormatter.formatMessageTime(messageProperTime, true) : "";
    }

    public interface Data {
        Long messageProperTime();

        int position();
    }
}
