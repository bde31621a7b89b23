/*
 * An edit-text preference whose dialog can be intercepted by a click listener and whose text field
 * is capped at two visible lines on small displays. A click runs onClick, which asks the optional
 * override before opening the dialog through show; the screen-size check runs when the framework
 * adds the text field to the dialog view.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Context;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

public class SmallScreenEditTextPreference_1und1 extends EditTextPreference {

    /**
     * Optional listener asked on every click; null means the dialog opens directly, and a true
     * return from it keeps the dialog closed.
     */
    private Preference.OnPreferenceClickListener myOnClickOverride = null;

    public SmallScreenEditTextPreference_1und1(Context ctx) {
        super(ctx);
    }

    public SmallScreenEditTextPreference_1und1(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public SmallScreenEditTextPreference_1und1(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
    }

    public Preference.OnPreferenceClickListener getOnClickOverride() {
        return myOnClickOverride;
    }

    public void setOnClickOverride(Preference.OnPreferenceClickListener onClickOverride) {
        myOnClickOverride = onClickOverride;
    }

    /** Show this dialog, should not check myOnClickOverride */
    public void show() {
        super.onClick();
    }

    @Override
    protected void onClick() {
        // The override gets first say: a false return, or having no override, falls through to the
        // standard dialog.
        if (myOnClickOverride != null) {
            if (!myOnClickOverride.onPreferenceClick(this)) { /* on false */
                this.show();
            }
        } else {
            this.show();
        }
    }

    @Override
    protected void onAddEditTextToDialogView(View dialogView, EditText editText) {
        super.onAddEditTextToDialogView(dialogView, editText);
        Context ctx = this.getContext();
        int h = ctx.getResources().getDisplayMetrics().heightPixels;
        int w = ctx.getResources().getDisplayMetrics().widthPixels;

        // Either dimension at or under its limit counts as small: a 320x240 display has h=240 and
        // gets two lines, while 480x320 passes both limits and is left alone.
        if ((h <= 240) || (w <= 250)) {
            Log.e("k9", "setting maxlines");
            editText.setMaxLines(2);
        } else {
            Log.e("k9", "NOT setting maxlines h=" + h + " w=" + w);
        }
    }
}
