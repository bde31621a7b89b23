// Stand-in for ML Kit's document scan result (play-services-mlkit-document-scanner, not served here): only the members the app calls.
package com.google.mlkit.vision.documentscanner;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

public final class GmsDocumentScanningResult {
    private static final String EXTRA_PDF_URI = "extra_scanning_result_pdf_uri";

    private final Pdf pdf;

    private GmsDocumentScanningResult(Pdf pdf) {
        this.pdf = pdf;
    }

    /** Reads the result the scanner activity returned; null when the intent carries none. */
    @Nullable
    public static GmsDocumentScanningResult fromActivityResultIntent(@Nullable Intent intent) {
        Uri pdfUri = intent == null ? null : intent.getParcelableExtra(EXTRA_PDF_URI);
        return pdfUri == null ? null : new GmsDocumentScanningResult(new Pdf(pdfUri));
    }

    @Nullable
    public Pdf getPdf() {
        return pdf;
    }

    public static final class Pdf {
        private final Uri uri;

        Pdf(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
