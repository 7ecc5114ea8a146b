/*
 * Shows a live back-camera preview inside Compose and reports the text of the first QR code it
 * reads, and separately draws a dimmed overlay with a clear rounded scan window. LocalCamera
 * creates a PreviewView and registers the Runnable from createCameraListener on the provider
 * future, to run on the main executor. That Runnable builds preview, capture and analysis use
 * cases, attaches a QrCodeAnalyser on the shared single thread, then binds all three to the given
 * lifecycle. On a decoded value the analyser unbinds every use case before calling onQrCodeFound,
 * so scanning ends after one hit.
 */
package cz.garrolix.android.screens.add_device.components

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import theme.Black_80
import timber.log.Timber

// One analysis thread is shared by every camera binding, so showing the screen again reuses it.
private val analysisExecutor by lazy { Executors.newSingleThreadExecutor() }

/**
 * The factory runs once when the view is created, so the camera listener is registered once for
 * each PreviewView instance.
 */
@Composable
fun LocalCamera(
    lifecycleOwner: LifecycleOwner,
    onQrCodeFound: (String) -> Boolean,
) {
    AndroidView(
        modifier = Modifier
            .fillMaxSize(),
        factory = { context ->
            PreviewView(context).apply {
                scaleType = PreviewView.ScaleType.FILL_CENTER
                // CameraX binding has to happen on the main thread, so the listener is given the
                // main executor.
                val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                cameraProviderFuture.addListener(
                    createCameraListener(
                        lifecycleOwner,
                        surfaceProvider,
                        cameraProviderFuture,
                        onQrCodeFound,
                    ),
                    ContextCompat.getMainExecutor(context),
                )
            }
        },
    )
}

/**
 * Returns a Runnable instead of binding directly, because the provider only exists once the future
 * has completed.
 */
private fun createCameraListener(
    lifecycleOwner: LifecycleOwner,
    surfaceProvider: Preview.SurfaceProvider,
    cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    onQrCodeFound: (String) -> Boolean,
): Runnable {
    return Runnable {
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val previewUseCase = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider(surfaceProvider)
            }
        val imageCaptureUseCase = ImageCapture.Builder().build()
        val analyserUseCase = ImageAnalysis.Builder().build()
        val executor = analysisExecutor
        // This get() does not block, since the Runnable runs only after the future has completed.
        val cameraProvider = cameraProviderFuture.get()
        analyserUseCase.setAnalyzer(
            executor,
            QrCodeAnalyser {
                // Unbinding first stops preview and analysis, so the same code is not reported
                // again from later frames.
                cameraProvider.unbindAll()
                onQrCodeFound(it)
            },
        )
        try {
            // Clears use cases left from an earlier binding of the shared provider, such as when
            // the view is recreated.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                cameraSelector,
                previewUseCase,
                imageCaptureUseCase,
                analyserUseCase,
            )
        } catch (t: Throwable) {
            // Binding failures are only logged, so the preview stays blank and onQrCodeFound is
            // never called.
            Timber.e(t)
        }
    }
}

@Composable
fun LocalCameraForeground(modifier: Modifier) {
    Canvas(modifier = modifier) {
        val guideMaxWidth = 440.dp.toPx()
        // If the guide plus 48dp is taller than the canvas, the window height becomes canvas
        // height minus 48dp. For example, 400dp gives 352dp and 600dp gives 440dp. Its width is
        // always the canvas width minus 32dp on each side.
        val guideHeightWithPadding = guideMaxWidth + 48.dp.toPx()
        val guideRoundRadius = 24.dp.toPx()
        val guideStrokeWidth = 1.dp.toPx()

        val maxWidth = size.width
        val maxHeight = size.height
        drawIntoCanvas {
            val canvas = it.nativeCanvas
            // BlendMode.Clear below erases only pixels inside this offscreen layer, so the hole
            // opens in the dim fill and not in what lies beneath.
            val checkpoint = canvas.saveLayer(null, null)
            drawRect(
                color = Black_80,
            )
            // Clear a transparent window out of the dimmed overlay
            drawRoundRect(
                color = Color.Transparent,
                topLeft = Offset(32.dp.toPx(), 0f),
                size = Size(
                    width = maxWidth - 32.dp.toPx() * 2,
                    height =
                    if (guideHeightWithPadding > maxHeight) maxHeight - 48.dp.toPx() else guideMaxWidth,
                ),
                cornerRadius = CornerRadius(guideRoundRadius, guideRoundRadius),
                blendMode = BlendMode.Clear,
            )
            // The outline uses the same rectangle as the cleared window and is drawn after the
            // clear, so it is not erased.
            drawRoundRect(
                color = Color.White,
                topLeft = Offset(32.dp.toPx(), 0f),
                size = Size(
                    width = maxWidth - 32.dp.toPx() * 2,
                    height =
                    if (guideHeightWithPadding > maxHeight) maxHeight - 48.dp.toPx() else guideMaxWidth,
                ),
                cornerRadius = CornerRadius(guideRoundRadius, guideRoundRadius),
                style = Stroke(
                    width = guideStrokeWidth,
                ),
            )
            // Composites the layer, dim fill with its hole, onto the canvas.
            canvas.restoreToCount(checkpoint)
        }
    }
}
