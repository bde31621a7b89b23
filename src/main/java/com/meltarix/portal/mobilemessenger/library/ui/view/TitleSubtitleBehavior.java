/*
 * Moves a LinearLayout title block vertically as a sibling AppBarLayout collapses inside a
 * CoordinatorLayout. The coordinator uses layoutDependsOn to pick the app bar, then calls
 * onDependentViewChanged each time it moves. That method turns the bar's offset into a collapse
 * progress and places the child from it, using the toolbar height and bottom margin cached at
 * construction. Below API 21 the child is also hidden once fully collapsed.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.Keep;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

@Keep
public class TitleSubtitleBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    private final Context context;

    private int toolbarHeight;
    private int startMarginBottom;
    /**
     * Remembers the visibility last set below API 21, so setVisibility is only called when it
     * changes.
     */
    private boolean hidden;

    /**
     * Constructor for inflating the layout
     */
    public TitleSubtitleBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        toolbarHeight = getToolbarHeight();
        setStartMarginBottom(android.R.dimen.app_icon_size);
    }

    /**
     * Resolves the theme's actionBarSize to pixels; the result stays 0 if the theme does not
     * define it.
     */
    private int getToolbarHeight() {
        int result = 0;
        final TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            result = TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent,
                                   final LinearLayout child,
                                   final View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent,
                                          final LinearLayout child,
                                          final View dependency) {
        if (dependency instanceof AppBarLayout) {
            final int totalScrollRange = ((AppBarLayout) dependency).getTotalScrollRange();
            // 0 when the bar is expanded, 1 when it has scrolled up by its full range.
            final float progress = Math.abs(dependency.getY()) / totalScrollRange;
            final int height = child.getHeight();
            // Expanded, the child's bottom sits startMarginBottom above the bar's bottom;
            // collapsed, it is centred in the bar's last toolbarHeight pixels. With toolbar 56,
            // child 40, margin 48 and progress 0.5, the bottom rises 4 + 24 = 28 px above the
            // bar's bottom.
            child.setY(dependency.getHeight()
                    + dependency.getY()
                    - height
                    - ((toolbarHeight - height) * progress / 2)
                    - startMarginBottom * (1 - progress));
            if (Build.VERSION.SDK_INT < 21) {
                if (hidden && Float.compare(progress, 1.0f) < 0) {
                    child.setVisibility(View.VISIBLE);
                    hidden = false;
                } else if (!hidden && Float.compare(progress, 1.0f) == 0) {
                    child.setVisibility(View.GONE);
                    hidden = true;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a dimension resource id, not pixels, and replaces the app_icon_size default set in the
     * constructor.
     */
    public void setStartMarginBottom(@DimenRes final int startMarginBottom) {
        this.startMarginBottom = context.getResources().getDimensionPixelOffset(startMarginBottom);
    }
}
