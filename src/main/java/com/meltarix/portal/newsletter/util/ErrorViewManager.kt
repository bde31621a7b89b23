/*
 * Shows an error state inside a given layout: a title text and an optional animation in the
 * empty-state container. The public showError fills in defaults, resolves the title string and
 * passes everything to the private overload. That overload reveals the container and title and
 * then, unless the resource id is -1, hands the animation to setAnimation. Lottie animations are
 * tinted layer by layer there, using a LottieColors set that comes from an injected provider.
 */
package com.meltarix.portal.newsletter.util

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import com.meltarix.portal.mail.newsletter.R
import com.meltarix.portal.newsletter.NewsletterWebViewModule
import javax.inject.Inject

/**
 * Manages the error state (title and animation) for a view that is interested in error handling.
 */
class ErrorViewManager(layoutOwningEmptyState: View) {

    /**
     * Set by the injection call in init, which runs during construction. The public showError
     * reads it for its default colors, so it is ready before any call can be made.
     */
    @Inject
    lateinit var lottieColorsProvider: LottieColorsProvider

    /**
     * The passed layout must contain empty_state_container, holding empty_state_title and
     * empty_state_animation. These lookups run at construction, before injection.
     */
    private val emptyStateView: View = layoutOwningEmptyState.findViewById(R.id.empty_state_container)
    private val title: TextView = emptyStateView.findViewById(R.id.empty_state_title)
    private val animationView: LottieAnimationView = emptyStateView.findViewById(R.id.empty_state_animation)
    private var currentErrorStateAnimation: ErrorStateAnimation? = null

    init {
        NewsletterWebViewModule.newsletterWebViewInjectionComponent.inject(this)
    }

    private fun showError(
        title: String,
        errorStateAnimation: ErrorStateAnimation,
        lottieColors: LottieColors
    ) {
        emptyStateView.visibility = View.VISIBLE
        animationView.visibility = View.INVISIBLE
        this.title.visibility = View.INVISIBLE
        this.title.text = title
        this.title.visibility = View.VISIBLE
        currentErrorStateAnimation = errorStateAnimation
        // A resource id of -1 means no animation: setAnimation is skipped, so the view hidden
        // above stays invisible and only the title shows.
        if (errorStateAnimation.animationResource != -1) {
            setAnimation(errorStateAnimation, lottieColors)
        }
    }

    private fun setAnimation(errorStateAnimation: ErrorStateAnimation, lottieColors: LottieColors) {
        animationView.visibility = View.VISIBLE
        // Lottie types load the raw resource into the view and tint it. Vector types are built as
        // an AnimatedVectorDrawableCompat, set as the view's image and started.
        when (errorStateAnimation) {
            is ErrorStateAnimation.LottieAnimation -> {
                animationView.setAnimation(errorStateAnimation.animationResource)
                animationView.playAnimation()
                if (errorStateAnimation.shouldLoop) {
                    // A repeat count of -1 repeats without end; 0 plays the animation once.
                    animationView.repeatCount = -1
                } else {
                    animationView.repeatCount = 0
                }
                // Tinting happens only in the Lottie branch; no color filter is applied to vector
                // drawables.
                applyColorFilters(animationView, lottieColors)
            }
            is ErrorStateAnimation.VectorDrawableAnimation -> {
                val animationDrawable = AnimatedVectorDrawableCompat.create(
                    animationView.context,
                    errorStateAnimation.animationResource
                )
                animationView.setImageDrawable(animationDrawable)
                animationDrawable!!.start()
            }
        }
    }

    /**
     * Generates Java overloads for each trailing default. The default colors are read from the
     * provider on every call, not cached here.
     */
    @JvmOverloads
    fun showError(
        @StringRes errorTitle: Int = R.string.newsletter_webview_load_error,
        errorStateAnimation: ErrorStateAnimation = ErrorStateAnimation.LottieAnimation(R.raw.error_state_animation),
        lottieColors: LottieColors = lottieColorsProvider.lottieColors
    ) {
        showError(getStringOrNull(errorTitle), errorStateAnimation, lottieColors)
    }

    /**
     * Resolves the resource through the empty-state view's context.
     */
    private fun getStringOrNull(@StringRes resId: Int): String {
        return emptyStateView.context.getString(resId)
    }

    private fun applyColorFilters(
        animationView: LottieAnimationView,
        colors: LottieColors
    ) {
        // Each of the six layer names is paired with one field of the colors.
        colorFilter(animationView, COLOR_LAYER_NAME_1, colors.visualOutline)
        colorFilter(animationView, COLOR_LAYER_NAME_2, colors.visualFill)
        colorFilter(animationView, COLOR_LAYER_NAME_3, colors.elementsOutline)
        colorFilter(animationView, COLOR_LAYER_NAME_4, colors.elementsShadow)
        colorFilter(animationView, COLOR_LAYER_NAME_5, colors.elementsFill)
        colorFilter(animationView, COLOR_LAYER_NAME_6, colors.elementsFillDetails)
    }

    private fun colorFilter(animationView: LottieAnimationView, layerName: String, @ColorRes colorRes: Int) {
        val callback: SimpleLottieValueCallback<ColorFilter> = SimpleLottieValueCallback { _ ->
            return@SimpleLottieValueCallback PorterDuffColorFilter(
                colorRes,
                PorterDuff.Mode.SRC_ATOP
            )
        }
        // The ** wildcards match the layer name at any depth, so every nested layer with that name
        // gets the filter. SRC_ATOP paints only over the layer's existing pixels, keeping its
        // shape and transparency.
        animationView.addValueCallback(
            KeyPath("**", layerName, "**"),
            LottieProperty.COLOR_FILTER,
            callback
        )
    }

    /**
     * These must equal layer names inside the Lottie compositions for tinting to take effect.
     */
    @Keep
    companion object {
        private const val COLOR_LAYER_NAME_1 = "VisualOutline"
        private const val COLOR_LAYER_NAME_2 = "VisualFill"
        private const val COLOR_LAYER_NAME_3 = "ElementsOutline"
        private const val COLOR_LAYER_NAME_4 = "ElementsShadow"
        private const val COLOR_LAYER_NAME_5 = "ElementsFill"
        private const val COLOR_LAYER_NAME_6 = "ElementsFillDetails"
    }
}
