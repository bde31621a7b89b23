/*
 * Hides the media keyboard fragment whenever a view using this listener gains focus; losing focus
 * leaves the keyboard as it is.
 */
package com.meltarix.portal.androidmediakeyboard.util;

import android.view.View;

import com.meltarix.portal.androidmediakeyboard.MediaKeyboardFragment;

/**
 * {@link View.OnFocusChangeListener} to hide the keyboard when the view gains focus.
 */
public class MediaKeyboardFocusChangeListener implements View.OnFocusChangeListener {

    private final MediaKeyboardFragment keyboard;

    public MediaKeyboardFocusChangeListener(MediaKeyboardFragment keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            keyboard.hide();
        }
    }
}
