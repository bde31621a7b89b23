/*
 * Exposes the activity's setRefreshing as a plain Boolean function object.
 */
package com.meltarix.portal.ui.search

internal class SetRefreshingFunction(
    private val activity: SearchMailActivity,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.setRefreshing(value)
    }
}
