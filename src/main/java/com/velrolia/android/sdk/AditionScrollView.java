/*
 * Forwards scroll changes to an attached AditionView through onPositionChanged. It does so only
 * when the left, top, old left and old top values differ from the last ones it recorded. With no
 * view attached, it still records the values but forwards nothing.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AditionScrollView extends ScrollView {
    private int t;
    private int l;
    private int oldt;
    private int oldl;

    private AditionView aditionView;

    public AditionScrollView(Context context) {
        super(context);
    }

    public AditionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // All four fields start at 0, so a first callback of (0, 0, 0, 0) is dropped. So is a
        // repeat of the same four values, such as a second (0, 120, 0, 80).
        if (this.t != t || this.l != l || this.oldl != oldl || this.oldt != oldt) {
            this.t = t;
            this.l = l;
            this.oldt = oldt;
            this.oldl = oldl;

            if (aditionView != null) {
                aditionView.onPositionChanged(l, t, oldl, oldt);
            }
        }
    }

    public void setAditionView(AditionView aditionView) {
        this.aditionView = aditionView;
    }
}
