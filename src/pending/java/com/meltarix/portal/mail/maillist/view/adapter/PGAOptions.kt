/*
 * Chooses how many inbox-ad images to show, at what pixel size, and with which layout template.
 * fromImageList drops images without dimensions and scales each to the maximum height, keeping its
 * aspect ratio. findBestImagesAndTemplate then starts from all of them and removes trailing images
 * until a template fits. getScaledImages pairs each chosen image with its final size.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad.AdImage
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * Layout template and scaled [AdImage]s for an inbox ad, with sizes in pixels.
 */
data class PGAOptions(
    val template: Template,
    val images: List<ScaledInboxAdImage>,
) {
    companion object {
        fun fromImageList(images: List<AdImage>, settings: DisplaySettings): PGAOptions {
            val filteredImages = images.filter { it.width != null && it.height != null }
            val imageSizes = filteredImages.map { image ->
                val scale = settings.maxHeightPx.toFloat() / image.height!!
                val scaledWidth = (scale * image.width!!).roundToInt()
                ImageSize(scaledWidth, settings.maxHeightPx)
            }

            val count = filteredImages.size

            // Sums the first imageCount scaled widths only; padding between images is added by the
            // caller.
            fun totalWidth(imageCount: Int) = imageSizes.take(imageCount).sumOf { it.widthPx }

            return findBestImagesAndTemplate(settings, imageSizes, filteredImages, count, ::totalWidth)
        }

        // Drops images from the end until the remaining ones fit into the available width
        private fun findBestImagesAndTemplate(
            settings: DisplaySettings,
            imageSizes: List<ImageSize>,
            filteredImages: List<AdImage>,
            count: Int,
            totalWidth: (Int) -> Int
        ): PGAOptions {
            var count1 = count
            var result: PGAOptions? = null
            while (result == null) {
                when {
                    count1 == 0 -> result = PGAOptions(Template.TextOnly, listOf())
                    // Only an exactly square result after rounding qualifies, and only when a
                    // single image remains.
                    count1 == 1 && imageSizes[0].widthPx.toFloat() / imageSizes[0].heightPx.toFloat() == 1f ->
                        result = PGAOptions(Template.SquareImage, getScaledImages(filteredImages, imageSizes, 1))
                    totalWidth(count1)
                        .plus((count1 - 1) * settings.paddingPx) <= settings.maxWidthPx
                    ->
                        result = PGAOptions(Template.MultiImage, getScaledImages(filteredImages, imageSizes, count1))
                    else -> {
                        // This shrinks the whole row to fit the width. For example, with
                        // maxWidthPx 300, paddingPx 10 and two 200px-wide images, the scale is
                        // (300 - 10) / 400 = 0.725. With maxHeightPx 100 that gives a height of
                        // 72.5, which is accepted if minHeightPx is at most 72.5.
                        val requiredScale = (settings.maxWidthPx - (count1 - 1) * settings.paddingPx)
                            .toFloat() / (totalWidth(count1).toFloat())
                        if (settings.maxHeightPx * requiredScale >= settings.minHeightPx) {
                            result = PGAOptions(
                                Template.MultiImage,
                                getScaledImages(filteredImages, imageSizes, count1, requiredScale)
                            )
                        }
                        // If scaling would fall below minHeightPx, the last image is dropped and
                        // the loop retries. Reaching zero always ends the loop with TextOnly.
                        count1--
                    }
                }
            }
            return result
        }

        private fun getScaledImages(
            imagesWithSize: List<AdImage>,
            imageSizes: List<ImageSize>,
            count: Int,
            scaleFactor: Float = 1f
        ) = imagesWithSize
            .take(count)
            .mapIndexed { index, image ->
                ScaledInboxAdImage(
                    image = image,
                    ImageSize(
                        floor(imageSizes[index].widthPx * scaleFactor).toInt(),
                        floor(imageSizes[index].heightPx * scaleFactor).toInt()
                    )
                )
            }
    }

    data class DisplaySettings(val minHeightPx: Int, val maxHeightPx: Int, val maxWidthPx: Int, val paddingPx: Int)

    data class ImageSize(val widthPx: Int, val heightPx: Int)

    data class ScaledInboxAdImage(val image: AdImage, val size: ImageSize)

    enum class Template {
        TextOnly,
        SquareImage,
        MultiImage
    }
}
