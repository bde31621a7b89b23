/*
 * Holds the status-text view of a chat row, looked up once at construction so binding code can set
 * it without repeated view searches.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.meltarix.portal.mobilemessenger.library.R;

public class ChatStatusMessageViewHolder extends ChatMessageViewHolder {
    public final TextView statusText;

    public ChatStatusMessageViewHolder(View root) {
        super(root, false);
        statusText = (TextView) root.findViewById(R.id.text_status);
    }
}
