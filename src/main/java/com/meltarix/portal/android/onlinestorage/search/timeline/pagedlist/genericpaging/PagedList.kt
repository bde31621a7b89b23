/*
 * Lays a fixed number of pages, kept in a map by page index, end to end as one list. Each page's
 * slots start as null placeholders until setPage replaces that page. Position lookups walk the
 * pages in index order and add up their sizes, so a replaced page may hold a different number of
 * items, and the cached size is adjusted on each replacement. Each page also carries a
 * network-loaded flag, which isPageSynced reads; it can be set for one page or cleared for all.
 * get, setPage, clone and several others synchronize on the instance.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging

import java.util.AbstractList
import kotlin.math.ceil

class PagedList<T>(initialSize: Int, pageSize: Int) : AbstractList<T>() {

    private val storage: HashMap<Int, Page<T>>
    val numberOfPages: Int
    private var currentSize: Int

    init {
        numberOfPages = ceil(initialSize.toDouble() / pageSize.toDouble()).toInt()
        storage = HashMap(numberOfPages)
        currentSize = initialSize
        for (i in 0 until numberOfPages) {
            val pageItemCount: Int = if (i == numberOfPages - 1) {
                // The last page takes the remainder: initialSize 250 and pageSize 100 give 3 pages
                // of 100, 100 and 50 items.
                initialSize - (numberOfPages - 1) * pageSize
            } else {
                pageSize
            }
            // Placeholder slots are nulls cast to T, so reading an unloaded position returns null.
            val defaultList = MutableList<T?>(pageItemCount) { null } as MutableList<T>
            val page = Page(defaultList, false)
            storage[i] = page
        }
    }

    @Synchronized
    override fun get(index: Int): T {
        var size = 0
        for (i in 0 until storage.size) {
            // Example: with page sizes 100 and 50, index 120 skips page 0 and returns item 20 of
            // page 1.
            if (size + storage[i]!!.size <= index) {
                size += storage[i]!!.size
            } else {
                return storage[i]!!.list[index - size]
            }
        }
        throw IndexOutOfBoundsException(
            "List does not contain element of index: " + index + ". List size is: " + currentSize,
        )
    }

    @Synchronized
    fun getPageId(index: Int): Int {
        var size = 0
        for (i in 0 until storage.size) {
            if (size + storage[i]!!.size > index) {
                return i
            } else {
                size += storage[i]!!.size
            }
        }
        throw IndexOutOfBoundsException("List does not contain page of index: " + index + ". List has this many pages: " + storage.size)
    }

    @Synchronized
    fun setPage(
        pageId: Int,
        page: List<T>,
        isLoadedFromNetwork: Boolean,
    ) {
        if (pageId < storage.size) {
            val difference = storage[pageId]!!.size - page.size
            storage[pageId] = Page(page, isLoadedFromNetwork)
            // Replacing a 100-item page with 80 items gives a difference of 20, which shrinks the
            // reported size by 20.
            currentSize -= difference
        } else {
            throw IndexOutOfBoundsException("pageId " + pageId + " is bigger than maximum " + storage.size)
        }
    }

    fun setPageLoadedFromNetworkWithoutChangingContent(pageId: Int) {
        if (pageId < storage.size) {
            storage[pageId]!!.isLoadedFromNetwork = true
        } else {
            throw IndexOutOfBoundsException("pageId " + pageId + " is bigger than maximum " + storage.size)
        }
    }

    @Synchronized
    @Throws(InterruptedException::class)
    public fun clone(): List<T> {
        val list: MutableList<T> = ArrayList(currentSize)
        for (i in 0 until storage.size) {
            // Checking between pages lets a long copy stop early, and the interrupt flag is
            // cleared when it throws.
            if (Thread.interrupted()) {
                throw InterruptedException("thread was interrupted")
            }
            list.addAll(storage[i]!!.list)
        }
        return list
    }

    @Synchronized
    override fun clear() {
        storage.clear()
        currentSize = 0
    }

    override val size: Int
        get() = currentSize

    fun clearLoadedFromNetworkFlag() {
        for ((_, value) in storage) {
            value.isLoadedFromNetwork = false
        }
    }

    @Synchronized
    fun isPageSynced(pageId: Int): Boolean {
        if (pageId >= storage.size) {
            throw IndexOutOfBoundsException("pageId " + pageId + " is bigger than maximum " + storage.size)
        }
        // An empty page counts as unsynced even when it is flagged as loaded from the network.
        return !storage[pageId]!!.isEmpty() && storage[pageId]!!.isLoadedFromNetwork
    }

    override fun removeAt(i: Int): T {
        return super.removeAt(i)
    }
}
