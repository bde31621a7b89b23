/*
 * A banner with an icon, a bold title, a description and up to two buttons, configurable from XML
 * attributes or in code. Inflation runs first in init so the lazily bound child views exist when
 * the XML attributes are applied. Each button is shown only when it has text: passing null hides
 * it, and setting any text makes it visible. Click handlers are set separately and wrap the given
 * lambda.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.mailutils.lazyBindView

/**
 * Banner view rendered in compose Fragment
 *
 * It can be declared in XML
 * <ComposeBanner
 *      app:icon="@drawable/icon"
 *      app:titleText="Title"
 *      app:titleTextColor="@color/color"
 *      app:descriptionText="Description"
 *      app:positiveButtonText="Positive"
 *      app:negativeButtonText="Negative" />
 */
class ComposeBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val composeBannerIcon by lazyBindView<ImageView>(R.id.composeBannerIcon)
    private val composeBannerTitleTextView by lazyBindView<TextView>(R.id.composeBannerTitleTextView)
    private val composeBannerDescriptionTextView by lazyBindView<TextView>(R.id.composeBannerDescriptionTextView)
    private val composeBannerNegativeButton by lazyBindView<MaterialButton>(R.id.composeBannerNegativeButton)
    private val composeBannerPositiveButton by lazyBindView<MaterialButton>(R.id.composeBannerPositiveButton)

    init {
        LayoutInflater.from(context).inflate(R.layout.compose_banner_view, this)
        // Skipped under the layout editor preview, so there the banner shows only the inflated
        // layout's defaults.
        if (!isInEditMode) {
            context.theme.obtainStyledAttributes(attrs, R.styleable.ComposeBanner, 0, 0).apply {
                try {
                    getDrawable(R.styleable.ComposeBanner_icon)?.let(::setIcon)
                    getString(R.styleable.ComposeBanner_titleText)?.let(::setTitle)
                    // Without the attribute the title is black.
                    setTitleTextColor(getColor(R.styleable.ComposeBanner_titleTextColor, Color.BLACK))
                    getString(R.styleable.ComposeBanner_descriptionText)?.let(::setDescription)
                    // The button setters receive null when the attribute is absent, so a banner
                    // declared without button text starts with both buttons hidden.
                    setNegativeButton(getString(R.styleable.ComposeBanner_negativeButtonText))
                    setPositiveButton(getString(R.styleable.ComposeBanner_positiveButtonText))
                } finally {
                    // Recycled in finally so the typed array is released even if applying an
                    // attribute throws.
                    recycle()
                }
            }
        }
    }

    fun setIcon(@DrawableRes drawableRes: Int) {
        composeBannerIcon.setImageResource(drawableRes)
    }

    fun setIcon(drawable: Drawable) {
        composeBannerIcon.setImageDrawable(drawable)
    }

    fun setTitle(@StringRes stringRes: Int) {
        setTitle(context.getString(stringRes))
    }

    /**
     * Private: outside code sets the title only through a string resource.
     */
    private fun setTitle(titleText: String) {
        composeBannerTitleTextView.text = titleText
    }

    private fun setTitleTextColor(@ColorInt color: Int) {
        composeBannerTitleTextView.setTextColor(color)
        // Every colour change also makes the title bold; this is the only place the typeface is
        // set.
        composeBannerTitleTextView.setTypeface(null, Typeface.BOLD)
    }

    fun setDescription(@StringRes stringRes: Int) {
        setDescription(context.getString(stringRes))
    }

    private fun setDescription(text: String) {
        composeBannerDescriptionTextView.text = text
    }

    fun setNegativeButton(text: String?) {
        // Example: "Cancel" shows the button with that label; null hides it and keeps the previous
        // label.
        text?.let {
            setNegativeButtonVisibility(VISIBLE)
            composeBannerNegativeButton.text = it
        } ?: setNegativeButtonVisibility(GONE)
    }

    fun setPositiveButton(@StringRes stringRes: Int) {
        setPositiveButton(context.getString(stringRes))
    }

    fun setPositiveButton(text: String?) {
        text?.let {
            setPositiveButtonVisibility(VISIBLE)
            composeBannerPositiveButton.text = it
        } ?: setPositiveButtonVisibility(GONE)
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and changes nothing else, so a
     * button can be shown again with its earlier text.
     */
    fun setNegativeButtonVisibility(visibility: Int) {
        composeBannerNegativeButton.visibility = visibility
    }

    fun setPositiveButtonVisibility(visibility: Int) {
        composeBannerPositiveButton.visibility = visibility
    }

    fun setNegativeButtonOnClickListener(onClick: () -> Unit) {
        // Replaces any earlier listener on this button.
        composeBannerNegativeButton.setOnClickListener { onClick() }
    }

    fun setPositiveButtonOnClickListener(onClick: () -> Unit) {
        composeBannerPositiveButton.setOnClickListener { onClick() }
    }
}
