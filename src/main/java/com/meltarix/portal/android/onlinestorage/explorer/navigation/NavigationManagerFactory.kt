/*
 * Converts navigation stacks to and from a Bundle and builds navigation segments for root, trash
 * and arbitrary containers. storeNavigationSegments writes the segments' resources and scroll
 * positions as two parallel Parcelable arrays in deque order, head first. restoreOrCreate reads
 * them back with add, so the restored deque keeps the current segment at the head and the root at
 * the tail. When either array is missing it starts a new manager from the given root segment.
 * Segments built from an id and a name get a Resource of container or alias-container type with
 * fixed default fields.
 */
package com.meltarix.portal.android.onlinestorage.explorer.navigation

import android.os.Bundle
import android.os.Parcelable

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.NavigationSegment
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

import java.util.Deque
import java.util.LinkedList

import kotlin.jvm.JvmStatic

/**
 * Display name of the root segment, which NavigationManager returns as the whole path when only
 * the root is on the stack.
 */
private const val ROOT_SEGMENT_NAME = "/"

object NavigationManagerFactory {

    const val EXTRA_NAVIGATION_RESOURCES = "EXTRA_NAVIGATION_RESOURCES"
    const val EXTRA_NAVIGATION_SCROLL_POSITIONS = "EXTRA_NAVIGATION_SCROLL_POSITIONS"

    /**
     * Both extras must be present, and the scroll array must be at least as long as the resource
     * array, because it is indexed by the same counter.
     */
    fun restoreOrCreate(args: Bundle?, rootSegment: NavigationSegment): NavigationManager {
        val navigationResources = args?.getParcelableArray(EXTRA_NAVIGATION_RESOURCES)
        val navigationScrollPositions = args?.getParcelableArray(EXTRA_NAVIGATION_SCROLL_POSITIONS)
        return when {
            navigationResources != null && navigationScrollPositions != null -> {
                val restoredNavigationSegments: Deque<NavigationSegment> = LinkedList()
                var i = 0
                val n = navigationResources.size

                // resources and scroll positions are stored side by side, paired by index
                while (i < n) {
                    // Throws ClassCastException if an element is not a Resource; a null or
                    // non-ScrollPosition scroll entry simply becomes null.
                    val resource = navigationResources[i] as Resource
                    val scrollPosition = navigationScrollPositions[i] as? ScrollPosition

                    val navigationSegment = NavigationSegment(resource, scrollPosition)
                    restoredNavigationSegments.add(navigationSegment)
                    i++
                }
                NavigationManager(restoredNavigationSegments)
            }
            else -> NavigationManager(rootSegment)
        }
    }

    /**
     * Uses the same test restoreOrCreate applies, so true means those arguments will be restored
     * rather than replaced by a new root.
     */
    fun isRestorableFromBundle(args: Bundle?): Boolean = args?.getParcelableArray(EXTRA_NAVIGATION_RESOURCES) != null &&
            args.getParcelableArray(EXTRA_NAVIGATION_SCROLL_POSITIONS) != null

    fun storeNavigationSegments(targetBundle: Bundle, navigationSegments: Deque<NavigationSegment>) {
        // Index 0 is the deque head (the current segment), which matches the order restoreOrCreate
        // rebuilds with add.
        val navigationResources: Array<Parcelable> = Array(navigationSegments.size) {
            navigationSegments.elementAt(it).resource
        }

        val navigationScrollPositions = Array(navigationSegments.size) {
            navigationSegments.elementAt(it).scrollPosition
        }

        with(targetBundle) {
            putParcelableArray(EXTRA_NAVIGATION_RESOURCES, navigationResources)
            putParcelableArray(EXTRA_NAVIGATION_SCROLL_POSITIONS, navigationScrollPositions)
        }
    }

    fun createRootSegment(): NavigationSegment {
        return createSegment(
            SmartDriveCommunicator.aliases.root,
            ROOT_SEGMENT_NAME,
            false
        )
    }

    /**
     * Pairs the trash alias id with the caller's name and a zero scroll position.
     */
    fun createTrashSegment(localizedName: String): NavigationSegment {
        return createSegment(
            SmartDriveCommunicator.aliases.trash,
            localizedName,
            false
        )
    }

    @JvmStatic
    fun createSegment(
        resourceId: String,
        name: String,
        momentFolder: Boolean,
        scrollPosition: ScrollPosition? = ScrollPosition(0, 0)
    ): NavigationSegment {
        return NavigationSegment(
            getResource(resourceId, name, momentFolder),
            scrollPosition
        )
    }

    fun createSegment(resource: Resource, scrollPosition: ScrollPosition? = ScrollPosition(0, 0)): NavigationSegment {
        return NavigationSegment(resource, scrollPosition)
    }

    fun createSegment(resourceInfo: ResponseInfo, scrollPosition: ScrollPosition? = ScrollPosition(0, 0)): NavigationSegment {
        return NavigationSegment(getResource(resourceInfo), scrollPosition)
    }

    private fun getResource(resourceInfo: ResponseInfo): Resource {
        return ToResourceConverter.convert(resourceInfo)
    }

    private fun getResource(resourceId: String, name: String, momentFolder: Boolean): Resource {
        // Ids that ContainerHelper recognises as aliases become ALIASCONTAINER, and every other id
        // becomes a plain CONTAINER.
        val type = if (ContainerHelper.isAliasContainer(resourceId)) {
            ResourceType.ALIASCONTAINER
        } else {
            ResourceType.CONTAINER
        }

        // Both the raw name and its normalized form are kept; the remaining constructor arguments
        // are fixed null, false or zero values, ending with the momentFolder flag.
        val normalizedName = ResourceHelper.normalizeFileName(name)
        return Resource(
            resourceId,
            name,
            normalizedName,
            null,
            type,
            null,
            null,
            0L,
            false,
            null,
            null,
            0L,
            null,
            "",
            false,
            0L,
            false,
            null,
            0L,
            0L,
            null,
            momentFolder
        )
    }
}
