package com.meltarix.portal.emojify.internal;

import com.meltarix.portal.mobilemessenger.library.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Unicode of each emoji that has a drawable, mapped to that drawable.
 */
public final class AllEmojis {

    public static final Map<String, Integer> ALL_EMOJI = new HashMap<>();

    static {
        ALL_EMOJI.put("\uD83D\uDE00", R.drawable.emoji_1f600);
        ALL_EMOJI.put("\uD83D\uDE02", R.drawable.emoji_1f602);
        ALL_EMOJI.put("\u2764", R.drawable.emoji_2764);
        ALL_EMOJI.put("\uD83D\uDC4D", R.drawable.emoji_1f44d);
    }

    private AllEmojis() {
    }
}
