/*
 * Holds one emoji category: a drawable resource id, a name and an integer-to-string mapping, all
 * fixed in the constructor.
 */
package com.meltarix.portal.emojify;

import java.util.Map;

public class EmojiCategory {

    public final int drawableResId;
    public final String name;
    public final Map<Integer, String> mapping;

    public EmojiCategory(int drawableResId, String name, Map<Integer, String> mapping) {
        this.drawableResId = drawableResId;
        this.name = name;
        this.mapping = mapping;
    }
}
