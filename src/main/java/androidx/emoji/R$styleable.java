/*
 * Defines one-element int arrays and index constants that point into them.
 */
package androidx.emoji;

public final class R$styleable {
    /**
     * Zero is the only valid index, since each matching array holds one element.
     */
    public static final int EmojiEditText_maxEmojiCount = 0;
    public static final int EmojiExtractTextLayout_emojiReplaceStrategy = 0;
    public static final int[] EmojiEditText = {2130969688};
    public static final int[] EmojiExtractTextLayout = {2130969195};
}
