/*
 * Converts emoji categories into an unmodifiable list of keyboard categories, once, at
 * construction. Each category's id is its position in the array. Each mapping entry becomes an
 * item whose id is the emoji string and whose drawable is the vector resource given by the entry
 * key. getEmojiByItem reads that id back.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.content.Context;

import com.meltarix.portal.androidmediakeyboard.Category;
import com.meltarix.portal.androidmediakeyboard.Item;
import com.meltarix.portal.androidmediakeyboard.VectorDrawableType;
import com.meltarix.portal.emojify.EmojiCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Creates keyboard categories from Emojify emoji categories.
 */
public final class EmojifyCategoriesCreator {
    public static final String RECENTS_KEY = "emojify_v2";

    private List<Category> emojiCategoryList;

    public EmojifyCategoriesCreator(final Context context, final EmojiCategory[] emojiCategories) {
        this.emojiCategoryList = loadEmojiCategory(context, emojiCategories);
    }

    public List<Category> getEmojiCategoryList() {
        return emojiCategoryList;
    }

    public String getEmojiByItem(final Item item) {
        return item.id;
    }

    private static List<Category> loadEmojiCategory(final Context context, final EmojiCategory[] emojiCategories) {
        List<Category> categories = new ArrayList<>(emojiCategories.length);
        for (int i = 0; i < emojiCategories.length; i++) {
            final EmojiCategory item = emojiCategories[i];
            // Ids are array positions as strings ("0", "1", …), so reordering the input array
            // changes which id each category gets.
            categories.add(new Category(context, String.valueOf(i),
                item.drawableResId, createEmojiItems(item)));
        }
        // The result is read-only, and getEmojiCategoryList returns this same list on every call.
        return Collections.unmodifiableList(categories);
    }

    private static List<Item> createEmojiItems(final EmojiCategory emojiCategory) {
        List<Item> items = new ArrayList<>(emojiCategory.mapping.size());
        // Items follow the mapping's iteration order; the integer key is the drawable and the
        // string value the emoji.
        for (Map.Entry<Integer, String> entry : emojiCategory.mapping.entrySet()) {
            items.add(new Item(entry.getValue(), new VectorDrawableType(entry.getKey())));
        }
        return items;
    }
}
