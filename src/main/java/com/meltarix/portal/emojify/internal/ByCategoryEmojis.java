package com.meltarix.portal.emojify.internal;

import com.meltarix.portal.emojify.EmojiCategory;
import com.meltarix.portal.mobilemessenger.library.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoji keyboard's categories: tab icon, name and drawable -> unicode of each emoji.
 */
public final class ByCategoryEmojis {

    public static final EmojiCategory[] CATEGORIES;

    static {
        Map<Integer, String> people = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : AllEmojis.ALL_EMOJI.entrySet()) {
            people.put(entry.getValue(), entry.getKey());
        }
        CATEGORIES = new EmojiCategory[]{new EmojiCategory(R.drawable.emoji_1f600, "people", people)};
    }

    private ByCategoryEmojis() {
    }
}
