package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad.inhouse

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdImage
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Data class containing all the information needed for a properly formatted PGA ad
 *
 * The maximums set beforehand dictate the logic used for decision of which layout to use.
 * - minHeightPx: If the calculated height is lower than this value, the calculation uses
 *   one less image
 * - maxHeightPx: The desired overall height of the advertisement
 * - maxWidthPx: The desired overall width of the advertisement
 * - paddingPx: The space between two neighbouring images
 * It also provides a (model) factory method that can be used to construct the options from a set of
 * advertisement images.
 */
data class PGAOptions(
    val template: Template,
    val images: List<ScaledInboxAdImage>,
) {
    enum class Template {
        TextOnly,
        SquareImage,
        MultiImage,
    }

    data class ScaledInboxAdImage(
        val image: AdImage,
        val size: ImageSize,
    )

    data class ImageSize(val widthPx: Int, val heightPx: Int)

    data class DisplaySettings(
        val minHeightPx: Int,
        val maxHeightPx: Int,
        val maxWidthPx: Int,
        val paddingPx: Int,
    )

    companion object {
        fun fromImageList(images: List<AdImage>, settings: DisplaySettings): PGAOptions {
            // Images lacking either dimension are skipped entirely, so the later !! calls cannot
            // fail; an empty result gives TextOnly.
            val imagesWithSize = images.filter { it.width != null && it.height != null }
            // Scale every image to the maximum height, keeping its aspect ratio
            val imageSizes = imagesWithSize.map { image ->
                val scale = settings.maxHeightPx.toFloat() / image.height!!
                // Example: a 200x100 image with maxHeightPx 150 becomes 300x150.
                val width = (image.width!! * scale).roundToInt()
                ImageSize(width, settings.maxHeightPx)
            }

            var imageCount = imageSizes.size
            loop@ while (true) {
                if (imageCount == 0) {
                    return PGAOptions(Template.TextOnly, emptyList())
                } else if (imageCount == 1 && (imageSizes[0].widthPx.toFloat() / imageSizes[0].heightPx == 1f)) {
                    return PGAOptions(Template.SquareImage, getScaledImages(imagesWithSize, imageSizes, 1))
                } else {
                    // Only the first imageCount images count, so images are dropped from the end
                    // of the list, never from the front.
                    val cumulatedWidth = imageSizes.take(imageCount).fold(0) { acc, imgSize -> acc + imgSize.widthPx }
                    val paddingWidth = (imageCount - 1) * settings.paddingPx
                    if (cumulatedWidth + paddingWidth <= settings.maxWidthPx) {
                        return PGAOptions(Template.MultiImage, getScaledImages(imagesWithSize, imageSizes, imageCount))
                    } else {
                        // Shrink factor that makes the chosen images plus their fixed padding fill
                        // maxWidthPx exactly; the padding itself is not scaled. Example: widths
                        // 300+300, padding 20, maxWidthPx 420 gives 400/600 ≈ 0.667.
                        val scale = (settings.maxWidthPx - paddingWidth).toFloat() / cumulatedWidth
                        val newHeight = settings.maxHeightPx * scale
                        // Below minHeightPx the last image is dropped and the layout retried, so
                        // the loop always ends: at the latest imageCount reaches 0 and TextOnly is
                        // returned.
                        if (newHeight >= settings.minHeightPx) {
                            return PGAOptions(
                                Template.MultiImage,
                                getScaledImages(imagesWithSize, imageSizes, imageCount, scale),
                            )
                        } else {
                            imageCount--
                            continue@loop
                        }
                    }
                }
            }
        }

        private fun getScaledImages(
            images: List<AdImage>,
            sizes: List<ImageSize>,
            count: Int,
            scale: Float = 1f,
        ): List<ScaledInboxAdImage> =
            images.take(count).mapIndexed { index, image ->
                ScaledInboxAdImage(
                    image,
                    ImageSize(floor(sizes[index].widthPx * scale).toInt(), floor(sizes[index].heightPx * scale).toInt()),
                )
            }
    }
}
