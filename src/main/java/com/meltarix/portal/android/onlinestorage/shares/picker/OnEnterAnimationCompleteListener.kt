/*
 * Internal callback for when an enter animation has finished.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

internal interface OnEnterAnimationCompleteListener {

    fun onEnterAnimationCompleted()
}
