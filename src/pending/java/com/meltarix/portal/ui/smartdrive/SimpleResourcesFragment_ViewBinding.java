/*
 * ButterKnife binding for SimpleResourcesFragment. The constructor writes the empty view, the
 * empty header entry and the empty-text TextView from the inflated layout into the fragment's
 * fields. unbind nulls all of them and clears target, and it throws if called again.
 */
package com.meltarix.portal.ui.smartdrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class SimpleResourcesFragment_ViewBinding implements Unbinder {
    private SimpleResourcesFragment target;

    @UiThread
    public SimpleResourcesFragment_ViewBinding(SimpleResourcesFragment target, View source) {
        this.target = target;

        // findRequiredView throws when an id is absent; only mEmptyTxtView is also checked to be a
        // TextView.
        target.mEmptyView = Utils.findRequiredView(source, android.R.id.empty, "field 'mEmptyView'");
        target.emptyHeaderEntry = Utils.findRequiredView(source, R.id.empty_header_entry, "field 'emptyHeaderEntry'");
        target.mEmptyTxtView = Utils.findRequiredViewAsType(source, R.id.txtEmpty, "field 'mEmptyTxtView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SimpleResourcesFragment target = this.target;
        // target is cleared below, so a repeated unbind is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.emptyHeaderEntry = null;
        target.mEmptyTxtView = null;
    }
}
