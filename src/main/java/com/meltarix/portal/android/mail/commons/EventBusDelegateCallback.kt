/*
 * Gives event handling the current activity and a snackbar anchor view, each nullable.
 */
package com.meltarix.portal.android.mail.commons

import android.view.View
import androidx.fragment.app.FragmentActivity

interface EventBusDelegateCallback {
    fun getViewForSnackbar(): View?
    fun getFragmentActivity(): FragmentActivity?
}
