package com.meltarix.portal.preferences;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melletix.k9.R;

/**
 * A view binder which is used by butterknife to bind views.
 * @param <T> ImpressumActivity.
 */
public class ImpressumActivity$$ViewBinder<T extends ImpressumActivity> implements ButterKnife.ViewBinder<T> {
    /** {@inheritDoc} */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws if the layout has no impressum_webview view.
        view = finder.findRequiredView(source, R.id.impressum_webview, "field 'impressumWebview'");
        target.impressumWebview =
                finder.castView(view, R.id.impressum_webview, "field 'impressumWebview'");
    }

    /** {@inheritDoc} */
    @Override
    public void unbind(T target) {
        // Clears the reference so the WebView is not held after unbind.
        target.impressumWebview = null;
    }
}
