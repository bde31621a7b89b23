package com.meltarix.portal.androidmediakeyboard;

/**
 * One selectable entry of the keyboard: its id and its icon (a Drawable, Bitmap, resource id or
 * VectorDrawableType, turned into a Drawable by the matching ImageLoader).
 */
public class Item {

    public final String id;
    public final Object icon;

    public Item(String id, Object icon) {
        this.id = id;
        this.icon = icon;
    }
}
