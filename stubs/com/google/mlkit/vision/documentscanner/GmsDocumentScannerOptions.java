// Stand-in for ML Kit's document scanner options (play-services-mlkit-document-scanner, not served here): only the members the app calls.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScannerOptions {
    public static final int RESULT_FORMAT_JPEG = 101;
    public static final int RESULT_FORMAT_PDF = 102;

    private GmsDocumentScannerOptions() {
    }

    public static final class Builder {
        public Builder setResultFormats(int resultFormat, int... moreResultFormats) {
            return this;
        }

        public Builder setScannerMode(int scannerMode) {
            return this;
        }

        public GmsDocumentScannerOptions build() {
            return new GmsDocumentScannerOptions();
        }
    }
}
