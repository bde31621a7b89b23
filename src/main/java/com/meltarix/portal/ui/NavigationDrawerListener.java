/*
 * Fades a hint popup out as the navigation drawer slides open by mapping the slide offset to the
 * popup's alpha. The open, close and state callbacks do nothing, and a null popup makes the slide
 * callback do nothing as well.
 */
package com.meltarix.portal.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.meltarix.android.hintpopup.HintPopupWindow;

public class NavigationDrawerListener implements DrawerLayout.DrawerListener {
    private HintPopupWindow hintPopupWindow;

    public NavigationDrawerListener(HintPopupWindow hintPopupWindow) {
        this.hintPopupWindow = hintPopupWindow;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (hintPopupWindow != null) {
            // Alpha drops twice as fast as the drawer opens: an offset of 0.25 gives 0.5, and from
            // an offset of 0.5 onward the value is clamped to 0 below.
            float alpha = 1 - 2 * slideOffset;
            if (alpha > 0) {
                hintPopupWindow.setAlpha(alpha);
            } else {
                hintPopupWindow.setAlpha(0F);
            }
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
