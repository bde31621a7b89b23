/*
 * Binds paged timeline items to RecyclerView rows and supplies thumbnails to Glide's list
 * preloader. Each item maps to one of four view types. A Section at position 0 of the regular
 * timeline gets a header with a backup status icon, and any other Section gets a plain header.
 * Footer items get a footer row, and every remaining item is shown as media. onCreateViewHolder
 * and onBindViewHolder both switch on the same view type, so the casts in binding match the
 * holders created. The adapter also gives stable ids, month-and-year titles for the fast-scroll
 * bubble and lookups by resource id. Its diff callback reports a constant payload, which the
 * payload-aware bind ignores in favour of a full bind.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.meltarix.portal.android.onlinestorage.adapter.OnRecycleListener
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionChecker
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineType
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging.PagedAdapter
import timber.log.Timber
import java.util.Date

internal class TimelinePagedAdapter(
    private val timelineViewHolderCreator: ViewHolderCreator<TimelineViewHolder>,
    private val viewHolderDrawableLoader: ViewHolderDrawableLoader,
    private val listGlideRequestBuilderProvider: ListGlideRequestBuilderProvider,
    private val timelineSelectionChecker: SelectionChecker<TimelineItem>,
    private val onPhotoBackupIconEventListener: TimelineSectionWithStatusViewHolder.OnPhotoBackupIconEventListener,
    private val timelineType: TimelineType,
    context: Context
) : PagedAdapter<TimelineItem>(RESOURCE_COMPARATOR, context),
    ListPreloader.PreloadModelProvider<ResourceLight>,
    SectionTitleProvider {

    /**
     * Switches off both preload callbacks at once; when false they return an empty list and null.
     */
    var preloadEnabled = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            // Only the first row of the regular timeline can reach this branch, per
            // getItemViewType.
            VIEW_TYPE_SECTION_WITH_STATUS -> TimelineSectionWithStatusViewHolder.create(
                parent,
                onPhotoBackupIconEventListener
            )
            VIEW_TYPE_SECTION -> TimelineSectionViewHolder.create(parent)
            VIEW_TYPE_FOOTER -> TimelineFooterViewHolder.create(parent)
            VIEW_TYPE_MEDIA -> timelineViewHolderCreator.create(
                parent,
                listGlideRequestBuilderProvider,
                viewHolderDrawableLoader
            )
            else -> error("unknown view type $viewType")
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Media covers every item that isn't a Section or Footer, placeholders included;
            // selection state is read from the checker on each bind.
            VIEW_TYPE_MEDIA -> {
                (holder as TimelineViewHolder).bind(
                    getItem(position)!!,
                    timelineSelectionChecker.isSelected(getItem(position)!!),
                    timelineSelectionChecker.isInSelectionMode()
                )
            }
            VIEW_TYPE_SECTION -> (holder as TimelineSectionViewHolder).bind(
                getItem(position) as
                    TimelineItem.Section
            )
            VIEW_TYPE_SECTION_WITH_STATUS -> {
                (holder as TimelineSectionWithStatusViewHolder).bind(
                    getItem(position) as
                        TimelineItem.Section
                )
                // Fires on every bind of the status header, including rebinds after scrolling back
                // to the top.
                onPhotoBackupIconEventListener.onPhotoBackupIconVisible()
            }
            VIEW_TYPE_FOOTER -> (holder as TimelineFooterViewHolder).bind(
                getItem(position) as TimelineItem.Footer
            )
        }
    }

    /**
     * Payloads are ignored, so a diff payload still leads to a full rebind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Lets holders release their Glide requests before the base class recycles them.
        if (holder is OnRecycleListener) {
            holder.onRecycle(listGlideRequestBuilderProvider)
        }
        super.onViewRecycled(holder)
    }

    /**
     * Order matters: the position-0 check precedes the general Section check. A Section at 0 in
     * TIMELINE_REGULAR gives 2, the same Section at 5 gives 1, and at 0 in any other type it gives
     * 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 && getItem(position) is TimelineItem.Section &&
                timelineType == TimelineType.TIMELINE_REGULAR -> {
                VIEW_TYPE_SECTION_WITH_STATUS
            }
            getItem(position) is TimelineItem.Section -> VIEW_TYPE_SECTION
            getItem(position) is TimelineItem.Footer -> VIEW_TYPE_FOOTER
            else -> VIEW_TYPE_MEDIA
        }
    }

    /**
     * Resources use the hash of their id, sections and placeholders their timestamp, footers their
     * hashCode, and null items NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is TimelineItem.Resource -> item.resource.resourceId.hashCode().toLong()
            is TimelineItem.Section -> item.timestamp
            is TimelineItem.Placeholder -> item.timestamp
            is TimelineItem.Footer -> item.hashCode().toLong()
            else -> RecyclerView.NO_ID
        }
    }

    /**
     * Only Resource entries from the current list, kept in list order; sections, footers and
     * placeholders are dropped.
     */
    val loadedResources: List<ResourceLight>
        get() = currentList.mapNotNull {
            if (it is TimelineItem.Resource) {
                it.resource
            } else {
                null
            }
        }

    fun getPosition(resourceId: String): Int {
        // Returns -1 when no loaded Resource has this id.
        return currentList.indexOfFirst { it is TimelineItem.Resource && resourceId == it.resource.resourceId }
    }

    /**
     * Produces an abbreviated month plus four-digit year; a null item falls back to the current
     * time.
     */
    override fun getSectionTitle(position: Int): String {
        val item: TimelineItem? = getItem(position)
        val timestamp = item?.timestamp ?: run {
            Timber.e("Item was == null. Cannot generate date for it")
            System.currentTimeMillis()
        }
        return DateFormat.format("MMM yyyy", Date(timestamp)).toString()
    }

    /**
     * Gives at most one model per position: a Resource that has a thumbnail URI.
     */
    override fun getPreloadItems(position: Int): List<ResourceLight> {
        if (preloadEnabled) {
            val item = currentList[position]
            if (item is TimelineItem.Resource) {
                val resource = item.resource
                if (resource.thumbnailUri.isNullOrEmpty()) {
                    // Such resources are logged and not preloaded.
                    Timber.w("Image or Video without thumbnail: %s", resource.name)
                } else {
                    return listOf(resource)
                }
            }
        }
        return emptyList()
    }

    override fun getPreloadRequestBuilder(item: ResourceLight): RequestBuilder<*>? {
        // Requests the low-resolution thumbnail; returning null leaves the item out of preloading.
        return if (preloadEnabled && !item.thumbnailUri.isNullOrEmpty()) {
            listGlideRequestBuilderProvider.provideGlideRequestBuilderWithLowResThumbnail(
                item.toResource(),
                true
            )
        } else {
            null
        }
    }

    companion object {

        private const val VIEW_TYPE_MEDIA = 0
        private const val VIEW_TYPE_SECTION = 1
        private const val VIEW_TYPE_SECTION_WITH_STATUS = 2
        private const val VIEW_TYPE_FOOTER = 3

        val RESOURCE_COMPARATOR = object : DiffUtil.ItemCallback<TimelineItem>() {
            override fun getChangePayload(
                oldItem: TimelineItem,
                newItem: TimelineItem
            ): Any {
                // Any change gets this same constant payload.
                return "Selection-Changed"
            }

            override fun areItemsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean {
                return when {
                    // An old placeholder counts as the same item as whatever replaces it at that
                    // position.
                    oldItem is TimelineItem.Placeholder -> true
                    // Resources match on resource id alone, so a changed resource is treated as
                    // updated in place.
                    oldItem is TimelineItem.Resource && newItem is
                        TimelineItem.Resource -> oldItem.resource.resourceId == newItem.resource.resourceId
                    else -> oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean =
                oldItem == newItem
        }
    }
}
