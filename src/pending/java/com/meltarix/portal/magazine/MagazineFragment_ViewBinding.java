/*
 * Binds the magazine fragment's web view, progress bar, refresh layout and loading screen from the
 * given root view on construction. unbind sets those fields back to null, so the fragment stops
 * holding the views.
 */
package com.meltarix.portal.magazine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MagazineFragment_ViewBinding implements Unbinder {
    private MagazineFragment target;

    public MagazineFragment_ViewBinding(MagazineFragment target, View source) {
        this.target = target;

        target.magazineWebview = Utils.findRequiredViewAsType(source, R.id.magazine_webview, "field 'magazineWebview'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.magazine_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.magazine_pull_to_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The loading screen is bound as a plain View with no type cast, but it is still required
        // to exist under this id.
        target.loadingScreen = Utils.findRequiredView(source, R.id.loading_screen, "field 'loadingScreen'");
    }

    @Override
    public void unbind() {
        MagazineFragment target = this.target;
        // Calling unbind a second time throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magazineWebview = null;
        target.progressBar = null;
        target.swipeRefreshLayout = null;
        target.loadingScreen = null;
    }
}
