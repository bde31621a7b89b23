/*
 * A factory contract that builds a view holder of type `V` from a parent view group, a Glide
 * request provider and a drawable loader.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.view.ViewGroup

import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider

interface ViewHolderCreator<V> {
    fun create(
        parent: ViewGroup,
        glideRequestBuilderProvider: ListGlideRequestBuilderProvider,
        viewHolderDrawableLoader: ViewHolderDrawableLoader
    ): V
}
