/*
 * Binds the views of a BaseResourceListFragment's layout onto the fragment's fields and clears
 * them again. The constructor looks up each view by id inside the source view. The list and empty
 * views are required, so binding throws if the layout lacks them. The pull-to-refresh, scroll bar,
 * floating button and snackbar container are optional and stay null when absent. unbind may run
 * only once, because it nulls the stored target.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.turingtechnologies.materialscrollbar.MaterialScrollBar;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.widget.SwipeRefreshLayoutFixedEmptyView;

public class BaseResourceListFragment_ViewBinding implements Unbinder {
    private BaseResourceListFragment target;

    public BaseResourceListFragment_ViewBinding(BaseResourceListFragment target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the id is missing, so every user of these
        // four fields has to cope with null. The quoted text only names the field in error
        // messages.
        target.pullToRefreshView = Utils.findOptionalViewAsType(source, R.id.pull_refresh_list, "field 'pullToRefreshView'", SwipeRefreshLayoutFixedEmptyView.class);
        // A required lookup throws when the id is absent, so every layout bound here needs an
        // android.R.id.list RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'recyclerView'", RecyclerView.class);
        target.scrollBar = Utils.findOptionalViewAsType(source, R.id.drag_scroll_bar, "field 'scrollBar'", MaterialScrollBar.class);
        target.emptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
        target.fab = Utils.findOptionalViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
        target.coordinatorLayout = Utils.findOptionalViewAsType(source, R.id.snackbar_container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        BaseResourceListFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment keeps no references to these views.
        target.pullToRefreshView = null;
        target.recyclerView = null;
        target.scrollBar = null;
        target.emptyView = null;
        target.fab = null;
        target.coordinatorLayout = null;
    }
}
