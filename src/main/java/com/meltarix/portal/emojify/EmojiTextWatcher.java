package com.meltarix.portal.emojify;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

import com.meltarix.portal.emojify.internal.EmojiSpan;
import com.meltarix.portal.emojify.internal.MarkChangedTextSpan;

/**
 * Parses only ranges changed since the last edit; onTextChanged must run before afterTextChanged
 * for each change.
 */
public class EmojiTextWatcher implements TextWatcher {

    private final EmojiDetector emojiDetector;

    private final Resources resources;

    private final int textSize;

    public EmojiTextWatcher(EmojiDetector emojiDetector, Resources resources, int textSize) {
        this.emojiDetector = emojiDetector;
        this.resources = resources;
        this.textSize = textSize;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deletions have count 0 and need no marking, since nothing new can contain an emoji.
        if (count > 0) {
            //we set this span to find only recently changed substring of text
            ((Editable) s).setSpan(new MarkChangedTextSpan(), start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        //check all spans of text and replace emojis on picture if text was changed
        for (MarkChangedTextSpan changedTextSpan : s.getSpans(0, s.length(), MarkChangedTextSpan.class)) {
            // Each marked range is parsed on its own; e.g. typing two characters at index 10
            // parses only offsets 10 to 12.
            int offsetPosition = s.getSpanStart(changedTextSpan);

            //take only changed substring
            CharSequence partialText = s.subSequence(offsetPosition, s.getSpanEnd(changedTextSpan));
            Spannable result = emojiDetector.replaceAllEmoji(resources, partialText, textSize);

            //take all emojis from spannable result and move them to our text. this step needed because in result emoji offset started from zero
            EmojiSpan[] emojiSpans = result.getSpans(0, partialText.length(), EmojiSpan.class);
            // Spans are shifted by offsetPosition; a span at 0 to 2 in a range starting at 10
            // lands at 10 to 12.
            setEmojiSpans(s, result, offsetPosition, emojiSpans);

            //remove partial span created in onTextChanged function
            s.removeSpan(changedTextSpan);
        }
    }

    private void setEmojiSpans(Editable text, Spannable parsedText, int offsetPosition, EmojiSpan[] emojiSpans) {
        for (EmojiSpan emojiSpan : emojiSpans) {
            text.setSpan(
                    emojiSpan,
                    parsedText.getSpanStart(emojiSpan) + offsetPosition,
                    parsedText.getSpanEnd(emojiSpan) + offsetPosition,
                    parsedText.getSpanFlags(emojiSpan));
        }
    }

}
