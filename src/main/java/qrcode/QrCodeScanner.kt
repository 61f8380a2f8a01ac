package qrcode

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.common.internal.MobileVisionBase

/**
 * Reads codes from camera frames with ML Kit and hands the first value found to [callback]. Equipment
 * codes carry no usage level, form factor or workout mode here: they are passed as 0.
 */
class QrCodeScanner(@Suppress("UNUSED_PARAMETER") context: Context, private val callback: Callback) {

    interface Callback {
        fun onCodeScanned(result: String, usageLevel: Int, formFactor: Int, workoutMode: Int)
        fun onCodeScanError(result: String)
    }

    // The play-services-base on the class path lacks OptionalModuleApi (a supertype of the BarcodeScanner
    // interface), so the client is used through the MobileVisionBase class it extends.
    @Suppress("UNCHECKED_CAST")
    private val scanner = BarcodeScanning.getClient() as MobileVisionBase<List<Barcode>>

    @SuppressLint("UnsafeOptInUsageError")
    fun analyze(imageProxy: ImageProxy) {
        val media = imageProxy.image
        if (media == null) { imageProxy.close(); return }
        scanner.processBase(InputImage.fromMediaImage(media, imageProxy.imageInfo.rotationDegrees))
            .addOnSuccessListener { codes -> codes.firstOrNull { !it.rawValue.isNullOrEmpty() }?.let { callback.onCodeScanned(it.rawValue!!, 0, 0, 0) } }
            .addOnFailureListener { callback.onCodeScanError(it.message ?: "") }
            .addOnCompleteListener { imageProxy.close() }
    }

    fun close() = scanner.close()
}
