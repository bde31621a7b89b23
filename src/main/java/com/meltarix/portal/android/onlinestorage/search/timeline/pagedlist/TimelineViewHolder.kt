/*
 * One timeline grid cell. For a resource it draws a Glide thumbnail, and for anything else it
 * draws the placeholder; overlays for the video play icon, selection tint and checkbox are stacked
 * on a layered image view. `bind` stores the item, resets the retry count, skips reloading when
 * the eTag is unchanged, and updates the click handling and selection layers. A failed load clears
 * the eTag and retries once on the main thread. A second listener reports thumbnail URLs with more
 * than two question marks, but only the first time across all holders. `onRecycle` cancels the
 * Glide request so a reused holder loads again.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meltarix.portal.android.onlinestorage.adapter.OnRecycleListener
import com.meltarix.portal.android.onlinestorage.adapter.selection.SelectionItemDetailsLookup
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.glide.ListGlideRequestBuilderProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.selection.TimelineItemDetails
import java.util.concurrent.atomic.AtomicInteger

class TimelineViewHolder private constructor(
    itemView: View,
    private val requestBuilderProvider: ListGlideRequestBuilderProvider,
    private val drawableLoader: ViewHolderDrawableLoader,
    onItemClickListener: OnItemClickListener
) :
    RecyclerView.ViewHolder(itemView), OnRecycleListener, SelectionItemDetailsLookup.ItemDetailsExtractor {

    /**
     * The retry reload is posted through this handler, so it runs after Glide's failure callback
     * has returned.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private val layeredImageView = itemView as LayeredImageView
    private var timelineItem: TimelineItem? = null
    /**
     * This counts failed loads since the last `bind`. `bind` resets it, so each binding gets
     * exactly one retry.
     */
    private val imageLoadRetryCounter = AtomicInteger(0)
    /**
     * This is the eTag of the image last requested into the view. Null forces the next
     * `loadThumbnail` to issue a request.
     */
    private var eTagOfCurrentlyLoadedImage: String? = null

    /**
     * The lambda reads `onItemClickedListener` only when a click happens, after that property
     * below has been assigned.
     */
    init {
        itemView.setOnClickListener { v -> onItemClickedListener(v) }
    }

    /**
     * Clicks are dropped while the adapter position is `NO_POSITION`, and only for placeholder
     * items. Only `Resource` items reach the listener.
     */
    private val onItemClickedListener = fun(_: View) {
        val position = adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // The item is copied to a local so the smart cast holds, because `timelineItem` is a
            // mutable property.
            val viewHolderTimelineItem = timelineItem
            if (viewHolderTimelineItem is TimelineItem.Resource) {
                onItemClickListener.onItemClicked(position, viewHolderTimelineItem)
            }
        }
    }

    fun bind(timelineItem: TimelineItem, isSelected: Boolean, isInSelectionMode: Boolean) {
        this.timelineItem = timelineItem
        imageLoadRetryCounter.set(0)
        if (timelineItem is TimelineItem.Resource) {
            val resource = timelineItem.resource
            setupThumbnail(resource)
            layeredImageView.contentDescription = resource.name
        } else {
            // For a placeholder the eTag is cleared, so a later resource bound to this holder is
            // always loaded even if its eTag matches the old one.
            eTagOfCurrentlyLoadedImage = null
            layeredImageView.contentDescription = ""
            toggleVideoPlayIcon(false)
            layeredImageView.setImageResource(requestBuilderProvider.placeholderResId)
        }
        // This must run on every bind because holders are reused. A holder that was selected would
        // otherwise keep a null click listener.
        fixSelectionLibBugPassingThroughClicksInSelectionMode(isSelected)
        toggleSelectionMode(isSelected, isInSelectionMode)
    }

    /**
     * While the item is selected, taps are not forwarded to `OnItemClickListener`. When it is not
     * selected, the shared listener is restored.
     */
    private fun fixSelectionLibBugPassingThroughClicksInSelectionMode(isSelected: Boolean) {
        itemView.setOnClickListener(
            if (isSelected)
                null // No click listener when selected
            else
                onItemClickedListener
        )
    }

    private fun setupThumbnail(resource: ResourceLight) {
        // A null or empty thumbnail URI cancels any pending request on the view and shows the
        // placeholder instead.
        if (!TextUtils.isEmpty(resource.thumbnailUri)) {
            loadThumbnail(resource)
        } else {
            requestBuilderProvider.requestManager.clear(layeredImageView)
            eTagOfCurrentlyLoadedImage = null
            toggleVideoPlayIcon(false)
            layeredImageView.setImageResource(requestBuilderProvider.placeholderResId)
        }
    }

    private fun loadThumbnail(resource: ResourceLight) {
        // The eTag acts as a cache key; rebinding the same unchanged resource skips the Glide
        // request. It is cleared on failure, on recycle and whenever the placeholder is shown, so
        // those cases reload.
        if (eTagOfCurrentlyLoadedImage != resource.eTag) {
            // The play icon is removed before the request and added back afterwards only for video
            // MIME types. This keeps a reused cell from showing a stale icon.
            toggleVideoPlayIcon(false)
            eTagOfCurrentlyLoadedImage = resource.eTag
            // Both listeners return false, so Glide still applies the `error` placeholder after a
            // failure.
            requestBuilderProvider.provideGlideRequestBuilderWithLowResThumbnail(resource.toResource(), false)
                .transition(DrawableTransitionOptions.withCrossFade())
                .addListener(createDebugAndUrlValidationRequestListener(resource))
                .addListener(createRetryingRequestListener())
                .error(requestBuilderProvider.placeholderResId)
                .dontAnimate()
                .into(layeredImageView)
            // A substring match: for example, "video/mp4" shows the icon and "image/jpeg" does
            // not.
            if (resource.mimeType.contains("video")) {
                toggleVideoPlayIcon(true)
            }
        }
    }

    private fun createRetryingRequestListener(): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            private fun reloadThumbnailWithNewResource() {
                // `getAndIncrement` returns the previous count. The first failure after `bind`
                // sees 0 and retries; the second sees 1 and stops.
                val numberOfTries = imageLoadRetryCounter.getAndIncrement()
                val maxTries = 1
                if (numberOfTries < maxTries) {
                    val viewHolderTimelineItem = timelineItem
                    if (viewHolderTimelineItem is TimelineItem.Resource) {
                        // The current item is reloaded, and the eTag was already cleared in
                        // `onLoadFailed`, so the eTag check does not skip the request.
                        mainThreadHandler.post { loadThumbnail(viewHolderTimelineItem.resource) }
                    }
                }
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Clearing the eTag here also means a later rebind of the same resource loads
                // again instead of keeping the failed image.
                eTagOfCurrentlyLoadedImage = null
                reloadThumbnailWithNewResource()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    private fun createDebugAndUrlValidationRequestListener(resource: ResourceLight): RequestListener<Drawable> {
        return object : RequestListener<Drawable> {
            private fun reportPotentiallyMalformedUrl() {
                // The check counts '?' characters in the URL. For example, "a?b?c?d" has 3 and is
                // reported, while "a?b" has 1 and is not.
                val numberOfQuestionMarks = resource.thumbnailUri?.count { char -> char in "?" } ?: 0
                if (numberOfQuestionMarks > 2) {
                    // The post-increment on the shared companion counter lets only the first
                    // report through across all holders, while later calls keep incrementing it.
                    if (DEBUG_HANDLE_CRASH_COUNTER++ < 1)
                        CrashInfo.submitHandledCrash(
                            IllegalArgumentException("Thumbnail url is probably malformed"),
                            (resource.thumbnailUri ?: "").replace(Regex("[0-9]"), "0")
                        )
                    return
                }
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                reportPotentiallyMalformedUrl()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }
        }
    }

    private fun toggleVideoPlayIcon(visible: Boolean) {
        if (visible) {
            layeredImageView.setLayers(
                ImageWithZIndex(
                    LAYER_PLAY_ICON,
                    Image(drawableLoader.getBitmapFromVectorDrawable(R.drawable.cloud_ic_play_circle_filled))
                )
            )
        } else {
            layeredImageView.removeLayers(LAYER_PLAY_ICON)
        }
    }

    /**
     * In selection mode, a selected item gets the tint overlay plus the checked box, and an
     * unselected item loses the overlay and gets the empty box. Outside selection mode both layers
     * are removed.
     */
    private fun toggleSelectionMode(isItemSelection: Boolean, isSelectionMode: Boolean) {
        if (isSelectionMode) {
            if (isItemSelection) {
                layeredImageView.setLayers(
                    ImageWithZIndex(
                        LAYER_SELECTION_OVERLAY,
                        Image(
                            drawableLoader
                                .getBitmapFromVectorDrawable(R.drawable.cloud_shape_timeline_selection_background),
                            ScaleType.FILL
                        )
                    ),
                    ImageWithZIndex(
                        LAYER_SELECTION_CHECKBOX,
                        Image(
                            drawableLoader
                                .getBitmapFromVectorDrawable(R.drawable.cloud_ic_grid_selection_checked),
                            ScaleType.TOP_LEFT
                        )
                    )
                )
            } else {
                layeredImageView.removeLayers(LAYER_SELECTION_OVERLAY)
                layeredImageView.setLayers(
                    ImageWithZIndex(
                        LAYER_SELECTION_CHECKBOX,
                        Image(
                            drawableLoader
                                .getBitmapFromVectorDrawable(R.drawable.cloud_ic_grid_selection_not_checked),
                            ScaleType.TOP_LEFT
                        )
                    )
                )
            }
        } else {
            layeredImageView.removeLayers(LAYER_SELECTION_OVERLAY, LAYER_SELECTION_CHECKBOX)
        }
    }

    /**
     * The eTag is cleared together with the request, so binding the same resource after reuse
     * loads it again.
     */
    override fun onRecycle(glideRequestBuilderProvider: ListGlideRequestBuilderProvider) {
        glideRequestBuilderProvider.requestManager.clear(layeredImageView)
        eTagOfCurrentlyLoadedImage = null
    }

    /**
     * The adapter position may be `NO_POSITION` here, and `timelineItem` is null if `bind` has not
     * run yet.
     */
    override fun extractItemDetails(): ItemDetailsLookup.ItemDetails<String> {
        return TimelineItemDetails(adapterPosition, timelineItem)
    }

    companion object {
        /**
         * This is a companion field, so one counter is shared by every holder and persists for the
         * process.
         */
        var DEBUG_HANDLE_CRASH_COUNTER = 0
        private const val DEBUG_LOG = false
        /**
         * These are z-index keys that identify each overlay layer for `setLayers` and
         * `removeLayers`.
         */
        private const val LAYER_PLAY_ICON = 0
        private const val LAYER_SELECTION_OVERLAY = 1
        private const val LAYER_SELECTION_CHECKBOX = 2

        fun create(
            parent: ViewGroup,
            requestBuilderProvider: ListGlideRequestBuilderProvider,
            viewHolderDrawableLoader: ViewHolderDrawableLoader,
            onItemClickListener: OnItemClickListener
        ): TimelineViewHolder {
            val timelineCellView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.cloud_item_timeline_cell, parent, false)
            return TimelineViewHolder(
                timelineCellView,
                requestBuilderProvider,
                viewHolderDrawableLoader,
                onItemClickListener
            )
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int, timelineItem: TimelineItem)
    }
}
