/*
 * Looks up the search screen's toolbar, coordinator layout, mail list, pull-to-refresh layout and
 * empty-results view in a view tree, and stores them in the activity's fields; unbind clears those
 * fields again. The one-argument constructor searches the activity window's root, and the
 * two-argument one accepts any root view. Every lookup throws if the id is absent, and the typed
 * lookups also throw if the view has a different class.
 */
package com.meltarix.portal.ui.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

/**
 * Search activity view binding.
 */

public class SearchMailActivity_ViewBinding implements Unbinder {
    private SearchMailActivity target;

    public SearchMailActivity_ViewBinding(SearchMailActivity target) {
        // The decor view is the top of the window's hierarchy, so views anywhere in the activity
        // layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public SearchMailActivity_ViewBinding(SearchMailActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source,
                R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,
                R.id.search_mail_list_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.search_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredView(source,
                R.id.layout_empty_no_results, "field 'emptyLayout'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled so the views can still be
        // cleared; a second unbind finds null and throws.
        SearchMailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.coordinatorLayout = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.emptyLayout = null;
    }
}
