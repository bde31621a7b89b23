/*
 * Binds the three header views of ResourceListWithActionsContainerFragment on top of the base
 * bindings. All three are required, so a layout missing the actions container, its toolbar or the
 * name label fails at binding.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ResourceListWithActionsContainerFragment_ViewBinding extends BaseResourceListFragment_ViewBinding {
    private ResourceListWithActionsContainerFragment target;

    public ResourceListWithActionsContainerFragment_ViewBinding(ResourceListWithActionsContainerFragment target, View source) {
        // The base fields are bound first, so a missing list or empty view fails before these
        // lookups run.
        super(target, source);
        // Keeps its own typed target reference, separate from the base binding's.
        this.target = target;

        target.containerActions = Utils.findRequiredView(source, R.id.container_actions, "field 'containerActions'");
        target.containerActionsToolbar = Utils.findRequiredViewAsType(source, R.id.container_actions_toolbar, "field 'containerActionsToolbar'", Toolbar.class);
        target.labelContainerName = Utils.findRequiredViewAsType(source, R.id.label_container_name, "field 'labelContainerName'", TextView.class);
    }

    @Override
    public void unbind() {
        ResourceListWithActionsContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerActions = null;
        target.containerActionsToolbar = null;
        target.labelContainerName = null;

        // Clears this level's fields first, then the base fields. Each level checks its own
        // target, so a repeated unbind throws here.
        super.unbind();
    }
}
