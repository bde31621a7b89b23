/*
 * State the view renders: toolbar title, expose flag, optional snackbar and content.
 */
package com.meltarix.portal.android.inapppurchase.ui

internal data class ViewState(
    val toolbarName: String,
    val forceExposeEvent: Boolean,
    val snackBarState: SnackbarState?,
    val contentState: ContentState?,
)
