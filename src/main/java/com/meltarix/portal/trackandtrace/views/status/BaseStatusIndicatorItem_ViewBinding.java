/*
 * Connects a BaseStatusIndicatorItem to five ImageViews found by id under a source view, and
 * clears them again through Butterknife's Unbinder contract. The binding holds the target only
 * until unbind, which nulls both its own reference and the item's view fields.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

/**
 * Provides view binding for {@link BaseStatusIndicatorItem}.
 */
public class BaseStatusIndicatorItem_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the bindings as
     * cleared.
     */
    private BaseStatusIndicatorItem target;

    public BaseStatusIndicatorItem_ViewBinding(BaseStatusIndicatorItem target) {
        // Uses the item itself as the view to search, so the ids must be inside the item's own
        // hierarchy.
        this(target, target);
    }

    public BaseStatusIndicatorItem_ViewBinding(BaseStatusIndicatorItem target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field when the id is missing or the view is
        // not an ImageView.
        target.initialIconView = Utils.findRequiredViewAsType(source, R.id.initial_icon, "field 'initialIconView'", ImageView.class);
        target.finishedIconView = Utils.findRequiredViewAsType(source, R.id.finished_icon, "field 'finishedIconView'", ImageView.class);
        target.animationOutlineImageView = Utils.findRequiredViewAsType(source, R.id.animation_outline, "field 'animationOutlineImageView'", ImageView.class);
        target.animationCircleImageView = Utils.findRequiredViewAsType(source, R.id.animation_circle, "field 'animationCircleImageView'", ImageView.class);
        target.statusSymbolView = Utils.findRequiredViewAsType(source, R.id.status_symbol_image_view, "field 'statusSymbolView'", ImageView.class);
    }

    @Override
    public void unbind() {
        BaseStatusIndicatorItem target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of quietly nulling the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.initialIconView = null;
        target.finishedIconView = null;
        target.animationOutlineImageView = null;
        target.animationCircleImageView = null;
        target.statusSymbolView = null;
    }
}
