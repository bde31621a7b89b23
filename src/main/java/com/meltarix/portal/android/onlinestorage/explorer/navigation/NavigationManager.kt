/*
 * Keeps the explorer's folder navigation stack in a deque whose head is the current segment and
 * whose tail is the root. goDown pushes onto the head, goUp pops from it but never drops the last
 * segment, and backToRoot keeps only the tail. Scroll positions live on each segment, so reading
 * or writing the current one acts on the head, or on a freshly created root segment when the deque
 * is empty.
 */
package com.meltarix.portal.android.onlinestorage.explorer.navigation

import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition

import java.util.Deque
import java.util.LinkedList

class NavigationManager {

    /**
     * Head is the current segment and tail is the root; both constructors only append, so a passed
     * deque must already be in that order.
     */
    val navigationSegments: Deque<NavigationSegment> = LinkedList()

    constructor(rootSegment: NavigationSegment) {
        navigationSegments.add(rootSegment)
    }

    constructor(navigationSegments: Deque<NavigationSegment>) {
        this.navigationSegments.addAll(navigationSegments)
    }

    // Builds the path from the root down to the current segment, leaving out the root alias
    fun getNavigationSegmentPath(): String = StringBuilder().apply {
        if (navigationSegments.size == 1) {
            append(navigationSegments.last.resource.name)
        } else {
            // Walks from root to current, so root, Docs, Work gives "/Docs/Work"; segments with an
            // empty name or the root alias id are skipped.
            val reversedNavigationSegmentsIterator = navigationSegments.descendingIterator()

            while (reversedNavigationSegmentsIterator.hasNext()) {
                reversedNavigationSegmentsIterator.next().component1()?.also {
                    if (!StringUtils.isEmpty(it.name) && it.resourceId != SmartDriveCommunicator.aliases.root) {
                        append("/").append(it.name)
                    }
                }
            }
        }
    }.toString()

    /**
     * Falls back to a new root segment when the deque is empty; that segment is not added, so
     * changes made through it are not kept.
     */
    val currentNavigationSegment: NavigationSegment
        get() = navigationSegments.peek() ?: NavigationManagerFactory.createRootSegment()

    val isRoot: Boolean
        get() = navigationSegments.peekLast() == currentNavigationSegment

    fun getCurrentScrollPosition(): ScrollPosition? {
        return currentNavigationSegment.scrollPosition
    }

    fun setCurrentScrollPosition(scrollPosition: ScrollPosition?) {
        currentNavigationSegment.scrollPosition = scrollPosition
    }

    fun goUp(): Boolean {
        // Returns false at the root instead of emptying the stack.
        return if (navigationSegments.size > 1) {
            navigationSegments.pop()
            true
        } else {
            false
        }
    }

    fun goDown(newNavigationSegment: NavigationSegment) {
        navigationSegments.push(newNavigationSegment)
    }

    fun backToRoot() {
        // Throws if the deque is empty.
        val rootSegment = navigationSegments.last()
        navigationSegments.clear()
        navigationSegments.add(rootSegment)
    }

    val isEmpty: Boolean
        get() = navigationSegments.isEmpty()
}
