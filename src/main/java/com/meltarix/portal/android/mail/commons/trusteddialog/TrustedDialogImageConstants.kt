/*
 * Provides a margin and corner radius for trusted dialog images, and picks a width and height pair
 * from the number of images shown.
 */
package com.meltarix.portal.android.mail.commons.trusteddialog

object TrustedDialogImageConstants {
    const val TRUSTED_IMAGE_MARGIN_END_DP = 5
    const val TRUSTED_IMAGE_CORNER_RADIUS_DP = 10

    fun getTrustedImageDimension(quantity: Int): ImageDimensions {
        // Only counts 1 to 3 have a size; for example, 0 or 4 images give INVALID_DIMENSION, which
        // is 0 by 0.
        return when (quantity) {
            1 -> ImageDimensions.TRUSTED_DIALOG_ONE_IMAGE_DIMENSION
            2 -> ImageDimensions.TRUSTED_DIALOG_TWO_IMAGE_DIMENSION
            3 -> ImageDimensions.TRUSTED_DIALOG_THREE_IMAGE_DIMENSION
            else -> ImageDimensions.INVALID_DIMENSION
        }
    }

    @Suppress("MagicNumber")
    enum class ImageDimensions(val width: Int, val height: Int) {
        TRUSTED_DIALOG_ONE_IMAGE_DIMENSION(272, 116),
        TRUSTED_DIALOG_TWO_IMAGE_DIMENSION(133, 88),
        TRUSTED_DIALOG_THREE_IMAGE_DIMENSION(87, 65),
        INVALID_DIMENSION(0, 0)
    }
}
