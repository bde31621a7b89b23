/*
 * Backs a RecyclerView with a list held by a TimelineAsyncListDiffer. The differ is built lazily
 * through the overridable factory on first use, so the factory never runs from inside the base
 * constructor. Item count, getItem and currentList all read the differ's current list. New lists
 * reach the differ by one of three paths: diffed, swapped in without diffing when the size changes
 * a lot, or sent through the append-only path. The differ's completion callback fires
 * diffDoneLiveData.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.lib.architecture.SingleLiveData
import kotlin.math.abs

abstract class PagedAdapter<T : Any> constructor(diffUtilCallback: DiffUtil.ItemCallback<T>, context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val diffDoneLiveData = SingleLiveData<Void>()

    private val listDiffer: TimelineAsyncListDiffer<T> by lazy {
        getTimelineAsyncListDiffer(diffUtilCallback, context)
    }

    fun submitListWhichHasAppendedElementsOnly(pagedList: List<T>?) {
        listDiffer.submitListWithAppendedElementsOnly(pagedList ?: emptyList())
    }

    fun submitList(pagedList: List<T>?) {
        // Example: with 50 items shown and 200 submitted, the gap of 150 exceeds 100, so the list
        // is swapped in without diffing. A null list counts as empty.
        if (abs(itemCount - (pagedList ?: emptyList()).size) > MAXIMUM_LIST_SIZE_DIFFERENCE_FOR_DIFFING) {
            listDiffer.submitListWithoutDiffing(pagedList ?: emptyList())
        } else {
            listDiffer.submitList(pagedList)
        }
    }

    fun getItem(position: Int): T? {
        // Out-of-range positions, including any position while the list is empty, return null
        // instead of throwing.
        return if (position >= 0 && position < itemCount) {
            listDiffer.currentList[position]
        } else {
            null
        }
    }

    override fun getItemCount(): Int = listDiffer.currentList.size

    val currentList: List<T>
        get() = listDiffer.currentList

    open fun getTimelineAsyncListDiffer(
        diffUtilCallback: DiffUtil.ItemCallback<T>,
        context: Context,
    ): TimelineAsyncListDiffer<T> {
        return TimelineAsyncListDiffer(
            this, diffUtilCallback, {
                diffDoneLiveData.call()
            },
            MAX_DIFF_TIME_MILLIS,
            context
        )
    }

    companion object {
        /**
         * If the size of a new list differs from the current one by more than this, it is submitted without
         * diffing, since DiffUtil is expensive for very different lists.
         */
        private const val MAXIMUM_LIST_SIZE_DIFFERENCE_FOR_DIFFING = 100
        private const val MAX_DIFF_TIME_MILLIS = 1500L
    }
}
