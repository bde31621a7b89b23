package com.meltarix.portal.android.onlinestorage.glide

import android.content.Context
import android.os.CancellationSignal
import com.bumptech.glide.Glide
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.glide.CachingGlideUrl
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ThumbnailUtils
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator
import java.io.File
import kotlin.math.roundToInt

/**
 * Fetches cloud thumbnails through Glide as cached files, sized to fit a fixed set of thumbnail
 * sizes.
 */
class ThumbnailFileProvider(val context: Context) {

    private val listThumbSize = context.resources.getDimension(R.dimen.cloud_file_thumb_size).roundToInt()
    private val gridThumbSize = context.resources.getDimension(R.dimen.cloud_file_grid_thumb_size).roundToInt()
    private val timelineThumbSize = context.resources.getDimension(R.dimen.cloud_timeline_grid_thumb_size).roundToInt()
    /**
     * One options instance is created per provider; each call works on its own copy.
     */
    private val requestOptions =
        RequestOptionsInitializer.getRequestOptions(
            context,
            isHighEndDevice = DevicePerformanceIndicator(context).isHighPerformingDevice()
        )

    fun getThumbnailAsFile(resource: Resource, sizeHint: Int, cancellationSignal: CancellationSignal?): File {
        // The hint is doubled before snapping, for example a hint of 100 asks for the largest
        // known size up to 200.
        val thumbSize: Int = getThumbnailSize(sizeHint * 2)
        val thumbnailUrl: String = ThumbnailUtils.buildThumbnailUrl(resource, thumbSize)
        // Copies the shared options, so concurrent calls keep their own override size.
        val options = requestOptions.clone().override(thumbSize)

        val target = Glide
            .with(context)
            .asFile()
            .load(
                CachingGlideUrl(
                    HeaderProvider(context),
                    thumbnailUrl,
                    thumbSize
                )
            )
            .apply(options)
            .submit()

        // Cancelling stops the Glide request only when it is still running.
        cancellationSignal?.setOnCancelListener {
            if (!target.isCancelled && !target.isDone) {
                target.cancel(true)
            }
        }
        // Blocks until the file is ready, so this must not run on the main thread; a cancelled
        // request throws here.
        try {
            return target.get()
        } finally {
            Glide.with(context).clear(target)
        }
    }

    /**
     * Picks the largest known thumbnail size that does not exceed [sizeThreshold],
     * or [sizeThreshold] itself if it is smaller than all of them.
     *
     * @param sizeThreshold you want the thumbnail to have at its shortest side.
     * @return the thumbnail size to request.
     */
    private fun getThumbnailSize(sizeThreshold: Int): Int {
        // Checked from the grid size down to the list size, so the dimensions are assumed to run
        // grid, then timeline, then list, largest first.
        return when {
            sizeThreshold >= gridThumbSize -> gridThumbSize
            sizeThreshold >= timelineThumbSize -> timelineThumbSize
            sizeThreshold >= listThumbSize -> listThumbSize
            else -> sizeThreshold
        }
    }
}
