/*
 * Assigns the lock screen's five views to activity fields from the window's view tree: PIN entry,
 * fingerprint icon, info text, fallback link and error text. Unbind nulls them all. Each lookup
 * checks both presence and type, so a layout change that drops or retypes one of these ids fails
 * at bind time.
 */
package com.meltarix.portal.ui.pinlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

import me.philio.pinentry.PinEntryView;

/**
 * Binds ui components to the activity.
 */
public class LockScreenActivity_ViewBinding implements Unbinder {
    private LockScreenActivity target;

    public LockScreenActivity_ViewBinding(LockScreenActivity target) {
        // Uses the decor view as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
        this.target = target;

        // The PIN field is bound as a PinEntryView, so the layout view must be of that type.
        target.pinEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'pinEditText'", PinEntryView.class);
        target.fingerPrintImage = Utils.findRequiredViewAsType(source, R.id.fingerprint_icon, "field 'fingerPrintImage'", ImageView.class);
        target.pinInfoText = Utils.findRequiredViewAsType(source, R.id.pin_text, "field 'pinInfoText'", TextView.class);
        target.fallbackLink = Utils.findRequiredViewAsType(source, R.id.fallback_link, "field 'fallbackLink'", TextView.class);
        target.textPinError = Utils.findRequiredViewAsType(source, R.id.text_pin_error, "field 'textPinError'", TextView.class);
    }

    @Override
    public void unbind() {
        LockScreenActivity target = this.target;
        // Target is cleared before the fields, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pinEditText = null;
        target.fingerPrintImage = null;
        target.pinInfoText = null;
        target.fallbackLink = null;
        target.textPinError = null;
    }
}
