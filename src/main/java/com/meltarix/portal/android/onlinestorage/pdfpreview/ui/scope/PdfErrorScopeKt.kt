/*
 * Exposes one shared PdfErrorScope object that carries no data.
 */
@file:JvmName("PdfErrorScopeKt")

package com.meltarix.portal.android.onlinestorage.pdfpreview.ui.scope

val PdfErrorScopeInstance = object : PdfErrorScope {}
