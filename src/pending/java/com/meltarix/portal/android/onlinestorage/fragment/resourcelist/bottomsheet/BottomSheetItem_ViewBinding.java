/*
 * Binds the text and icon views of a BottomSheetItem by finding required ids in a source view and
 * writing them into the item's fields. unbind nulls those fields and may run only once.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class BottomSheetItem_ViewBinding implements Unbinder {
    private BottomSheetItem target;

    public BottomSheetItem_ViewBinding(BottomSheetItem target) {
        // Passes the item itself as the view to search, so the item must be a View that contains
        // both ids.
        this(target, target);
    }

    public BottomSheetItem_ViewBinding(BottomSheetItem target, View source) {
        this.target = target;

        // Throws at bind time if an id is missing or the view has another type, and names the
        // field in the message.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'",
                TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'",
                AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        BottomSheetItem target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.text = null;
        target.icon = null;
    }
}
