/*
 * Declares one callback that hands a list Glide request builder provider to the implementer on
 * recycle.
 */
package com.meltarix.portal.android.onlinestorage.adapter

import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider

internal interface OnRecycleListener {
    fun onRecycle(glideRequestBuilderProvider: ListGlideRequestBuilderProvider)
}
