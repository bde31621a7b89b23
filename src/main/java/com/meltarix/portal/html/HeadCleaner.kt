package com.meltarix.portal.html

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.NodeFilter
import org.jsoup.select.NodeTraversor

/**
 * Removes dangerous HTML markup from the head of the dirty HTML using a whitelist.
 */
class HeadCleaner {

    /**
     * The document is changed in place; the returned head is the same element, now filtered.
     */
    fun clean(dirtyDocument: Document): Element {
        removeUnsafeHeadNodes(dirtyDocument.head())
        return dirtyDocument.head()
    }

    private fun removeUnsafeHeadNodes(source: Element) {
        val filter: NodeFilter = HeadNodeFilter()
        NodeTraversor.filter(filter, source)
    }
}
