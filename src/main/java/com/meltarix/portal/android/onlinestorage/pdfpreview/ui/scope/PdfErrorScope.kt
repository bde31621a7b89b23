package com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope

/**
 * Represents scope data needed for rendering PDF error page.
 */
interface PdfErrorScope
