/*
 * Shows a five-star rating control in a Compose layout by hosting a View-based AppCompatRatingBar
 * through AndroidView, centred in a full-width column. The caller passes the starting value and a
 * callback. The view is set up once in its factory, and every change it reports is passed to the
 * callback and logged.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import android.content.res.ColorStateList
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView

import com.meltarix.portal.android.mail.feedbackdialog.R
import com.meltarix.portal.android.mail.mailutils.resolveColorAttribute

import timber.log.Timber

/**
 * The rating shown is held by the hosted view itself, and initialRating is read only when the
 * factory builds that view.
 */
@Composable
fun RatingBar(ratingValue: (Float) -> Unit, initialRating: Float) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
    ) {
        // The factory lambda is remembered against both parameters, so a new lambda is produced
        // only when the starting rating or the callback changes.
        AndroidView(factory = remember(initialRating, ratingValue) {
            { context ->
                AppCompatRatingBar(context).apply {
                    // Scaling shrinks only the drawn stars to 70 percent; the view's measured size
                    // in the layout stays the same.
                    scaleX = .7f
                    scaleY = .7f
                    numStars = 5
                    // A step of 1 snaps the rating to whole stars, so reported values are whole
                    // numbers from 0 to 5.
                    stepSize = 1f
                    // This is set before the listener below is attached, so the starting value
                    // does not trigger the callback.
                    rating = initialRating
                    progressBackgroundTintList =
                        ColorStateList.valueOf(
                            resolveColorAttribute(
                                context,
                                R.attr.feedbackDialogProgressBackgroundTint
                            )
                        )
                    (
                        resolveColorAttribute(
                            context,
                            R.attr.feedbackDialogProgressTint
                        )
                        ).also {
                        // Both progress layers get the same resolved colour, so filled and partly
                        // filled stars look the same.
                        secondaryProgressTintList = ColorStateList.valueOf(
                            it
                        )
                        progressTintList = ColorStateList.valueOf(
                            it
                        )
                    }
                    onRatingBarChangeListener =
                        object : RatingBar.OnRatingBarChangeListener {
                            override fun onRatingChanged(
                                ratingBar: RatingBar?,
                                rating: Float,
                                fromUser: Boolean
                            ) {
                                // This runs for programmatic changes as well as for touches,
                                // because fromUser is not checked.
                                ratingValue(rating)
                                Timber.d("Current rating is $rating")
                            }
                        }
                }
            }
        }
        )
    }
}

/**
 * Renders the control in the IDE preview with one star filled and a callback that does nothing.
 */
@Preview
@Composable
fun RatingBarPreview() {
    RatingBar(
        ratingValue = { },
        initialRating = 1f
    )
}
