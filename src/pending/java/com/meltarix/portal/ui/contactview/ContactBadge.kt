/*
 * Draws a contact avatar that flips in 3D between a front image and a checked rear side that
 * carries a check mark. A flip first rotates the whole view out to 90 degrees. When that rotation
 * ends, the listener swaps which images are visible and plays the rotate-in together with the
 * check mark's scale-up. The target side waits in showRear between the two stages. Hardware
 * layering is switched on when a flip starts and off again after the combined duration.
 */
package com.meltarix.portal.ui.contactview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import de.alritor.mobile.android.mail.R

private const val FLIP_ANIMATION_DURATION: Long = 150
private const val SCALE_ANIMATION_DURATION: Long = 200
/**
 * Delay before hardware layering is dropped: 150 ms of rotating out plus 200 ms of scaling gives
 * 350 ms, which covers both stages.
 */
private const val TOTAL_ANIMATION_DURATION = FLIP_ANIMATION_DURATION + SCALE_ANIMATION_DURATION

class ContactBadge : FrameLayout, Animator.AnimatorListener {

    private val frontImageView by lazyBindView<ImageView>(R.id.contactBadgeFrontImageView)
    private val backImageView by lazyBindView<ImageView>(R.id.contactBadgeBackImageView)
    private val checkedImageView by lazyBindView<ImageView>(R.id.contactBadgeCheckedImageView)
    /**
     * First stage of the flip, turning the view edge-on; this view listens for its end to start
     * the second stage.
     */
    private val flipOut by lazyUnsync {
        ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f).apply {
            duration = FLIP_ANIMATION_DURATION
            interpolator = AccelerateInterpolator()
            addListener(this@ContactBadge)
        }
    }
    /**
     * Second stage, built in createAnimations: the view rotates in from -90 degrees while the
     * check mark scales from 0 to 1.
     */
    private lateinit var flipScale: AnimatorSet
    /**
     * The side to show once flipOut ends; onAnimationEnd reads it.
     */
    private var showRear = false

    /**
     * Each constructor inflates the badge layout into this view, so the three child image views
     * exist before any flip.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.contact_badge, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.contact_badge, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.contact_badge, this)
    }

    /**
     * This runs when the badge itself is inflated from XML, while a badge built in code relies on
     * the check in decideFlip.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        createAnimations()
    }

    private fun createAnimations() {
        // Starts at -90 so the view turns from edge-on, where flipOut left it, back to facing the
        // viewer.
        val flipIn = ObjectAnimator.ofFloat(this, "rotationY", -90f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = FLIP_ANIMATION_DURATION
        }
        val checkMarkScale = ObjectAnimator.ofPropertyValuesHolder(
            checkedImageView,
            PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        ).apply {
            duration = SCALE_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }

        flipScale = AnimatorSet().apply {
            playTogether(flipIn, checkMarkScale)
        }
    }

    /**
     * Handle flipping between the two sides of the badge.
     *
     * @param shouldShowRear Indicates if contact is checked or not (either the front/unchecked or
     * rear/checked state should be shown).
     * @param isShowingRear Indicates what side is currently visible.
     * @param animate Boolean indicating if the two sides should be flipped in an animation.
     */
    fun decideFlip(shouldShowRear: Boolean, isShowingRear: Boolean, animate: Boolean) {
        // The view animates only when the side changes and animation is wanted. For example,
        // shouldShowRear true, isShowingRear false and animate true flip the view to the checked
        // side, while equal sides or animate false just set visibility.
        if (shouldShowRear != isShowingRear && animate) {
            // Animate the choice:
            updateVisibility(isShowingRear)
            showRear = shouldShowRear
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Builds the animations for badges that never got onFinishInflate.
            if (!::flipScale.isInitialized) createAnimations()
            // Cancelling a running flipOut still fires onAnimationEnd, which starts flipScale, so
            // flipScale is cancelled after it and showRear is already set.
            flipOut.cancel()
            flipScale.cancel()
            flipOut.start()
            postDelayed({ setLayerType(View.LAYER_TYPE_NONE, null) }, TOTAL_ANIMATION_DURATION)
        } else {
            // Show the target side without animation.
            updateVisibility(shouldShowRear)
        }
    }

    /**
     * The parameter shadows the field. Hidden views use INVISIBLE, so they keep their layout
     * space.
     */
    private fun updateVisibility(showRear: Boolean) {
        if (showRear) {
            frontImageView.visibility = INVISIBLE
            backImageView.visibility = VISIBLE
            checkedImageView.visibility = VISIBLE
            setBackgroundResource(R.drawable.contact_badge_checked_background)
        } else {
            frontImageView.visibility = VISIBLE
            backImageView.visibility = INVISIBLE
            checkedImageView.visibility = INVISIBLE
            background = null
        }
    }

    /**
     * Get the [ImageView] for the front/unchecked state.
     *
     * @return The [ImageView].
     */
    fun getFrontImage(): ImageView = frontImageView

    /**
     * Set the image drawable for the front/unchecked state.
     *
     * @param drawable Drawable for the image.
     */
    fun setFrontImageDrawable(drawable: Drawable?) {
        frontImageView.setImageDrawable(drawable)
    }

    // AnimatorListener

    override fun onAnimationEnd(animation: Animator?) {
        // Swaps sides while the view is edge-on and unseen, then rotates it back in with the check
        // mark.
        updateVisibility(showRear)
        flipScale.start()
    }

    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}
}
