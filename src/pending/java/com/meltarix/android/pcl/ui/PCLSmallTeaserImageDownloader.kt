/*
 * Downloads an optional background image and an optional icon with Picasso and, once both have
 * finished or been skipped, composes them into one teaser drawable for an ImageView. Each load
 * sets its finished flag in its Target callback, success or failure, and then calls
 * downloadFinished, which does nothing until both flags are true. A failed or missing download
 * leaves its bitmap null for PCLTeaserImageHelper. If the view has no width yet, composing waits
 * for the next global layout.
 */
package com.meltarix.android.pcl.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.meltarix.android.pcl.R

class PCLSmallTeaserImageDownloader(context: Context, private val defaultBgImageRes: Int, private val defaultBgIconRes: Int = R.drawable.ic_teaser_photoupload_white_96dp, private val circleBgColor: Int = R.color.pcl_teaser_circle_background_default, private val circleTextColor: Int = R.color.pcl_teaser_circle_text_default) {
    private val picasso = Picasso.with(context)

    var iconBitmap: Bitmap? = null
    var imageBitmap: Bitmap? = null
    /**
     * Held as fields because Picasso keeps only weak references to Target objects, which could
     * otherwise be collected before the load completes.
     */
    private lateinit var iconImageTarget: IconImageTarget
    private lateinit var backgroundImageTarget: BackgroundImageTarget

    var iconDownloadFinished = false
    var imageDownloadFinished = false

    /**
     * When imageUrl is null but iconUrl is not, composing is triggered later by the icon target;
     * when both are null, it happens at once in the icon branch.
     */
    fun loadImages(imageView: ImageView, imageUrl: String?, iconUrl: String?) {
        backgroundImageTarget = BackgroundImageTarget(imageView)
        iconImageTarget = IconImageTarget(imageView)

        if (imageUrl != null) {
            picasso.load(imageUrl).into(backgroundImageTarget)
        } else {
            imageDownloadFinished = true
        }

        if (iconUrl != null) {
            picasso.load(iconUrl).into(iconImageTarget)
        } else {
            iconDownloadFinished = true
            downloadFinished(imageView)
        }
    }

    private fun downloadFinished(imageView: ImageView) {
        if (imageDownloadFinished && iconDownloadFinished) {
            val pclTeaserImageHelper = PCLTeaserImageHelper(imageView.context, defaultBgImageRes, circleBgColor, circleTextColor, defaultBgIconRes)
            // The helper sizes the teaser from the view width, so a width of 0 means the view has
            // not been laid out yet.
            if(imageView.width != 0) {
                imageView.setImageDrawable(
                        pclTeaserImageHelper.createSmallTeaserImage(imageBitmap, iconBitmap, imageView.width)
                )
            } else {
                imageView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        imageView.setImageDrawable(
                                pclTeaserImageHelper.createSmallTeaserImage(imageBitmap, iconBitmap, imageView.width))
                        // Removed after its first call so that later layouts do not recompose the
                        // image.
                        imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    inner class BackgroundImageTarget(private val imageView: ImageView) : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        /**
         * A failure still counts as finished, so the teaser is composed with a null background
         * instead of waiting forever.
         */
        override fun onBitmapFailed(errorDrawable: Drawable?) {
            imageDownloadFinished = true
            downloadFinished(imageView)
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            imageBitmap = bitmap
            imageDownloadFinished = true
            downloadFinished(imageView)
        }
    }

    inner class IconImageTarget(private val imageView: ImageView) : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

        /**
         * As with the background, a failed icon leaves iconBitmap null and lets composing go
         * ahead.
         */
        override fun onBitmapFailed(errorDrawable: Drawable?) {
            iconDownloadFinished = true
            downloadFinished(imageView)
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
            iconBitmap = bitmap
            iconDownloadFinished = true
            downloadFinished(imageView)
        }
    }
}
