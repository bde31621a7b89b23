package com.meltarix.portal.util;

import android.view.View;

/**
 * Applies a configuration to a view.
  */
public class SystemUiDecorator {

    /**
     * A private constructor stops instantiation, since the class only offers a static method.
     */
    private SystemUiDecorator() {
        // Static use only
    }

    /**
     * Calls {@link View#setSystemUiVisibility(int)} with the
     * {@link View#SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN} and {@link View#SYSTEM_UI_FLAG_LAYOUT_STABLE}
     * flags, so full screen content is laid out behind the status bar.
     *
     * @param view The view to change.
     */
    public static void prepareForFullScreen(View view) {
        // These flags let the content be drawn behind the status bar while keeping the layout
        // insets stable as the system bars change.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
