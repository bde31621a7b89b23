/*
 * Shows a rendered PDF in a RecyclerView, one page per item. loadPdf stores the PdfPagesRenderer
 * and refreshes the whole list, the item count comes from its page count, and each holder is bound
 * with the renderer and its position. Section titles give the fast-scroll indicator 1-based page
 * numbers.
 */
package com.meltarix.portal.ui.attachment.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.meltarix.portal.mail.R
import kotlinx.coroutines.CoroutineScope

class AttachmentPdfAdapter(private val viewPagerUserInteractionCallback: ViewPagerUserInteractionCallback,
                           private val lifecycleScope: CoroutineScope) : RecyclerView.Adapter<AttachmentPdfViewHolder>(),
        SectionTitleProvider {

    private var pdfToBitmapPages: PdfPagesRenderer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentPdfViewHolder {
        // Inflated without a parent, so the XML layout params are dropped; they are replaced with
        // MATCH_PARENT on both axes.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_layout, null)
        view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        return AttachmentPdfViewHolder(view, viewPagerUserInteractionCallback, lifecycleScope)
    }

    override fun onBindViewHolder(holder: AttachmentPdfViewHolder, position: Int) {
        holder.bind(pdfToBitmapPages, position)
    }

    override fun getItemCount(): Int {
        // Zero until loadPdf has been called.
        return pdfToBitmapPages?.getPageCount() ?: 0
    }

    fun loadPdf(pdfToBitmapPages: PdfPagesRenderer) {
        this.pdfToBitmapPages = pdfToBitmapPages
        notifyDataSetChanged()
    }

    override fun onViewRecycled(holder: AttachmentPdfViewHolder) {
        holder.recycle()
    }

    override fun getSectionTitle(position: Int) = (position + 1).toString()

}
