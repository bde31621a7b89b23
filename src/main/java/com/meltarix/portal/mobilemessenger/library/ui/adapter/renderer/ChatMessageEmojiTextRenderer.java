package com.meltarix.portal.mobilemessenger.library.ui.adapter.renderer;

import android.util.TypedValue;
import android.view.View;

import com.meltarix.portal.emojify.EmojiTextView;
import com.meltarix.portal.mobilemessenger.library.R;

import javax.inject.Inject;

/**
 * Only sets the emoji-only text size; the data interface carries nothing.
 */
public class ChatMessageEmojiTextRenderer<T extends ChatMessageEmojiTextRenderer.Data> implements Renderer<T> {


    private EmojiTextView textView;

    @Inject
    public ChatMessageEmojiTextRenderer() {
    }

    @Override
    public void init(View view) {
        textView = view.findViewById(R.id.chat_cell);
    }

    @Override
    public void render(T data) {
        // The pixel size is passed to setTextSize with the pixel unit, so the
        // on-screen size matches the dimension on all screen densities.
        int size = textView.getContext().getResources().getDimensionPixelSize(R.dimen.emoji_only_message_text_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Data this renderer needs.
     */
    public interface Data {

    }


}
