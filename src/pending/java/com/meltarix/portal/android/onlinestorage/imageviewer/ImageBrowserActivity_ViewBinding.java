/*
 * Binds the activity's pager and toolbar into its annotated fields by searching the window's decor
 * view, and fails at bind time if either id is missing or has another type. unbind clears both
 * fields and throws if called a second time.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
    private ImageBrowserActivity target;

    public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
        // The decor view covers the whole window, so ids anywhere in the inflated content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
        this.target = target;

        // The type check requires the layout to use ImageViewPager rather than a plain ViewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.image_pager, "field 'viewPager'",
                ImageViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'",
                Toolbar.class);
    }

    @Override
    public void unbind() {
        ImageBrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
    }
}
