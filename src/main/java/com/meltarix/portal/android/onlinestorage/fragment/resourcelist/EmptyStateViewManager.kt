/*
 * Drives one empty-state container inside a host layout and shows it in one of two forms: classic
 * child views (title, description, action button, animation view) filled from strings, or a
 * ComposeView that draws one of several screen types. Each showState variant first resets the
 * visibility of both forms, so only the one it fills stays on screen. The resource-id variant
 * turns ids into strings and hands them to the string variant. The last classic animation is
 * remembered so callers can ask whether a given loading animation is showing, and animateIfVisible
 * replays either the vector drawable or the Compose content.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.meltarix.portal.android.lib.view.setPaddingInsetUpdateListener
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.EmptyScreen
import com.meltarix.portal.android.onlinestorage.core.ui.emptystate.RebrandingEmptyScreen
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.moments.ui.MomentsEmptyContent
import com.meltarix.portal.looks.lottie.applyColorFilters

class EmptyStateViewManager(layoutOwningEmptyState: View) {

    /**
     * Every other view is looked up inside this container, so all ids below must be children of
     * it.
     */
    private val emptyStateView = layoutOwningEmptyState.findViewById<View>(R.id.empty_state_container)

    /**
     * The init block runs in declaration order, after the container lookup and before the child
     * lookups. It keeps the container padded for navigation bars and display cutouts, and asks
     * that those insets be consumed.
     */
    init {
        emptyStateView.setPaddingInsetUpdateListener(
            WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.displayCutout(),
            shouldConsumeInsets = true
        )
    }

    private val emptyStateComposeView: ComposeView = emptyStateView.findViewById(R.id.empty_state_compose_view)
    private val title: TextView = emptyStateView.findViewById(R.id.empty_state_title)
    private val description: TextView = emptyStateView.findViewById(R.id.empty_state_description)
    private val action: Button = emptyStateView.findViewById(R.id.empty_state_action)
    private val animationView: LottieAnimationView = emptyStateView.findViewById(R.id.empty_state_animation)
    /**
     * Read only by isShowingLoadingAnimation. The classic showState overwrites it on every call,
     * even with null, while the Compose showState leaves it untouched.
     */
    private var currentEmptyStateAnimation: EmptyStateAnimation? = null
    /**
     * Compose snapshot state, read inside key() in the Compose content, so changing it makes
     * Compose rebuild that content from scratch.
     */
    private var animationRestartKey by mutableIntStateOf(0)

    /**
     * If you want to hide some elements based on the state you are in you can set them to null
     */
    fun showState(
        titleText: String? = null,
        descriptionText: String? = null,
        emptyStateAnimation: EmptyStateAnimation? = null,
        actionText: String? = null,
        actionCallback: () -> Unit = {}
    ) {
        // Reset first: each argument left null keeps its element hidden. Title, description and
        // animation become INVISIBLE, so they keep their layout space, while the button is GONE
        // and takes none.
        emptyStateView.visibility = View.VISIBLE
        emptyStateComposeView.isVisible = false
        description.visibility = View.INVISIBLE
        animationView.visibility = View.INVISIBLE
        this.title.visibility = View.INVISIBLE
        action.visibility = View.GONE
        // Clearing the listener stops a callback from an earlier call from staying attached when
        // actionText is null.
        action.setOnClickListener(null)

        titleText?.let { texString ->
            this.title.text = texString
            this.title.visibility = View.VISIBLE
        }

        descriptionText?.let { textString ->
            this.description.text = textString
            this.description.visibility = View.VISIBLE
        }

        currentEmptyStateAnimation = emptyStateAnimation
        // -1 means no animation, so the animation view stays INVISIBLE from the reset above.
        if (emptyStateAnimation != null && emptyStateAnimation.animationResource != -1) {
            setAnimation(emptyStateAnimation)
        }

        actionText?.let { textString ->
            action.visibility = View.VISIBLE
            action.text = textString
            action.setOnClickListener { actionCallback() }
        }
    }

    private fun setAnimation(emptyStateAnimation: EmptyStateAnimation) {
        animationView.visibility = View.VISIBLE
        when (emptyStateAnimation) {
            is EmptyStateAnimation.LottieAnimation -> {
                // A Lottie animation starts playing, then shouldLoop picks its repeat count:
                // INFINITE loops forever, and 0 plays it once.
                animationView.setAnimation(emptyStateAnimation.animationResource)
                animationView.playAnimation()
                if (emptyStateAnimation.shouldLoop) {
                    animationView.repeatCount = ValueAnimator.INFINITE
                } else {
                    animationView.repeatCount = 0
                }
                animationView.applyColorFilters()
            }

            is EmptyStateAnimation.VectorDrawableAnimation -> {
                // A vector animation is inflated from the resource, set as the view's image and
                // started right away.
                val drawable =
                    AnimatedVectorDrawableCompat.create(
                        animationView.context,
                        emptyStateAnimation.animationResource
                    )
                animationView.setImageDrawable(drawable)
                drawable!!.start()
            }
        }
    }

    @JvmOverloads
    fun showState(
        @StringRes titleRes: Int = -1,
        @StringRes descriptionRes: Int = -1,
        emptyStateAnimation: EmptyStateAnimation? = null,
        @StringRes actionTextRes: Int = -1,
        actionCallback: () -> Unit = {}
    ) {
        showState(
            getStringOrNull(titleRes),
            getStringOrNull(descriptionRes),
            emptyStateAnimation,
            getStringOrNull(actionTextRes),
            actionCallback
        )
    }

    /**
     * The classic children use GONE here so the ComposeView gets the whole container.
     */
    internal fun showState(screenType: EmptyScreenType) {
        emptyStateView.isVisible = true
        emptyStateComposeView.isVisible = true

        description.isGone = true
        animationView.isGone = true
        title.isGone = true
        action.isGone = true

        // The composition is disposed when the view leaves the window, and setContent below
        // replaces the previous screen.
        emptyStateComposeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        emptyStateComposeView.setContent {
            // When animationRestartKey changes, the keyed group is disposed and recomposed, so
            // every animation in the screen restarts.
            key(animationRestartKey) {
                when (screenType) {
                    is RootEmptyScreen -> EmptyScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = screenType.state,
                    )

                    is MomentsEmptyScreen -> MomentsEmptyContent(
                        onClick = screenType.onCtaClick
                    )

                    is RebrandingEmptyScreen -> RebrandingEmptyScreen(
                        modifier = Modifier.fillMaxSize(),
                        state = screenType.state,
                        content = screenType.footer,
                    )
                }
            }
        }
    }

    /**
     * This toggles only the container. The ComposeView and the classic child views keep whatever
     * visibility the last showState call gave them, so a classic state is not shown together with
     * a stale Compose screen.
     */
    fun setVisible(visible: Boolean) {
        emptyStateView.isVisible = visible
    }

    fun isShowingLoadingAnimation(): Boolean {
        // Goes by the animation passed to the last classic showState call. That record survives a
        // later Compose showState, so the container's visibility is the only other gate.
        return emptyStateView.isVisible &&
                currentEmptyStateAnimation is EmptyStateAnimation.LottieAnimation &&
                (currentEmptyStateAnimation as EmptyStateAnimation.LottieAnimation).animationResource == R.raw.cloud_empty_state_folder_loading
    }

    /**
     * Restarts the empty state animations while the empty state is visible.
     */
    fun animateIfVisible() {
        // Only vector drawables are replayed here; a Lottie animation is left as it is. Calling
        // stop before start makes the drawable restart from its beginning.
        if (emptyStateView.isVisible && animationView.drawable is AnimatedVectorDrawableCompat) {
            (animationView.drawable as AnimatedVectorDrawableCompat).stop()
            (animationView.drawable as AnimatedVectorDrawableCompat).start()
        }
        if (emptyStateView.isVisible && emptyStateComposeView.isVisible) {
            // For example, 0 becomes 1, which recreates the keyed Compose content.
            animationRestartKey += 1
        }
    }

    private fun getStringOrNull(@StringRes text: Int): String? {
        // -1 is the sentinel default of the resource-id showState, meaning "leave this element
        // hidden".
        return if (text == -1) {
            null
        } else {
            emptyStateView.context.getString(text)
        }
    }
}
