// Stand-in for ML Kit's document scanner client (play-services-mlkit-document-scanner, not served here): the scanner UI
// module of Google Play services is not available, so starting a scan fails like on a device without it.
package com.google.mlkit.vision.documentscanner;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GmsDocumentScanner {
    public Task<IntentSender> getStartScanIntent(Activity activity) {
        return Tasks.forException(new IllegalStateException("Document scanner module is not available"));
    }
}
