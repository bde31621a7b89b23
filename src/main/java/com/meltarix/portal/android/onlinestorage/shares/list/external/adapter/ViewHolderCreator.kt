/*
 * Declares a generic factory that builds a V for a parent ViewGroup.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter

import android.view.ViewGroup

interface ViewHolderCreator<V> {
    fun create(parent: ViewGroup): V
}
