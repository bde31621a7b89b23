/*
 * Binds the fragment_magazine layout: a RelativeLayout root holding a nested loading screen, a
 * progress bar, a pull-to-refresh container and a WebView. bind checks the four children in order,
 * wraps the loading screen's view with MagazineLoadingBinding, and throws naming the first id it
 * cannot find.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.android.ui.ThemedSwipeRefreshLayout;
import com.meltarix.portal.mail.R;

public final class FragmentMagazineBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed wrapper for the included loading layout; its root is the child found under
     * loading_screen, reached through loadingScreen.getRoot().
     */
    @NonNull
    public final MagazineLoadingBinding loadingScreen;

    @NonNull
    public final ProgressBar magazineProgressBar;

    @NonNull
    public final ThemedSwipeRefreshLayout magazinePullToRefresh;

    @NonNull
    public final WebView magazineWebview;

    private FragmentMagazineBinding(@NonNull RelativeLayout rootView, @NonNull MagazineLoadingBinding loadingScreen,
            @NonNull ProgressBar magazineProgressBar,
            @NonNull ThemedSwipeRefreshLayout magazinePullToRefresh,
            @NonNull WebView magazineWebview) {
        this.rootView = rootView;
        this.loadingScreen = loadingScreen;
        this.magazineProgressBar = magazineProgressBar;
        this.magazinePullToRefresh = magazinePullToRefresh;
        this.magazineWebview = magazineWebview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMagazineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attaching here keeps the inflater returning the layout root rather than the parent;
        // addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_magazine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMagazineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the failure message below names whichever view
            // was missing first.
            id = R.id.loading_screen;
            View loadingScreen = ViewBindings.findChildViewById(rootView, id);
            if (loadingScreen == null) {
                break missingId;
            }
            // MagazineLoadingBinding.bind casts this view to ConstraintLayout, so the included
            // layout's root must be one, or a ClassCastException is thrown before the remaining
            // lookups run.
            MagazineLoadingBinding binding_loadingScreen = MagazineLoadingBinding.bind(loadingScreen);

            id = R.id.magazine_progress_bar;
            ProgressBar magazineProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (magazineProgressBar == null) {
                break missingId;
            }

            id = R.id.magazine_pull_to_refresh;
            ThemedSwipeRefreshLayout magazinePullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (magazinePullToRefresh == null) {
                break missingId;
            }

            id = R.id.magazine_webview;
            WebView magazineWebview = ViewBindings.findChildViewById(rootView, id);
            if (magazineWebview == null) {
                break missingId;
            }

            // The outer root must be a RelativeLayout for this cast to succeed.
            return new FragmentMagazineBinding((RelativeLayout) rootView, binding_loadingScreen, magazineProgressBar,
                    magazinePullToRefresh, magazineWebview);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
