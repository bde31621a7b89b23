/*
 * Adapts a Kotlin function that takes a position into an
 * AbstractResourceViewHolder.OnItemClickListener, passing each clicked position straight to that
 * function.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import com.meltarix.portal.android.onlinestorage.adapter.AbstractResourceViewHolder

internal class SearchFragmentSamComMeltarixPortalAndroidOnlinestorageAdapterAbstractResourceViewHolderOnItemClickListenerClosure0(
        private val function: (newPosition: Int) -> Unit
) : AbstractResourceViewHolder.OnItemClickListener {

    override fun onItemClicked(position: Int) {
        function.invoke(position)
    }
}
