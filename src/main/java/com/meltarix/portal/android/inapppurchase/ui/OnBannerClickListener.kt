/*
 * Single-method callback, declared as a fun interface so a lambda can implement it.
 */
package com.meltarix.portal.android.inapppurchase.ui

fun interface OnBannerClickListener {
    fun onBannerClicked()
}
