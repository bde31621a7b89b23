/*
 * Lets a fragment name the view and transition name to share.
 */
package com.meltarix.portal.android.mail.login.view

import android.view.View
import kotlin.Pair

internal interface SharedElementTransitionFragment {
    fun getSharedElementInfo(): Pair<View, String>?
}
