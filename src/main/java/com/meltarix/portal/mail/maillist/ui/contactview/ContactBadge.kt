/*
 * Shows a contact image that can flip to a checked rear face. decideFlip either sets the faces at
 * once or, when animating, records the target in showRear and turns the badge edge-on with
 * flipOut. When flipOut ends, onAnimationEnd switches the faces to showRear and plays flipScale,
 * which turns the badge back from the other side while the check mark grows from nothing. A
 * hardware layer is used for the whole flip and removed after a fixed delay.
 */
package com.meltarix.portal.mail.maillist.ui.contactview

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
import com.meltarix.portal.android.mail.mailutils.R
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync

/**
 * 350 = flipOut's 150 plus flipScale's 200, since the 200 ms scale is the longest part of that
 * set.
 */
private const val TOTAL_ANIMATION_DURATION = 350L
private const val FLIP_ANIMATION_DURATION = 150L
private const val SCALE_ANIMATION_DURATION = 200L

class ContactBadge : FrameLayout, Animator.AnimatorListener {
	private val frontImageView: ImageView by lazyBindView(R.id.contactBadgeFrontImageView)
	private val backImageView: ImageView by lazyBindView(R.id.contactBadgeBackImageView)
	private val checkedImageView: ImageView by lazyBindView(R.id.contactBadgeCheckedImageView)
    /**
     * Target face recorded by decideFlip and read by onAnimationEnd once the badge is edge-on.
     */
    private var showRear = false
	
	/**
	 * Only this animator has the listener, so only its end triggers the face swap and the second
	 * half.
	 */
	private val flipOut: ObjectAnimator by lazyUnsync { ObjectAnimator.ofFloat(this, "rotationY", 0f, 90f).apply {
		duration = FLIP_ANIMATION_DURATION
		interpolator = AccelerateInterpolator()
		addListener(this@ContactBadge)
	}}

	/**
	 * Created lazily on first flip, once the layout children it animates exist.
	 */
	private val flipScale: AnimatorSet by lazyUnsync { createAnimations() }

	constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.contact_badge, this)
    }
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.contact_badge, this)
    }
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
			super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.contact_badge, this)
    }

	private fun createAnimations(): AnimatorSet {
		// Starts at -90 so the turn continues from the edge-on pose left by flipOut rather than
		// snapping back.
		val flipIn = ObjectAnimator.ofFloat(this, "rotationY", -90f, 0f).apply {
			duration = FLIP_ANIMATION_DURATION
			interpolator = DecelerateInterpolator()
		}

		val scaleIn = ObjectAnimator.ofPropertyValuesHolder(checkedImageView,
				PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
				PropertyValuesHolder.ofFloat("scaleY", 0f, 1f))
				.apply {
					duration =  SCALE_ANIMATION_DURATION
					interpolator = AccelerateDecelerateInterpolator()
				}

		return AnimatorSet().apply { playTogether(flipIn, scaleIn) }
	}

	/**
	 * Animates only when the target differs from the current face and animate is true, e.g. (true,
	 * false, true) shows the front face and then flips to the rear; any other input sets the
	 * target face at once.
	 */
	fun decideFlip(shouldShowRear: Boolean, isShowingRear: Boolean, animate: Boolean) {
		if (shouldShowRear != isShowingRear && animate) {
			// The first half must show the current face, not the target.
			updateVisibility(isShowingRear)
			showRear = shouldShowRear
			setLayerType(View.LAYER_TYPE_HARDWARE, null)

			// Cancelling a running flipOut fires onAnimationEnd, which starts flipScale, so
			// flipScale is cancelled after it.
			flipOut.cancel()
			flipScale.cancel()

			flipOut.start()

			// Drops the hardware layer once both halves should be done.
			postDelayed({ setLayerType(View.LAYER_TYPE_NONE, null) }, TOTAL_ANIMATION_DURATION)
		} else {
			updateVisibility(shouldShowRear)
		}
	}

	private fun updateVisibility(showRear: Boolean) {
		if (showRear) {
			frontImageView.visibility = View.INVISIBLE
			backImageView.visibility = View.VISIBLE
			checkedImageView.visibility = View.VISIBLE

			setBackgroundResource(R.drawable.contact_badge_checked_background)
		} else {
			frontImageView.visibility = View.VISIBLE
			backImageView.visibility = View.INVISIBLE
			checkedImageView.visibility = View.INVISIBLE
			background = null
		}
	}

	fun getFrontImage(): ImageView {
		return frontImageView
	}

	// Kotlin callers read the front image as a property; Java callers keep getFrontImage().
	val frontImage: ImageView
		@JvmName("frontImageView") get() = frontImageView

	fun setFrontImageDrawable(drawable: Drawable?) {
		frontImageView.setImageDrawable(drawable)
	}

	/**
	 * Runs with the badge at 90 degrees, so the face swap is not seen.
	 */
	override fun onAnimationEnd(animation: Animator) {
		updateVisibility(showRear)
		flipScale.start()
	}

	override fun onAnimationCancel(animation: Animator) {
		//Not needed
	}

	override fun onAnimationRepeat(animation: Animator) {
		//Not needed
	}

	override fun onAnimationStart(animation: Animator) {
		//Not needed
	}
}
