/*
 * Holds the file path and optional password for previewing a PDF.
 */
package com.meltarix.portal.ui.attachment.preview

data class PdfPreview (
    val filePath: String,
    val password: String? = null
)
