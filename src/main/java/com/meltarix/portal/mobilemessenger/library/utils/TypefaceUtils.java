package com.meltarix.portal.mobilemessenger.library.utils;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a font shipped in the app's assets ("fonts/<name>"); without that asset the view keeps its
 * font.
 */
public final class TypefaceUtils {

    private TypefaceUtils() {
    }

    public static void setTypeface(TextView textView, String fontName) {
        try {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName));
        } catch (RuntimeException missingFont) {
            // the default font stays
        }
    }
}
