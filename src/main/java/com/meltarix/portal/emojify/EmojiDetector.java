package com.meltarix.portal.emojify;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;

import com.meltarix.portal.emojify.internal.AllEmojis;
import com.meltarix.portal.emojify.internal.ByCategoryEmojis;
import com.meltarix.portal.emojify.internal.EmojiSpan;
import com.vdurmont.emoji.EmojiManager;
import com.vdurmont.emoji.EmojiParser;

public class EmojiDetector {

    private static final String LOG_TAG = "EmojiDetector";
    private final boolean isDebug;

    public EmojiDetector() {
        this(false);
    }

    public EmojiDetector(boolean isDebug) {
        this.isDebug = isDebug;
        //this call forces all emoji to be loaded up front
        EmojiManager.getAll();
    }

    public boolean hasEmojiOnly(String text) {
        return EmojiManager.isOnlyEmojis(text);
    }

    /**
     * Returns a copy of text with an EmojiSpan over each emoji that has a drawable in AllEmojis;
     * the characters themselves are never changed.
     */
    public Spannable replaceAllEmoji(final Resources resources, CharSequence text, final int textSize) {
        logDebug("Parsing string: " + text);

        final Spannable result = new SpannableStringBuilder(text);

        // The transformer's return value is discarded, so returning an empty string only matters
        // for the parser's own output string, not for result.
        EmojiParser.parseFromUnicode(text.toString(), new EmojiParser.EmojiTransformer() {
            @Override
            public String transform(final EmojiParser.UnicodeCandidate unicodeCandidate) {
                //we take emoji unicode by fitzpatrick if emoji supports it to handle all emojis. for emoji which does not support it we take just simple unicode
                String unicodeValue = unicodeCandidate.hasFitzpatrick() && unicodeCandidate.getEmoji().supportsFitzpatrick()
                        ? unicodeCandidate.getEmoji().getUnicode(unicodeCandidate.getFitzpatrick())
                        : unicodeCandidate.getEmoji().getUnicode();
                // Emoji with no entry in ALL_EMOJI are left as plain text with no span.
                Integer emojiDrawableId = AllEmojis.ALL_EMOJI.get(unicodeValue);

                if (emojiDrawableId != null) {
                    //end index should be different for emoji which has fitzpatrick and we use it to find where emoji ends
                    int endIndex = unicodeCandidate.hasFitzpatrick()
                            ? unicodeCandidate.getFitzpatrickEndIndex()
                            : unicodeCandidate.getEmojiEndIndex();
                    // Span offsets come from the parsed string, which matches text index for index
                    // since both hold the same characters.
                    result.setSpan(
                            new EmojiSpan(resources, emojiDrawableId, textSize),
                            unicodeCandidate.getEmojiStartIndex(),
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    logDebug("Replaced emoji: " + unicodeCandidate.getEmoji().getUnicode());
                }

                return "";
            }
        });
        logDebug("Parsing finished");
        return result;
    }

    /**
     * Returns the shared static array itself, so changes by a caller affect every detector.
     */
    public EmojiCategory[] getAllEmojiCategories() {
        return ByCategoryEmojis.CATEGORIES;
    }

    /**
     * Messages are only written when the detector was built with isDebug true; the string is still
     * concatenated either way.
     */
    private void logDebug(String text) {
        if (isDebug) {
            Log.d(LOG_TAG, text);
        }
    }
}
