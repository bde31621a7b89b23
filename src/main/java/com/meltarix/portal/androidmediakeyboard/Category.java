package com.meltarix.portal.androidmediakeyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * One tab of the keyboard: its id, its tab icon and the items of its grid.
 */
public class Category {

    public final String id;
    public final Drawable icon;
    public final List<Item> items;

    public Category(Context context, String id, int iconResId, List<Item> items) {
        this.id = id;
        this.icon = ContextCompat.getDrawable(context, iconResId);
        this.items = items;
    }
}
