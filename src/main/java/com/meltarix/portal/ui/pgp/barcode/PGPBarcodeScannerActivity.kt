/*
 * Scans QR codes from the back camera and hands the first readable value back to the caller as the
 * activity result. onCreate looks up cameraView and asks for the camera provider, then builds
 * three indefinite error snackbars. When the provider is ready, a listener on the main thread
 * binds preview and analysis to this activity's lifecycle. Each analysis frame goes to an ML Kit
 * scanner whose success and failure callbacks are this activity. A failure shows a snackbar chosen
 * by the error code. A success dismisses the last shown error and, once a barcode with a raw value
 * appears, finishes with RESULT_OK.
 */
package com.meltarix.portal.ui.pgp.barcode

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.common.MlKitException
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.meltarix.portal.android.ui.ColoredSnackbar
import de.alritor.mobile.android.mail.R
import timber.log.Timber
import java.util.concurrent.Executors

/**
 * Activity for scanning a PGP-barcode. Makes use of the google [BarcodeScanner].
 * Will only consider qr-code barcodes.
 */
class PGPBarcodeScannerActivity : AppCompatActivity(), OnFailureListener, OnSuccessListener<List<Barcode>> {

    companion object {
        const val BARCODE_EXTRA = "Barcode"
    }

    private val previewUseCase = Preview.Builder().build()
    private val analysisUseCase = ImageAnalysis.Builder().build()
    private val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    /**
     * A single thread analyzes frames one at a time; it is shut down in onDestroy.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    private lateinit var cameraView: PreviewView
    private lateinit var pendingDownloadSnackbar: Snackbar
    private lateinit var notEnoughSpaceSnackbar: Snackbar
    private lateinit var unknownErrorSnackbar: Snackbar
    /**
     * Holds the snackbar shown by the latest failure, so that onSuccess can dismiss it; it stays
     * null until the first failure.
     */
    private var latestErrorSnackbar: Snackbar? = null

    private fun configureCameraUseCases() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so get() does
        // not block there.
        cameraProviderFuture.addListener(
                {
                    val cameraProvider = cameraProviderFuture.get()
                    previewUseCase.setSurfaceProvider(cameraView.surfaceProvider)
                    analysisUseCase.setAnalyzer(analysisExecutor, this::processImageProxy)
                    try {
                        // Bound with this activity as the LifecycleOwner, the camera starts and
                        // stops with the activity; a failed bind is only logged and leaves the
                        // screen without a preview.
                        cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, analysisUseCase)
                    } catch (illegalStateException: IllegalStateException) {
                        Timber.e(illegalStateException)
                    } catch (illegalArgumentException: IllegalArgumentException) {
                        Timber.e(illegalArgumentException)
                    }
                },
                ContextCompat.getMainExecutor(this)
        )
    }

    @SuppressLint("UnsafeExperimentalUsageError")
    private fun processImageProxy(imageProxy: ImageProxy) {
        // The options and the scanner client are built again for every frame.
        val options: BarcodeScannerOptions = BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .build()
        val scanner: BarcodeScanner = BarcodeScanning.getClient(options)
        // A frame without an image is never handed to the scanner and is closed here right away.
        imageProxy.image?.let {
            val image = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
            // The proxy is closed in the complete listener, after success or failure, because
            // CameraX delivers no further frames to the analyzer until the current one is closed.
            scanner.process(image).addOnSuccessListener(this)
                    .addOnFailureListener(this)
                    .addOnCompleteListener { imageProxy.close() }
        } ?: imageProxy.close()
    }

    private fun returnResult(barcode: String) {
        val resultIntent = Intent()
        resultIntent.putExtra(BARCODE_EXTRA, barcode)
        // The caller reads the scanned text from the result intent under BARCODE_EXTRA.
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pgp_activity_scancode)
        cameraView = findViewById(R.id.cameraView)

        configureCameraUseCases()

        val errorMessageSnackbarCreator = { errorMessage: String ->
            ColoredSnackbar.make(cameraView, errorMessage, Snackbar.LENGTH_INDEFINITE)
        }

        pendingDownloadSnackbar = errorMessageSnackbarCreator(getString(R.string.pgp_scanner_pending_module_download))
        notEnoughSpaceSnackbar = errorMessageSnackbarCreator(getString(R.string.pgp_scanner_insufficient_space))
        unknownErrorSnackbar = errorMessageSnackbarCreator(getString(R.string.pgp_scanner_unknown_error))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the surface provider stops the preview from drawing into cameraView after
        // destruction.
        previewUseCase.setSurfaceProvider(null)
        analysisExecutor.shutdown()
    }

    override fun onFailure(e: Exception) {
        Timber.d(e)

        // UNAVAILABLE and NETWORK_ISSUE map to the pending-download message, NOT_ENOUGH_SPACE to
        // the space message, and any other code is logged and mapped to the unknown-error message.
        val errorCode = (e as MlKitException).errorCode
        val errorSnackbar: Snackbar = when (errorCode) {
            MlKitException.UNAVAILABLE, MlKitException.NETWORK_ISSUE ->
                pendingDownloadSnackbar
            MlKitException.NOT_ENOUGH_SPACE ->
                notEnoughSpaceSnackbar
            else -> {
                Timber.w(e, "Unknown exception occured.")
                unknownErrorSnackbar
            }
        }

        // Frames keep failing in a row, so each snackbar is shown only when it is not already
        // visible.
        if (!errorSnackbar.isShown) {
            errorSnackbar.show()
        }

        latestErrorSnackbar = errorSnackbar
    }

    override fun onSuccess(barcodeList: List<Barcode>) {
        latestErrorSnackbar?.let {
            if (it.isShown) {
                it.dismiss()
            }
        }

        // An empty list means no QR code was found in this frame, and scanning goes on; only the
        // first barcode is used, and one whose rawValue is null is skipped.
        if (barcodeList.isNotEmpty()) {
            barcodeList.first().rawValue?.let {
                Timber.d("Found barcode")
                returnResult(it)
            }
        }
    }
}
