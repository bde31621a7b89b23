// Stand-in for ML Kit's document scanner entry point (play-services-mlkit-document-scanner, not served here): only the members the app calls.
package com.google.mlkit.vision.documentscanner;

public final class GmsDocumentScanning {
    private GmsDocumentScanning() {
    }

    public static GmsDocumentScanner getClient(GmsDocumentScannerOptions options) {
        return new GmsDocumentScanner();
    }
}
