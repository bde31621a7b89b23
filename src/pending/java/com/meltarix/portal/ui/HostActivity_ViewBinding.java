/*
 * Looks up the host screen's drawer, app bar, toolbar, four tab containers and bottom navigation
 * view, stores them in HostActivity's fields, and clears them again on unbind. Binding must happen
 * after the layout is set, since every lookup is required. unbind may run once per binding.
 */
package com.meltarix.portal.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.meltarix.portal.ui.view.AnimatedBottomNavigationView;

import de.alritor.mobile.android.mail.R;

/**
 * View binding for {@link HostActivity}.
 */
public class HostActivity_ViewBinding implements Unbinder {
    private HostActivity target;

    /**
     * constructor.
     */
    public HostActivity_ViewBinding(HostActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * bind view elements using ButterKnife library.
     */
    public HostActivity_ViewBinding(HostActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the quoted field if the id is
        // missing or the view has another type.
        target.navigationDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'navigationDrawer'", DrawerLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.container_toolbar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.frameLayoutTabOne = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'frameLayoutTabOne'", FrameLayout.class);
        target.frameLayoutTabTwo = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'frameLayoutTabTwo'", FrameLayout.class);
        target.frameLayoutTabThree = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'frameLayoutTabThree'", FrameLayout.class);
        target.frameLayoutTabFour = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'frameLayoutTabFour'", FrameLayout.class);
        target.animatedBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_linear_layout, "field 'animatedBottomNavigationView'", AnimatedBottomNavigationView.class);
    }

    /**
     * unbind the views for Butterknife bind library.
     */
    @Override
    public void unbind() {
        // The target is nulled before the fields, so a second unbind call throws instead of
        // clearing twice.
        final HostActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.navigationDrawer = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.frameLayoutTabOne = null;
        target.frameLayoutTabTwo = null;
        target.frameLayoutTabThree = null;
        target.frameLayoutTabFour = null;
        target.animatedBottomNavigationView = null;
    }
}
