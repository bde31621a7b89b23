// Stand-in for com.futuremind.recyclerfastscroll:fastscroll (not served here): the helper the app calls.
package com.futuremind.recyclerviewfastscroll;

import android.graphics.drawable.Drawable;
import android.view.View;

public class Utils {
    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
