/*
 * Finds the required PhotoView with id image_preview in the fragment's inflated view and stores it
 * in photoView. unbind nulls that field and throws if the binding was already cleared.
 */
package com.meltarix.portal.android.onlinestorage.imageviewer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.meltarix.portal.android.onlinestorage.module.R;

public class ImagePreviewFragment_ViewBinding implements Unbinder {
    private ImagePreviewFragment target;

    public ImagePreviewFragment_ViewBinding(ImagePreviewFragment target, View source) {
        this.target = target;

        // Throws at bind time if the id is missing or the view is not a PhotoView.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'photoView'",
                PhotoView.class);
    }

    @Override
    public void unbind() {
        ImagePreviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
