/*
 * Builds snackbars from a string resource or plain text and restyles them for the compose screen.
 * Both builders hand the new snackbar to initSnackBar, which makes the message text white, caps it
 * at four lines and colours the action text from the theme's composeAccentColor attribute.
 */
@file:JvmName("SnackbarExtensionKt")

package com.meltarix.portal.android.mail.compose.helper

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.mail.compose.R

private const val DEFAULT_MAX_LINES_VALUE = 4

fun makeColoredSnackbar(view: View, @StringRes stringResourceId: Int, duration: Int): Snackbar {
    val snackbar: Snackbar = Snackbar.make(view, stringResourceId, duration)
    initSnackBar(view, snackbar, DEFAULT_MAX_LINES_VALUE)
    return snackbar
}

fun makeColoredSnackbar(view: View, text: String, duration: Int): Snackbar {
    val snackbar = Snackbar.make(view, text, duration)
    initSnackBar(view, snackbar, DEFAULT_MAX_LINES_VALUE)
    return snackbar
}

private fun initSnackBar(view: View, snackbar: Snackbar, maxLines: Int) {
    val snackbarView = snackbar.view
    val textView: TextView = snackbarView.findViewById(R.id.snackbar_text)
    val actionTextView: TextView = snackbarView.findViewById(R.id.snackbar_action)
    textView.setTextColor(Color.WHITE)
    // A maxLines of zero or less keeps the snackbar's own line limit.
    if (maxLines > 0) {
        textView.maxLines = maxLines
    }
    val typedValue = TypedValue()
    // The resolved attribute's raw data is used as the colour, so if the theme lacks the attribute
    // the colour is left at the TypedValue default of 0.
    view.context.theme.resolveAttribute(R.attr.composeAccentColor, typedValue, true)
    actionTextView.setTextColor(typedValue.data)
}
