/*
 * Builds FileTypeInfoRes from a MIME type and a file name under a themed context and checks its
 * icon, its known-format flag and its type-and-size text.
 */
package com.meltarix.portal.android.mail.mailutils

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** File types resolve to their label and the icon the theme gives them; unknown ones fall back. */
@RunWith(RobolectricTestRunner::class)
class FileTypeInfoResTest {
    /**
     * The overlay is applied with force set to true so the file type icon attributes resolve from
     * this theme.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>().apply {
        theme.applyStyle(R.style.ThemeOverlay_FileTypeIcons, true)
    }

    @Test
    fun pdfByNameAndUnknownType() {
        // The MIME type is generic, so the PDF result comes from the upper-case ".PDF" name, which
        // shows that case does not matter.
        val pdf = FileTypeInfoRes(context, "application/octet-stream", "Report.PDF")
        assertEquals(R.drawable.compose_attachment_file_pdf, pdf.iconRes)
        // A null size shows as "0 B".
        assertEquals("PDF, 0 B", pdf.getFileTypeAndSizeText(context, null))

        val unknown = FileTypeInfoRes(context, "application/x-foo", "a.bin")
        assertFalse(unknown.isKnownFormat)
        assertEquals(R.drawable.compose_attachment_file_default, unknown.iconRes)
    }
}
