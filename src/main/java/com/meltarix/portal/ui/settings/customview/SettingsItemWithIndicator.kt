/*
 * A settings row that inflates a layout holding a start icon, title, subtitle and trailing
 * indicator image, then fills them from XML attributes at construction. The view properties are
 * read only after init has inflated the layout, because the ids they bind live in that layout.
 * Callers can later change the text and icons, tint the indicator, or start its animation.
 */
package com.meltarix.portal.ui.settings.customview

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.mail.R

class SettingsItemWithIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : ConstraintLayout(context, attrs, defStyleAttr) {
    private val settingsStartIcon by lazyBindView<ImageView>(R.id.settings_icon)
    private val settingsIndicator by lazyBindView<ImageView>(R.id.settings_indicator)
    private val settingsTitleText by lazyBindView<TextView>(R.id.settings_title_text)
    private val settingsSubTitleText by lazyBindView<TextView>(R.id.settings_subtitle_text)

    init {
        // Passing this view as the root and attaching makes the layout's children part of this
        // ConstraintLayout, so the bound ids resolve under it.
        LayoutInflater.from(context).inflate(R.layout.item_settings_with_indicator, this, true)

        attrs?.let {
            val styledAttr = context.obtainStyledAttributes(it, R.styleable.SettingsItemWithIndicator)

            if (styledAttr.hasValue(R.styleable.SettingsItemWithIndicator_drawableStart)) {
                styledAttr.getDrawable(R.styleable.SettingsItemWithIndicator_drawableStart)?.let { drawable ->
                    setStartIcon(drawable)
                }
            }

            if (styledAttr.hasValue(R.styleable.SettingsItemWithIndicator_title)) {
                styledAttr.getString(R.styleable.SettingsItemWithIndicator_title)?.let { title ->
                    setTitle(title)
                }
            }


            // A present subtitle that resolves to null hides the line; an absent attribute leaves
            // the layout's own visibility untouched.
            if (styledAttr.hasValue(R.styleable.SettingsItemWithIndicator_subtitle)) {
                styledAttr.getString(R.styleable.SettingsItemWithIndicator_subtitle)?.let { subtitle ->
                    setSubtitle(subtitle)
                } ?: hideSubtitle()
            }

            // Recycling must follow every read from styledAttr.
            styledAttr.recycle()
        }
    }

    fun setTitle(title: String) {
        settingsTitleText.text = title
    }

    fun setSubtitle(subtitle: String) {
        // An empty string collapses the line with GONE, so "" hides it while "On" shows it.
        settingsSubTitleText.visibility = if (subtitle.isNotEmpty()) View.VISIBLE else View.GONE
        settingsSubTitleText.text = subtitle
    }

    private fun hideSubtitle() {
        settingsSubTitleText.visibility = View.GONE
    }

    fun setStartIcon(icon: Drawable) {
        settingsStartIcon.setImageDrawable(icon)
    }

    fun setIndicatorIcon(@DrawableRes icon: Int) {
        settingsIndicator.setImageResource(icon)
    }

    fun getIndicatorIcon(): ImageView {
        return settingsIndicator
    }

    /**
     * The color argument is a color resource id, resolved through ContextCompat.getColor; with no
     * drawable set this does nothing.
     */
    fun setIndicatorIconTint(color: Int) {
        settingsIndicator.drawable?.let {
            DrawableCompat.setTint(it, ContextCompat.getColor(context, color))
        }
    }

    /**
     * A null drawable makes this a no-op, while any drawable that is not an AnimatedVectorDrawable
     * throws ClassCastException.
     */
    fun startIndicatorIconAnimation() {
        (settingsIndicator.drawable as AnimatedVectorDrawable?)?.start()
    }
}
