/*
 * Connects the code-entry fragment to its layout. It assigns two buttons, two masked code fields,
 * a layout and a container to fragment fields, and sends clicks on three views to fragment
 * methods. The views that carry listeners are kept in fields so unbind can detach them after the
 * fragment's fields are nulled. Every lookup throws when a required view is missing or has another
 * type.
 */
package com.meltarix.portal.ui.pgp.setup;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.ui.pgp.maskededittext.MaskedEditText;

import de.alritor.mobile.android.mail.R;

public class PGPEnterCodeFragment_ViewBinding implements Unbinder {
    private PGPEnterCodeFragment target;

    /**
     * These are held only so unbind can remove their click listeners; the scan view has no
     * fragment field at all.
     */
    private View continueButtonView;
    private View enableInputButtonView;
    private View scanButtonView;

    public PGPEnterCodeFragment_ViewBinding(final PGPEnterCodeFragment target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view in turn.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pgp_enable_encryption, "field 'continueButton' and method 'onContinueClicked'");
        target.continueButton = Utils.castView(view, R.id.btn_pgp_enable_encryption, "field 'continueButton'", Button.class);
        continueButtonView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not run onContinueClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContinueClicked();
            }
        });
        target.activationCode = Utils.findRequiredViewAsType(source, R.id.pgp_txt_recovery_code, "field 'activationCode'", MaskedEditText.class);
        target.activationCode2 = Utils.findRequiredViewAsType(source, R.id.pgp_txt_recovery_code2, "field 'activationCode2'", MaskedEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_pgp_enable_input, "field 'enableInputButton' and method 'onEnableCodeInputClicked'");
        target.enableInputButton = Utils.castView(view, R.id.btn_pgp_enable_input, "field 'enableInputButton'", Button.class);
        enableInputButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnableCodeInputClicked();
            }
        });
        target.activationCodeLayout = Utils.findRequiredViewAsType(source, R.id.pgp_recovery_code_layout, "field 'activationCodeLayout'", LinearLayout.class);
        target.container = Utils.findRequiredView(source, R.id.enter_code_container, "field 'container'");
        // The scan button is looked up only for its click handler.
        view = Utils.findRequiredView(source, R.id.btn_pgp_scan_qr_code, "method 'onScanClicked'");
        scanButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScanClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PGPEnterCodeFragment target = this.target;
        // After the first unbind, target is null, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.continueButton = null;
        target.activationCode = null;
        target.activationCode2 = null;
        target.enableInputButton = null;
        target.activationCodeLayout = null;
        target.container = null;

        // Removing the listeners drops the views' references to the fragment that the anonymous
        // listeners hold.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        enableInputButtonView.setOnClickListener(null);
        enableInputButtonView = null;
        scanButtonView.setOnClickListener(null);
        scanButtonView = null;
    }
}
