/*
 * Binds the imprint activity's WebView field from its window and clears it on unbind.
 */
package com.meltarix.portal.ui.preferences;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

/**
 * Binds ui components to the activity.
 */
public class ImprintActivity_ViewBinding implements Unbinder {
    private ImprintActivity target;

    public ImprintActivity_ViewBinding(ImprintActivity target) {
        // setContentView must be done first, because the lookup starts at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ImprintActivity_ViewBinding(ImprintActivity target, View source) {
        this.target = target;

        // Throws when the id is missing or the view is not a WebView.
        target.impressumWebview = Utils.findRequiredViewAsType(source, R.id.impressum_webview, "field 'impressumWebview'", WebView.class);
    }

    @Override
    public void unbind() {
        ImprintActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.impressumWebview = null;
    }
}
