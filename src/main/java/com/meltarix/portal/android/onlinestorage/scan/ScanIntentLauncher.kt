package com.meltarix.portal.android.onlinestorage.scan

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.meltarix.portal.android.lib.util.TimeProvider
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Objects

/**
 * Wrapper of ML Kit scan API
 *
 * @constructor Create [ScanIntentLauncher] instance
 */
class ScanIntentLauncher(private val timeProvider: TimeProvider) : LifecycleEventObserver {

    /**
     * Set in setupLauncher; startScan and ON_DESTROY throw if setupLauncher was never called.
     */
    private lateinit var documentScannerLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * PDF is the only result format requested, so the callback reads only the pdf part of the
     * result.
     */
    private val scanOptions = GmsDocumentScannerOptions.Builder()
        .setResultFormats(GmsDocumentScannerOptions.RESULT_FORMAT_PDF)
        .setScannerMode(3)
        .build()

    /**
     * Setup ActivityResultContract Launcher for MLKit Document Scanner. Set Launcher callback. Add Lifecycle Observer.
     *
     * @param fragment Fragment instance to bind Lifecycle Observer to
     * @param onPdfScanned Callback that will be called upon successful Document Scan with the resulting PDF file Uri.
     */
    fun setupLauncher(fragment: Fragment, onPdfScanned: (Uri) -> Unit) {
        // Registered first so that ON_DESTROY can unregister the launcher that is created next.
        fragment.lifecycle.addObserver(this)
        // registerForActivityResult must run before the fragment is started, so setupLauncher
        // belongs in early fragment setup.
        documentScannerLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            // Cancelled or failed scans give no callback.
            if (it.resultCode == Activity.RESULT_OK) {
                // A result without a PDF is ignored silently. The name uses local time, e.g.
                // 2024-03-05 14:07:09 gives Scan_20240305-140709.pdf ("yyy" still prints the full
                // year).
                GmsDocumentScanningResult.fromActivityResultIntent(it.data)?.pdf?.let { resultDocument ->
                    val pdfFileName = "Scan_" + LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(timeProvider.currentTimeMillis),
                        ZoneId.systemDefault()
                    ).format(DateTimeFormatter.ofPattern("yyyMMdd-HHmmss")) + ".pdf"
                    // toFile only accepts file-scheme Uris and throws otherwise.
                    val renamedPdf = FileUtils.renamePdfFile(resultDocument.uri.toFile(), pdfFileName)
                    onPdfScanned(renamedPdf.toUri())
                }
            }
        }
    }

    /**
     * Start Document Scanner Activity
     *
     * @param onError Callback that will be called upon an error in launching the Document Scanner UI
     */
    @Throws(IllegalStateException::class)
    fun startScan(fragment: Fragment, onError: () -> Unit) {
        // Clean the working path of scanned documents
        FileUtils.cleanDocumentScanDir()
        // Runs asynchronously; the directory was cleared just before, so earlier scan output is
        // gone by the time the scanner writes.
        GmsDocumentScanning.getClient(scanOptions)
            .getStartScanIntent(fragment.requireActivity())
            .addOnSuccessListener {
                // requireNonNull fails fast if the task succeeds without an IntentSender.
                documentScannerLauncher.launch(IntentSenderRequest.Builder(Objects.requireNonNull(it)).build())
            }.addOnFailureListener {
                // The failure cause is dropped, so callers only learn that the launch failed.
                onError()
            }
    }

    /**
     * Unregister Launcher and remove Lifecycle Observer
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only destroy is handled; this releases the launcher and detaches the observer so the
        // instance is not notified again.
        if (event == Lifecycle.Event.ON_DESTROY) {
            documentScannerLauncher.unregister()
            source.lifecycle.removeObserver(this)
        }
    }

}
