package com.meltarix.android.pcl.ui

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.meltarix.android.pcl.R
import com.meltarix.android.pcl.textbadgedrawable.CircleTextBadgeCreator

import java.util.Objects

import kotlin.math.max

/**
 * Helper class handling the image download for the Big Teaser Dialog.
 *
 * @param defaultBgImageRes resource ID of default background image to use for cases where no image is sent with the message.
 * @param defaultBgIconRes  resource ID of default icon image to use for cases where no icon is sent with the message.
 * @param circleBgColor   resource ID of color for the background of the circle icon
 * @param circleTextColor resource ID of color for the text inside the circle icon
 */
class PCLBigTeaserImageDownloader(private val defaultBgImageRes: Int,
                                  private val defaultBgIconRes: Int = R.drawable.ic_teaser_photoupload_white_96dp,
                                  private val circleBgColor: Int = R.color.pcl_teaser_circle_background_default,
                                  private val circleTextColor: Int = R.color.pcl_teaser_circle_text_default) {

    /**
     * Load the background image located at [imageUrl] into the [imageView].
     * If [imageUrl] is `null`, the [defaultBgImageRes] constructed with this download client will be used.
     */
    fun loadImage(imageView: ImageView, imageUrl: String?) {
        // The decode size uses the larger view side, so a 1080 x 1280 view asks Glide for a 1280
        // px square; a view not yet laid out gives 0.
        imageUrl?.let { imageUrl ->
            val width = max(imageView.height, imageView.width)
            Glide.with(imageView)
                    .load(imageUrl)
                    .override(width)
                    .placeholder(defaultBgImageRes)
                    .fitCenter()
                    .into(imageView)
        } ?: run {
            // A null URL shows the default image right away, with no Glide request.
            imageView.setImageResource(defaultBgImageRes)
        }
    }

    /**
     * Load the small icon located at [iconUrl] into the [imageView].
     * If [iconUrl] is `null`, the [defaultBgIconRes] constructed with this download client will be used.
     */
    fun loadIcon(imageView: ImageView, iconUrl: String?) {
        // Unlike loadImage, no placeholder or size override is set, so the view keeps its earlier
        // content while loading.
        iconUrl?.let { imageUrl ->
            Glide.with(imageView)
                    .load(imageUrl)
                    .fitCenter()
                    .into(imageView)
        } ?: run {
            imageView.setImageResource(defaultBgIconRes)
        }
    }

    /**
     * Creates the circle with the image icon
     * @param imageView image view holding the circle icon drawable
     * @param circleRadius the circle radius
     */
    fun drawCircle(imageView: ImageView, circleRadius: Float) {
        // The radius is truncated to whole pixels, so 47.8 becomes 47.
        val textBadgeCreator = CircleTextBadgeCreator(
                Objects.requireNonNull<Context>(imageView.context),
                R.string.teaser_circle_text,
                defaultBgImageRes,
                circleBgColor,
                circleTextColor,
                defaultBgIconRes
        )
        imageView.setImageDrawable(textBadgeCreator.createBigTeaserImage(imageView.resources, circleRadius.toInt()))
    }

}
