/*
 * Starts the system gallery picker or the camera through startActivityForResult on the given
 * activity, and turns the result into a callback with the chosen picture's address or an error.
 * The host must forward onActivityResult and onRequestPermissionsResult here. The camera path
 * first checks for, or requests, the camera permission. It then has the camera write to a file in
 * the app's external pictures folder, whose content address is held until the result comes back.
 */
package imagepicker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.solnotor.mywellness.fijisportclub.R
import com.yalantis.ucrop.UCrop
import java.io.File

/** Takes a profile picture from the gallery or the camera (asking for the camera permission first) for [activity]. */
class ImagePicker(private val activity: Activity, private val callback: ImagePickerCallback) {
    /**
     * Set just before the camera starts, and cleared after any gallery or camera result.
     */
    private var pendingUri: Uri? = null

    /** The look of a crop step; pictures are taken as they are here, so it changes nothing. */
    fun withTheme(options: UCrop.Options): ImagePicker = this

    fun openGallery() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK)
    }

    fun openCamera() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) launchCamera()
        else ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
    }

    private fun launchCamera() {
        // Naming each file by the current milliseconds gives each capture its own file.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${System.currentTimeMillis()}.jpg")
        // The FileProvider authority comes from a string resource and must match the provider the
        // app declares.
        val uri = FileProvider.getUriForFile(activity, activity.getString(R.string.authority_file_provider), file).also { pendingUri = it }
        activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), REQUEST_CAMERA)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are left untouched for the host.
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA) return
        // A cancelled result calls neither callback method, but the pending address is still
        // cleared.
        if (resultCode == Activity.RESULT_OK) {
            // Gallery picks come back in the intent's data. The camera usually returns no data, so
            // the saved address is used, but only for the camera request.
            val uri = data?.data ?: pendingUri.takeIf { requestCode == REQUEST_CAMERA }
            if (uri != null) callback.onImageSelected(uri) else callback.onError()
        }
        pendingUri = null
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // A denial, or an empty grant array from an interrupted request, reports an error.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) launchCamera() else callback.onError()
        }
    }

    private companion object {
        /**
         * These codes must not clash with other request codes the host activity uses, since the
         * host forwards its results here.
         */
        const val REQUEST_PICK = 201
        const val REQUEST_CAMERA = 202
        const val REQUEST_CAMERA_PERMISSION = 203
    }
}
