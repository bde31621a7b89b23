/*
 * Pairs a mutable showLoading flag with an Int for the loading text.
 */
package com.meltarix.portal.ui.maildetails.viewitem

data class LoadingViewItem(
    var showLoading: Boolean,
    var loadingViewText: Int
)
