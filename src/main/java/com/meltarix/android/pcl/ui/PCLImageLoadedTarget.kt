/*
 * Picasso target that, once a bitmap arrives, sets the ImageView's minimum height to the bitmap
 * height and then runs the callback after layout has taken that height into account. If the view
 * already has a nonzero height, the callback runs at once. Otherwise a layout listener runs it on
 * each layout pass until minimumHeight stops changing, and then detaches itself.
 */
package com.meltarix.android.pcl.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PCLImageLoadedTarget(val imageView: ImageView, val callback: () -> Unit) : Target {
    override fun onPrepareLoad(placeHolderDrawable: Drawable) {
        // do nothing
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        // do nothing
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        imageView.minimumHeight = bitmap.height
        if (isImageViewLaidOut()) {
            callback()
        } else {
            imageView.addOnLayoutChangeListener(DoWhenLayoutStopsChangingForView(imageView, callback))
        }
    }

    private fun isImageViewLaidOut(): Boolean {
        // A height of zero is taken to mean the view has not been laid out yet.
        return imageView.height != 0
    }

    private class DoWhenLayoutStopsChangingForView(private val view: View, private val callback: () -> Unit) : View.OnLayoutChangeListener {

        /**
         * Starting at -1 makes the first layout pass fire the callback. For example, with
         * minimumHeight 300, the first pass records 300 and calls back, and the next unchanged
         * pass removes the listener.
         */
        private var lastImageViewHeight: Int = -1

        override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
        ) {
            if (hasLayoutChanged()) {
                lastImageViewHeight = view.minimumHeight
                callback()
            } else {
                view.removeOnLayoutChangeListener(this)
                lastImageViewHeight = -1
            }
        }

        private fun hasLayoutChanged(): Boolean {
            return lastImageViewHeight != view.minimumHeight
        }
    }
}
