/*
 * True only while a refresh loads and either the folder is refreshing or the indicator is enabled.
 */
package com.meltarix.portal.mail.maillist.view

internal suspend fun combineRefreshIndicator(
    isLoadingRefresh: Boolean, isFolderRefreshing: Boolean, isIndicatorEnabled: Boolean
): Boolean {
    return (isFolderRefreshing || isIndicatorEnabled) && isLoadingRefresh
}
