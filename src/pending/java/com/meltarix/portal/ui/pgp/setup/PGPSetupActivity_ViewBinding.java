/*
 * Assigns the setup activity's coordinator layout from the window's view tree and clears it on
 * unbind; unbind works only once.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

/**
 * Binds ui components to the activity.
 */
public class PGPSetupActivity_ViewBinding implements Unbinder {
    private PGPSetupActivity target;

    public PGPSetupActivity_ViewBinding(PGPSetupActivity target) {
        // Searches the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public PGPSetupActivity_ViewBinding(PGPSetupActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a
        // CoordinatorLayout.
        target.coordinatorLayout =
                Utils.findRequiredViewAsType(
                        source, R.id.withfragmentcontainer_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        PGPSetupActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
    }
}
