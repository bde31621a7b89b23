/*
 * Reports the load-more spinner only while a refresh loads and it is requested.
 */
package com.meltarix.portal.mail.maillist.view

internal suspend fun combineLoadMoreMailsLoadingIndicator(
    isLoadingRefresh: Boolean, showLoadMoreLoadingIndicator: Boolean
): Boolean {
    return isLoadingRefresh && showLoadMoreLoadingIndicator
}
