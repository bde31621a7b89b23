/*
 * Adapts the activity's setRefreshing method to a Boolean callback, passing each flag on
 * unchanged.
 */
package com.meltarix.portal.ui.search

internal class SearchMailActivityOnQueryTextChangeClosure(private val activity: SearchMailActivity) : (Boolean) -> Unit {
    override fun invoke(refreshing: Boolean) {
        activity.setRefreshing(refreshing)
    }
}
