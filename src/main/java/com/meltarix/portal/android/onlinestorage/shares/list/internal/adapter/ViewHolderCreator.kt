/*
 * Lets the adapter build resource row holders through a lambda that receives the parent and the
 * Glide request provider.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter

import android.view.ViewGroup

import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider

fun interface ViewHolderCreator<V> {
    fun create(parent: ViewGroup, glideRequestBuilderProvider: ListGlideRequestBuilderProvider): V
}
