/*
 * Wires a TargetViewHolder's name, icon, checkbox and info fields to views found by id inside a
 * source view, and clears them again on unbind. The constructor fills all four fields at once;
 * unbind may run only once, because a second call finds the target already cleared and throws.
 */
package com.meltarix.portal.android.onlinestorage.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class TargetViewHolder_ViewBinding implements Unbinder {
    private TargetViewHolder target;

    public TargetViewHolder_ViewBinding(TargetViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used in the error reported when the view with this id is
        // missing.
        target.name = Utils.findRequiredViewAsType(source, R.id.file_entry_name, "field 'name'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.file_entry_icon, "field 'icon'", ImageView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.file_entry_checkbox, "field 'checkbox'", CheckBox.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.file_entry_info, "field 'info'", TextView.class);
    }

    @Override
    public void unbind() {
        TargetViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields makes any repeat unbind hit the check above.
        this.target = null;

        target.name = null;
        target.icon = null;
        target.checkbox = null;
        target.info = null;
    }
}
