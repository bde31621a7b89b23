package com.meltarix.portal.newsletter.util

/**
 * Class to define Lottie colors in order to tint animations.
 * @param visualOutline - Lottie color
 * @param visualFill - Lottie color
 * @param elementsOutline - Lottie color
 * @param elementsShadow - Lottie color
 * @param elementsFill - Lottie color
 * @param elementsFillDetails - Lottie color
 */
open class LottieColors(
    val visualOutline: Int,
    val visualFill: Int,
    val elementsOutline: Int,
    val elementsShadow: Int,
    val elementsFill: Int,
    val elementsFillDetails: Int
)
