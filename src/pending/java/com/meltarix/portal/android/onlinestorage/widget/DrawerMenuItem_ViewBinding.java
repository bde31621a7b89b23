/*
 * Binds the text, icon and root layout of a DrawerMenuItem and clears them on unbind. Views can be
 * looked up either in the item itself or in a separate source view, and in both cases a second
 * unbind throws.
 */
package com.meltarix.portal.android.onlinestorage.widget;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class DrawerMenuItem_ViewBinding implements Unbinder {
    private DrawerMenuItem target;

    /**
     * The item is itself a View that holds these children, so it passes itself as both target and
     * search root.
     */
    public DrawerMenuItem_ViewBinding(DrawerMenuItem target) {
        this(target, target);
    }

    public DrawerMenuItem_ViewBinding(DrawerMenuItem target, View source) {
        this.target = target;

        target.text = Utils.findRequiredViewAsType(source, R.id.drawer_menu_text, "field 'text'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.drawer_menu_icon, "field 'icon'", AppCompatImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.drawer_menu_item, "field 'rootLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DrawerMenuItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.icon = null;
        target.rootLayout = null;
    }
}
