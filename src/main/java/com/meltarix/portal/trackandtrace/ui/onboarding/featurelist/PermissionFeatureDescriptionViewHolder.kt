/*
 * Holds one feature-list row. On construction it loads the bullet-point drawable, wraps it in a
 * GravityCompoundDrawable sized to the drawable's intrinsic dimensions, and finds the row's
 * TextView. bind then puts that wrapper in the start compound-drawable slot and sets the
 * description text.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.featurelist

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.mail.R

/**
 * ViewHolder to set text of Onboarding feature list item in TextView.
 */
internal class PermissionFeatureDescriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView
    val gravityDrawable: GravityCompoundDrawable

    init {
        // The !! throws if the resource lookup returns null, so the holder fails at construction
        // rather than showing a row without a bullet.
        val drawable: Drawable =
            ResourcesCompat.getDrawable(itemView.resources,
                                        R.drawable.ic_mail_onboarding_features_bullet_point,
                                        itemView.context.theme)!!
        gravityDrawable = GravityCompoundDrawable(drawable)
        setFrameForDrawable(drawable, gravityDrawable)

        textView = itemView.findViewById(R.id.onboarding_feature_list_item_text_view)
    }

    private fun setFrameForDrawable(drawable: Drawable, gravityDrawable: GravityCompoundDrawable) {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // setCompoundDrawables uses the bounds already set, so the wrapper needs them, and the
        // inner drawable draws within its own bounds.
        drawable.setBounds(0, 0, width, height)
        gravityDrawable.setBounds(0, 0, width, height)
    }

    fun bind(featureDescription: PermissionFeatureDescription) {
        textView.setCompoundDrawables(gravityDrawable, null, null, null)
        textView.text = featureDescription.text
    }
}
