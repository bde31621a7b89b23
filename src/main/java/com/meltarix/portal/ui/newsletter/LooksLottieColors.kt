/*
 * Supplies the six colour slots of LottieColors from the app's colour resources, resolving each
 * through ResourcesCompat with a null theme; any slot can be overridden by passing an explicit
 * Int.
 */
package com.meltarix.portal.ui.newsletter

import android.content.Context

import androidx.core.content.res.ResourcesCompat

import com.meltarix.portal.newsletter.util.LottieColors

import de.alritor.mobile.android.mail.R

/**
 * Defaults are evaluated once, at construction, against the given context's resources, so the
 * colours reflect that context's configuration at that moment.
 */
class LooksLottieColors(
    val context: Context,
    visualOutline: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.visualOutline,
        null,
    ),
    visualFill: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.visualFill,
        null,
    ),
    elementsOutline: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.elementsOutline,
        null,
    ),
    elementsShadow: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.elementsShadow,
        null,
    ),
    elementsFill: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.elementsFill,
        null,
    ),
    elementsFillDetails: Int = ResourcesCompat.getColor(
        context.resources,
        R.color.elementsFillDetails,
        null,
    ),
) : LottieColors(
    visualOutline = visualOutline,
    visualFill = visualFill,
    elementsOutline = elementsOutline,
    elementsShadow = elementsShadow,
    elementsFill = elementsFill,
    elementsFillDetails = elementsFillDetails,
)
