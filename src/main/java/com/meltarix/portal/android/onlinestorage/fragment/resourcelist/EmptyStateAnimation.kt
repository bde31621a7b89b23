/*
 * Closed set of animation kinds for an empty state, each supplying an animation resource id.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

sealed class EmptyStateAnimation {
    abstract val animationResource: Int

    class LottieAnimation(
        override val animationResource: Int,
        val shouldLoop: Boolean = false,
    ) : EmptyStateAnimation()

    class VectorDrawableAnimation(
        override val animationResource: Int,
    ) : EmptyStateAnimation()
}
