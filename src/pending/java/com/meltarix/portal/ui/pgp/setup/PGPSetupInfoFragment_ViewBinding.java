/*
 * Sends clicks on the info fragment's close button to onCloseButtonClicked and removes that
 * listener on unbind. No fragment fields are assigned.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class PGPSetupInfoFragment_ViewBinding implements Unbinder {
    private PGPSetupInfoFragment target;

    /**
     * Kept only so unbind can detach its listener.
     */
    private View closeButtonView;

    public PGPSetupInfoFragment_ViewBinding(final PGPSetupInfoFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this view.
        view = Utils.findRequiredView(source, R.id.btn_pgp_close_info, "method 'onCloseButtonClicked'");
        closeButtonView = view;
        // Debouncing ignores a repeat click that comes before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PGPSetupInfoFragment target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
