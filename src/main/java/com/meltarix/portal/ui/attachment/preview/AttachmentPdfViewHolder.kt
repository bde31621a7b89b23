/*
 * Each holder sets up its PhotoView listeners once and is then reused for many pages. bind starts
 * a render job in the given scope for the page at the given position, and recycle stops that job
 * and empties the view.
 */
package com.meltarix.portal.ui.attachment.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.meltarix.portal.mail.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows one rendered page of a PDF attachment; the page bitmap is rendered off the main thread and
 * the holder reports taps and zoom to the gallery like a picture page.
 */
class AttachmentPdfViewHolder(
    itemView: View,
    private val viewPagerUserInteractionCallback: ViewPagerUserInteractionCallback,
    private val lifecycleScope: CoroutineScope,
) : RecyclerView.ViewHolder(itemView) {

    private val pageView: PhotoView = itemView.findViewById(R.id.pdfPageView)
    private var renderJob: Job? = null

    init {
        // Zooming to at least the threshold reports a scale up, and anything below it reports a
        // scale down.
        pageView.setOnScaleChangeListener { _, _, _ ->
            if (pageView.scale >= AttachmentPreviewFragment.ATTACHMENT_SCALE_UP_THRESHOLD) {
                viewPagerUserInteractionCallback.onPhotoScaledUp()
            } else {
                viewPagerUserInteractionCallback.onPhotoScaledDown(true)
            }
        }
        pageView.setOnPhotoTapListener { _, _, _ ->
            viewPagerUserInteractionCallback.onPhotoTapped(pageView.scale)
        }
    }

    fun bind(pdfPagesRenderer: PdfPagesRenderer?, position: Int) {
        // The job for a page bound earlier is cancelled and the old bitmap is cleared first, so
        // the reused view stays blank until this page arrives.
        renderJob?.cancel()
        pageView.setImageBitmap(null)
        renderJob = lifecycleScope.launch {
            // With no renderer, the page stays blank.
            pdfPagesRenderer?.getBitmapPage(position)?.let { pageView.setImageBitmap(it) }
        }
    }

    fun recycle() {
        renderJob?.cancel()
        renderJob = null
        pageView.setImageBitmap(null)
    }
}
