/*
 * Renders a plain text message into the chat_cell EmojiTextView. init finds the view. render gives
 * it the emoji detector, sets the text, installs a selection callback that tints menu items, and
 * dims the view through the transparency helper according to the message state. init must be
 * called before render.
 */
package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meltarix.portal.emojify.EmojiDetector;
import com.meltarix.portal.emojify.EmojiTextView;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.ui.misc.SimpleActionModeCallback;
import com.meltarix.portal.mobilemessenger.library.utils.MenuColorizer;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

public class ChatMessageTextRenderer<T extends ChatMessageTextRenderer.Data> implements Renderer<T> {
    private final EmojiDetector emojiDetector;
    private final ChatMessageTransparencyRendererHelper transparencyHelper;
    private EmojiTextView textView;

    @Inject
    public ChatMessageTextRenderer(ChatMessageTransparencyRendererHelper transparencyHelper,
                                   EmojiDetector emojiDetector) {
        this.transparencyHelper = transparencyHelper;
        this.emojiDetector = emojiDetector;
    }

    @Override
    public void init(View rootView) {
        textView = rootView.findViewById(R.id.chat_cell);
    }

    @Override
    public void render(T data) {
        // Set before setText, so the detector is in place when the text is applied.
        textView.setEmojiDetector(emojiDetector);
        textView.setText(data.messageText());
        // A new callback replaces the previous one on each render of a recycled view.
        initTextViewActionMode(textView);
        // Alpha becomes 0.3 for SENDING or FAILED and 1.0 otherwise, which also resets a reused
        // view.
        transparencyHelper.setTransparent(textView, data.chatMessageState());
    }

    private void initTextViewActionMode(TextView textView) {
        textView.setCustomSelectionActionModeCallback(new SimpleActionModeCallback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Every item in the text-selection menu gets the theme's navigationBarTintColor,
                // resolved from the view's context.
                for (int position = 0; position < menu.size(); position++) {
                    MenuItem item = menu.getItem(position);
                    MenuColorizer.colorMenuItem(item,
                            Utils.getThemeColor(textView.getContext(), R.attr.navigationBarTintColor));
                }
                // Returning true lets the selection action mode start.
                return true;
            }
        });
    }

    public interface Data {
        ChatMessage.State chatMessageState();
        String messageText();
    }
}
