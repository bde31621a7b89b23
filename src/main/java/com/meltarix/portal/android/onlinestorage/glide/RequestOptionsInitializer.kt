package com.meltarix.portal.android.onlinestorage.glide

import android.content.Context
import androidx.annotation.DimenRes
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Shared Glide options for rounded, center-cropped thumbnails.
 */
object RequestOptionsInitializer {

    /**
     * @param context to access resources.
     * @param roundedCornersDimen dimen resources for cornerRadius of [RoundedCorners] class.
     * @return [RequestOptions] for Glide
     */
    fun getRequestOptions(
        context: Context,
        @DimenRes roundedCornersDimen: Int = R.dimen.cloud_listitem_grid_radius,
        isHighEndDevice: Boolean
    ): RequestOptions {

        val options = RequestOptions()
        // Center crop runs before rounding so the corners are cut from the final cropped bounds.
        options.transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(context.resources.getDimensionPixelSize(roundedCornersDimen))
            )
        )
        // Decode with a smaller pixel format on devices that are not high-end.
        if (!isHighEndDevice) {
            // RGB_565 uses two bytes per pixel instead of four, about half the bitmap memory, and
            // drops alpha.
            options.format(DecodeFormat.PREFER_RGB_565)
        }
        return options
    }
}
