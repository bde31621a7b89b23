/*
 * Applies one colour to every top-level menu item, tinting the icon and wrapping the title in a
 * colour span. Items inside submenus are not visited.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Tints the icons and titles of menu items with one colour.
 */
public final class MenuColorizer {

    private MenuColorizer() {
    }

    public static void colorMenu(Activity activity, Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            colorMenuItem(menu.getItem(i), color);
        }
    }

    public static void colorMenuItem(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate gives this item its own drawable state, so other users of the same icon are
            // not tinted. SRC_IN keeps the icon's shape and fills it with the colour.
            icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        if (item.getTitle() != null) {
            SpannableString title = new SpannableString(item.getTitle());
            // The span covers the whole title; a null title is left unchanged.
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            item.setTitle(title);
        }
    }
}
