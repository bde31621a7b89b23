/*
 * Binds the fragment_magazine_drawer layout, a LinearLayout root holding an included toolbar and a
 * ListView. bind finds the toolbar's view and wraps it in NavigationDrawerToolbarBinding, then
 * finds the list, and throws naming the first of the two that is missing.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class FragmentMagazineDrawerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A binding for the included toolbar layout, built from the child found under drawer_toolbar,
     * rather than the view itself.
     */
    @NonNull
    public final NavigationDrawerToolbarBinding drawerToolbar;

    @NonNull
    public final ListView magazineDrawerList;

    private FragmentMagazineDrawerBinding(@NonNull LinearLayout rootView,
            @NonNull NavigationDrawerToolbarBinding drawerToolbar,
            @NonNull ListView magazineDrawerList) {
        this.rootView = rootView;
        this.drawerToolbar = drawerToolbar;
        this.magazineDrawerList = magazineDrawerList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMagazineDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMagazineDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching through addView below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_magazine_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMagazineDrawerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.drawer_toolbar;
            View drawerToolbar = ViewBindings.findChildViewById(rootView, id);
            if (drawerToolbar == null) {
                break missingId;
            }
            // The nested binding is created before the list lookup, so if it throws, the list is
            // never searched.
            NavigationDrawerToolbarBinding binding_drawerToolbar = NavigationDrawerToolbarBinding.bind(drawerToolbar);

            id = R.id.magazine_drawer_list;
            ListView magazineDrawerList = ViewBindings.findChildViewById(rootView, id);
            if (magazineDrawerList == null) {
                break missingId;
            }

            return new FragmentMagazineDrawerBinding((LinearLayout) rootView, binding_drawerToolbar,
                    magazineDrawerList);
        }
        // If the toolbar is missing, id still holds drawer_toolbar and the message names it; if
        // only the list is missing, id holds magazine_drawer_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
