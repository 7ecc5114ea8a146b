/*
 * Feeds camera frames to an ML Kit barcode scanner limited to QR codes and passes the raw text of
 * the first code found to onSuccess. Each frame stays open until its asynchronous scan completes,
 * whether it succeeds or fails.
 */
package cz.garrolix.android.screens.add_device.components

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import timber.log.Timber

@androidx.camera.core.ExperimentalGetImage
class QrCodeAnalyser(
    val onSuccess: (barcode: String) -> Unit,
) : ImageAnalysis.Analyzer {

    /**
     * Lazy, so the options and client are built on the first analysed frame, once per analyser.
     */
    private val options: BarcodeScannerOptions by lazy {
        BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE).build()
    }

    private val scanner: BarcodeScanner by lazy {
        BarcodeScanning.getClient(options)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage != null) {
            // Passing the frame rotation lets the scanner read codes in any device orientation.
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            scanner.process(image)
                .addOnSuccessListener {
                    // Only the first detected barcode counts; a null rawValue is skipped silently.
                    it.firstOrNull()?.rawValue?.let {
                        onSuccess(it)
                    }
                }
                .addOnFailureListener {
                    Timber.e(it)
                }
                .addOnCompleteListener {
                    // Closing here and not right after process() keeps the image valid while the
                    // asynchronous scan runs, and releases it on success or failure.
                    mediaImage.close()
                    imageProxy.close()
                }
        } else {
            // Frames without an image are closed at once so CameraX can deliver the next one.
            imageProxy.close()
        }
    }
}
