/*
 * Pairs a display title and icon resource with a wrapped item of type T.
 */
package com.meltarix.portal.android.onlinestorage.shares.spinner

class SpinnerItemModel<T>(val title: String, val iconRes: Int, val item: T)
