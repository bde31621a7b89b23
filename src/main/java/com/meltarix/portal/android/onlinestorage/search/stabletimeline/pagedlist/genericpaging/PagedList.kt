/*
 * Holds a fixed sequence of pages as one flat, synchronized list whose size is the sum of its page
 * sizes. The constructor splits initialSize into pages filled with nulls. setPage later swaps in a
 * page and adjusts size by the difference, so a page may end up shorter than pageSize. Index
 * lookups walk the pages in id order, adding up their sizes. isPageSet uses the placeholder
 * predicate to tell loaded pages from unloaded ones.
 */
package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist.genericpaging

import com.meltarix.portal.android.onlinestorage.utils.Predicate

import java.util.AbstractList
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import kotlin.math.ceil

/**
 * A PagedList is a list with support for pagination. It keeps track of all page numbers and which pages are already
 * inserted. This list supports empty values which are not yet loaded.
 */
class PagedList<T : Any>(
    initialSize: Int,
    pageSize: Int,
    private val isPlaceholderPredicate: Predicate<T>
) : AbstractList<T>() {
    /**
     * Rounded up, so 25 items with a page size of 10 give 3 pages; an initial size of 0 gives no
     * pages.
     */
    val numberOfPages: Int = ceil(initialSize.toDouble() / pageSize.toDouble()).toInt()

    private val storage: MutableMap<Int, List<T>> = HashMap<Int, List<T>>(numberOfPages)

    override var size: Int = initialSize
        private set

    init {
        // every page starts filled with nulls; the last page holds the remainder
        for (pageId in 0 until numberOfPages) {
            val page = ArrayList<T>(
                Collections.nCopies<T?>(
                    if (pageId < numberOfPages - 1) {
                        pageSize
                    } else {
                        // The last page takes the remainder: with 25 items and page size 10 this
                        // is 25 - 2 * 10 = 5.
                        initialSize - (numberOfPages - 1) * pageSize
                    },
                    null
                )
            )
            storage.put(pageId, page)
        }
    }

    @Synchronized
    override operator fun get(index: Int): T {
        var beginnerIndexOfNextPage = 0
        // Pages are visited by id from 0 and their sizes summed; with page sizes 10, 10 and 5,
        // index 12 falls in page 1 at offset 2.
        storage.let { map ->
            for (i in 0 until map.size) {
                val page: List<T> = map[i]!!
                if (page.size + beginnerIndexOfNextPage > index) {
                    return map[i]!![index - beginnerIndexOfNextPage]
                }
                beginnerIndexOfNextPage += page.size
            }
        }

        throw IndexOutOfBoundsException(
            "List does not contain element of index: $index. List size is: $size"
        )
    }

    @Synchronized
    fun getPageId(index: Int): Int {
        var beginnerIndexOfNextPage = 0
        storage.let { map ->
            for (i in 0 until map.size) {
                val page: List<T> = map[i]!!
                if (page.size + beginnerIndexOfNextPage > index) {
                    return i
                }
                beginnerIndexOfNextPage += page.size
            }
        }

        throw IndexOutOfBoundsException(
            "List does not contain page of index: $index. List has this many pages: ${storage.size}"
        )
    }

    @Synchronized
    fun setPage(pageId: Int, page: List<T>) {
        if (pageId >= storage.size) {
            throw IndexOutOfBoundsException("pageId $pageId is bigger than maximum " + storage.size)
        }

        // size moves by the old length minus the new one, so replacing a 10-element page with 7
        // elements shrinks size by 3.
        var sizeDelta = storage[pageId]!!.size
        sizeDelta -= page.size
        storage.put(pageId, page)
        size -= sizeDelta
    }

    @Synchronized
    @Throws(InterruptedException::class)
    fun clone(): List<T> {
        val result = ArrayList<T>(size)
        storage.let { map ->
            var i = 0
            val n = map.size
            while (i < n) {
                // Checked once per page; Thread.interrupted also clears the interrupt flag before
                // the exception is thrown.
                if (Thread.interrupted()) {
                    throw InterruptedException("thread was interrupted")
                }
                result.addAll(map[i]!!)
                i++
            }
        }

        return result
    }

    @Synchronized
    override fun clear() {
        storage.clear()
        size = 0
    }

    @Synchronized
    fun isPageSet(pageId: Int): Boolean {
        if (pageId >= storage.size) {
            throw IndexOutOfBoundsException("pageId $pageId is bigger than maximum " + storage.size)
        }

        val page = storage[pageId]!!
        // An empty page counts as set and never reaches the placeholder check, which reads
        // page[0].
        return page.isEmpty() || hasNotContainPlaceholder(pageId)
    }

    private fun hasNotContainPlaceholder(pageId: Int): Boolean {
        val page = storage[pageId]!!
        // Only the first one or two elements are tested; a page counts as loaded when neither of
        // them is a placeholder.
        return if (page.size > 1) {
            !isPlaceholderPredicate.test(page[0]) && !isPlaceholderPredicate.test(page[1])
        } else {
            !isPlaceholderPredicate.test(page[0])
        }
    }
}
