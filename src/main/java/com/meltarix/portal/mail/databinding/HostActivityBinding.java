/*
 * Turns the host_activity layout into an object with one typed, final field per required child
 * view, so callers reach those views without their own id lookups. Either inflate overload builds
 * the view tree and hands its root to bind, while bind also accepts a root inflated elsewhere.
 * bind looks up sixteen children by id in a fixed order and passes them, with the root cast to
 * FrameLayout, to the private constructor. The first absent id ends the lookup and is reported in
 * a NullPointerException.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.insets.ProtectionLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.meltarix.portal.mail.R;

/**
 * Instances only come from bind, so every field is set before any caller sees the object.
 */
public final class HostActivityBinding implements ViewBinding {
    /**
     * The layout root that bind received, exposed only through getRoot; bind casts it to
     * FrameLayout before storing it.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Like every public view field here, this holds the descendant that bind found under the
     * matching id, and it stays the same object for the life of the binding.
     */
    @NonNull
    public final CollapsingToolbarLayout appBarLayoutContainer;

    @NonNull
    public final ComposeView composeAppbar;

    @NonNull
    public final ComposeView composeNavbar;

    @NonNull
    public final ComposeView composeSpotlight;

    @NonNull
    public final AppBarLayout containerToolbar;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final ProtectionLayout fragmentContainerProtection;

    @NonNull
    public final FrameLayout hostActivityFragmentContainer;

    @NonNull
    public final CoordinatorLayout hostContainer;

    @NonNull
    public final NavigationView navigationDrawerContainer;

    @NonNull
    public final ComposeView premiumSplash;

    @NonNull
    public final FrameLayout tabFour;

    @NonNull
    public final FrameLayout tabOne;

    @NonNull
    public final FrameLayout tabThree;

    @NonNull
    public final FrameLayout tabTwo;

    @NonNull
    public final MaterialToolbar toolbar;

    private HostActivityBinding(
            @NonNull FrameLayout rootView,
            @NonNull CollapsingToolbarLayout appBarLayoutContainer,
            @NonNull ComposeView composeAppbar,
            @NonNull ComposeView composeNavbar,
            @NonNull ComposeView composeSpotlight,
            @NonNull AppBarLayout containerToolbar,
            @NonNull DrawerLayout drawerLayout,
            @NonNull ProtectionLayout fragmentContainerProtection,
            @NonNull FrameLayout hostActivityFragmentContainer,
            @NonNull CoordinatorLayout hostContainer,
            @NonNull NavigationView navigationDrawerContainer,
            @NonNull ComposeView premiumSplash,
            @NonNull FrameLayout tabFour,
            @NonNull FrameLayout tabOne,
            @NonNull FrameLayout tabThree,
            @NonNull FrameLayout tabTwo,
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.appBarLayoutContainer = appBarLayoutContainer;
        this.composeAppbar = composeAppbar;
        this.composeNavbar = composeNavbar;
        this.composeSpotlight = composeSpotlight;
        this.containerToolbar = containerToolbar;
        this.drawerLayout = drawerLayout;
        this.fragmentContainerProtection = fragmentContainerProtection;
        this.hostActivityFragmentContainer = hostActivityFragmentContainer;
        this.hostContainer = hostContainer;
        this.navigationDrawerContainer = navigationDrawerContainer;
        this.premiumSplash = premiumSplash;
        this.tabFour = tabFour;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same root object passed to bind, which after an inflate call is the inflated
     * view, not the parent it may have been added to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the inflater has no parent to build layout
     * params from and the root's own layout attributes are not applied.
     */
    @NonNull
    public static HostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when attaching is wanted, so parent only supplies layout
        // params and inflate returns the layout root rather than the parent; attaching happens
        // explicitly below.
        View root = inflater.inflate(R.layout.host_activity, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after addView, so if a required view is missing the exception is thrown
        // with the root already attached to the parent.
        return bind(root);
    }

    @NonNull
    public static HostActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Lookups follow field order, so when several views are absent only the first one met
            // is reported: with compose_navbar and toolbar both missing, the message names
            // compose_navbar and toolbar is never checked.
            id = R.id.app_bar_layout_container;
            // findChildViewById searches the root's descendants, not the root itself, and its
            // generic result is cast at this assignment, so a view with this id but of another
            // class throws ClassCastException here instead of counting as missing.
            CollapsingToolbarLayout appBarLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayoutContainer == null) {
                break missingId;
            }

            id = R.id.compose_appbar;
            ComposeView composeAppbar = ViewBindings.findChildViewById(rootView, id);
            if (composeAppbar == null) {
                break missingId;
            }

            id = R.id.compose_navbar;
            ComposeView composeNavbar = ViewBindings.findChildViewById(rootView, id);
            if (composeNavbar == null) {
                break missingId;
            }

            id = R.id.compose_spotlight;
            ComposeView composeSpotlight = ViewBindings.findChildViewById(rootView, id);
            if (composeSpotlight == null) {
                break missingId;
            }

            id = R.id.container_toolbar;
            AppBarLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (containerToolbar == null) {
                break missingId;
            }

            id = R.id.drawer_layout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.fragment_container_protection;
            ProtectionLayout fragmentContainerProtection = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerProtection == null) {
                break missingId;
            }

            id = R.id.host_activity_fragment_container;
            FrameLayout hostActivityFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostActivityFragmentContainer == null) {
                break missingId;
            }

            id = R.id.host_container;
            CoordinatorLayout hostContainer = ViewBindings.findChildViewById(rootView, id);
            if (hostContainer == null) {
                break missingId;
            }

            id = R.id.navigation_drawer_container;
            NavigationView navigationDrawerContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationDrawerContainer == null) {
                break missingId;
            }

            id = R.id.premiumSplash;
            ComposeView premiumSplash = ViewBindings.findChildViewById(rootView, id);
            if (premiumSplash == null) {
                break missingId;
            }

            id = R.id.tab_four;
            FrameLayout tabFour = ViewBindings.findChildViewById(rootView, id);
            if (tabFour == null) {
                break missingId;
            }

            id = R.id.tab_one;
            FrameLayout tabOne = ViewBindings.findChildViewById(rootView, id);
            if (tabOne == null) {
                break missingId;
            }

            id = R.id.tab_three;
            FrameLayout tabThree = ViewBindings.findChildViewById(rootView, id);
            if (tabThree == null) {
                break missingId;
            }

            id = R.id.tab_two;
            FrameLayout tabTwo = ViewBindings.findChildViewById(rootView, id);
            if (tabTwo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups returned non-null; the cast throws
            // ClassCastException if the root passed to bind is not a FrameLayout.
            return new HostActivityBinding((FrameLayout) rootView, appBarLayoutContainer,
                    composeAppbar, composeNavbar, composeSpotlight, containerToolbar, drawerLayout,
                    fragmentContainerProtection, hostActivityFragmentContainer, hostContainer,
                    navigationDrawerContainer, premiumSplash, tabFour, tabOne, tabThree, tabTwo,
                    toolbar);
        }
        // id still holds the value from the failed step; getResourceName turns it into the
        // package:type/entry form, such as a name ending in id/toolbar, and throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
