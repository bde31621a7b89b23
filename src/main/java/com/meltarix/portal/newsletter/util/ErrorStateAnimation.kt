/*
 * Closed set of error-state animations: a Lottie resource that may loop, or an animated vector
 * resource.
 */
package com.meltarix.portal.newsletter.util

sealed class ErrorStateAnimation {
    abstract val animationResource: Int

    class LottieAnimation(override val animationResource: Int, val shouldLoop: Boolean = false) : ErrorStateAnimation()
    class VectorDrawableAnimation(override val animationResource: Int) : ErrorStateAnimation()
}
