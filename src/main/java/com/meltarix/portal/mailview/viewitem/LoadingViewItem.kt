/*
 * Mutable loading flag plus Int text; equality uses the current values.
 */
package com.meltarix.portal.mailview.viewitem

data class LoadingViewItem(var showLoading: Boolean, var loadingViewText: Int)
