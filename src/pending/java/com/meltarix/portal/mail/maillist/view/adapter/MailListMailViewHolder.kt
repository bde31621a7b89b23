package com.meltarix.portal.mail.maillist.view.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hides the progress bar only when a resource is ready; on failure it stays visible and only the
 * callback runs.
 */
fun RequestBuilder<Drawable>.addProgressHideListener(
    progressBar: ProgressBar,
    onImageLoadFailed: (() -> Unit)? = null,
    onSuccessfullyLoaded: (() -> Unit)? = null
)
        : RequestBuilder<Drawable> =
    addListener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // GIF results are reported as a failed load
            if (resource is GifDrawable) {
                // A GIF result is treated like a failure here, so callers get the failure callback
                // instead of the success one.
                onImageLoadFailed?.invoke()  
            } else {
                onSuccessfullyLoaded?.invoke()
            }
            progressBar.visibility = View.GONE
            // Returning false lets Glide go on and set the resource on the target as usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            onImageLoadFailed?.invoke()
            // Returning false lets Glide still apply any error placeholder to the target.
            return false
        }
    })
