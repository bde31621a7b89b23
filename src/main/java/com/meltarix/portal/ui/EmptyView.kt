/*
 * Compound view for empty states. It inflates a layout holding a Lottie animation, a title and a
 * description, binds those views by id, and fills them from EmptyViewData through
 * setEmptyViewData. Tapping the animation replays it when it is not already running.
 */
package com.meltarix.portal.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.looks.lottie.applyColorFilters
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.ui.EmptyViewData

class EmptyView : LinearLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val animationView by lazyBindView<LottieAnimationView>(
        R.id.empty_folder_image,
        ::configureAnimationView
    )

    private val title by lazyBindView<TextView>(R.id.empty_folder_title)
    private val description by lazyBindView<TextView>(R.id.empty_folder_description)

    init {
        // attachToRoot is true, so the inflated children become children of this LinearLayout,
        // where the bound ids are looked up.
        LayoutInflater.from(context).inflate(R.layout.empty_view_layout, this, true)
    }

    private fun configureAnimationView(animationView: LottieAnimationView) {
        animationView.setOnClickListener {
            with(it as LottieAnimationView) {
                // A tap during a running animation is ignored rather than restarting it.
                if (!isAnimating) {
                    playAnimation()
                }
            }
        }
    }

    @JvmOverloads
    fun setEmptyViewData(
        emptyViewData: EmptyViewData,
        isLooping: Boolean = false,
        titleText: () -> String = {
            if (emptyViewData.emptyStateTitleTextId != -1)
                context.getString(emptyViewData.emptyStateTitleTextId)
            else ""
        },
        contentText: () -> String = {
            context.getString(emptyViewData.emptyStateContentTextId)
        }
    ) {
        // A repeat count of 0 plays the animation once. INFINITE keeps it looping.
        animationView.repeatCount = if (isLooping) LottieDrawable.INFINITE else 0
        animationView.setAnimation(emptyViewData.emptyStateAnimRes)
        // Cancelling after the new animation is set and before playAnimation makes each call start
        // playback afresh. Color filters are applied to the newly set animation before it plays.
        animationView.cancelAnimation()
        animationView.applyColorFilters()
        animationView.playAnimation()
        title.text = titleText()
        description.text = contentText()
    }
}
