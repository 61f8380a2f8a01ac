/*
 * Lets a fragment get an image from the camera, the gallery or a chooser, and reports the image
 * URI and its EXIF rotation to a Callback. Each camera or chooser launch first creates a
 * FileProvider URI and keeps it in pendingUri, because a camera capture may return no URI of its
 * own. The host fragment must forward its onActivityResult and onRequestPermissionsResult calls
 * here. When a permission request interrupts showPicker, the title is stored in pendingTitle so
 * the chooser can open once the user answers.
 */
package app.share

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import app.util.IntentFactory
import com.solnotor.mywellness.fijisportclub.R
import java.io.File

class ImagePicker(private val fragment: Fragment, private val listener: Callback) {

    /**
     * Set by createImageUri just before a camera or chooser launch. It is used as the image
     * location when the result Intent carries no data URI, and is reset after every result.
     */
    private var pendingUri: Uri? = null
    /**
     * Title from the last showPicker call. It is reused when the answer for
     * REQUEST_CODE_TAKE_PHOTO_AND_PICK_PERMISSION arrives.
     */
    private var pendingTitle: String = ""

    private fun createImageUri(): Uri {
        val fileName = "${System.currentTimeMillis()}.jpg"
        val file = File(fragment.context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName)
        // Only a URI is built here; no file is created, so the app that receives EXTRA_OUTPUT is
        // the one that writes the image.
        val fileUri = FileProvider.getUriForFile(
            fragment.requireContext(),
            fragment.getString(R.string.authority_file_provider),
            file
        )
        // Stored as a side effect so onActivityResult can fall back to it.
        pendingUri = fileUri
        return fileUri
    }

    private fun hasCameraPermission(): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun requestCameraPermission(requestCode: Int) {
        // The answer arrives in the fragment's onRequestPermissionsResult, which must pass it on
        // to this class with the same request code.
        fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), requestCode)
    }

    private fun launchCamera() {
        // Uses REQUEST_CODE_PICKER, so camera, gallery and chooser results all go through the same
        // branch of onActivityResult.
        fragment.startActivityForResult(
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply { putExtra(MediaStore.EXTRA_OUTPUT, createImageUri()) },
            RequestCodes.REQUEST_CODE_PICKER
        )
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other result code, such as RESULT_CANCELED, reaches neither listener method.
        when (resultCode) {
            Activity.RESULT_OK -> {
                // Results under other request codes are ignored, though pendingUri is still
                // cleared below.
                if (requestCode == RequestCodes.REQUEST_CODE_PICKER) {
                    // A gallery pick returns its URI in data.data. A capture into EXTRA_OUTPUT may
                    // return none, so the URI stored at launch is used instead.
                    val imageUri = data?.data ?: pendingUri
                    if (imageUri != null) {
                        // Rotation stays 0 if the stream cannot be opened, or if the orientation
                        // tag is missing or holds anything but the three rotations. For example,
                        // ORIENTATION_ROTATE_180 gives 180.
                        var rotation = 0
                        // use closes the stream once the EXIF header has been read.
                        fragment.context?.contentResolver?.openInputStream(imageUri)?.use {
                            val exif = ExifInterface(it)
                            when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> { rotation = 90 }
                                ExifInterface.ORIENTATION_ROTATE_180 -> { rotation = 180 }
                                ExifInterface.ORIENTATION_ROTATE_270 -> { rotation = 270 }
                            }
                        }
                        listener.onImageSelected(imageUri, rotation)
                    } else {
                        listener.onError()
                    }
                }
            }
            // error result returned by the launched activity
            96 -> {
                listener.onError()
            }
        }
        // Cleared on every result, so an old capture URI cannot stand in for a later result.
        pendingUri = null
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            RequestCodes.REQUEST_CODE_TAKE_PHOTO_PERMISSION -> {
                // An empty grantResults array gives null from firstOrNull and counts as a denial.
                // A denial does nothing.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    launchCamera()
                }
            }
            RequestCodes.REQUEST_CODE_TAKE_PHOTO_AND_PICK_PERMISSION -> {
                // The chooser opens either way. After a denial, includeCamera is false, so
                // showPicker goes straight to launchChooser and asks for no permission again.
                showPicker(pendingTitle, grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            }
        }
    }

    fun takePhotoWithPermission() {
        // With the permission already held, the camera starts at once. Otherwise it starts from
        // onRequestPermissionsResult.
        when (hasCameraPermission()) {
            true -> launchCamera()
            else -> requestCameraPermission(RequestCodes.REQUEST_CODE_TAKE_PHOTO_PERMISSION)
        }
    }

    fun pickFromGallery() {
        // The picked item comes back in data.data, so onActivityResult does not need pendingUri
        // here.
        fragment.startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            RequestCodes.REQUEST_CODE_PICKER
        )
    }

    fun showPicker(pickerTitle: String, includeCamera: Boolean) {
        pendingTitle = pickerTitle
        when {
            // Without the permission, the chooser is deferred until the permission answer comes
            // back.
            includeCamera -> if (hasCameraPermission()) launchChooser(this, pickerTitle)
                else requestCameraPermission(RequestCodes.REQUEST_CODE_TAKE_PHOTO_AND_PICK_PERMISSION)
            else -> launchChooser(this, pickerTitle)
        }
    }

    /**
     * Receives the outcome of onActivityResult: a URI plus the rotation in degrees (0, 90, 180 or
     * 270), or an error.
     */
    interface Callback {
        fun onImageSelected(imageUri: Uri, rotation: Int)
        fun onError()
    }

    /**
     * REQUEST_CODE_PICKER tags every launched activity. The other two codes tell the two
     * permission flows apart.
     */
    object RequestCodes {
        const val REQUEST_CODE_PICKER = 101
        const val REQUEST_CODE_TAKE_PHOTO_PERMISSION = 99
        const val REQUEST_CODE_TAKE_PHOTO_AND_PICK_PERMISSION = 100
    }

    companion object {
        /**
         * Each call creates a new image URI and overwrites pendingUri. That URI and the title are
         * handed to IntentFactory to build the chooser Intent.
         */
        private fun launchChooser(picker: ImagePicker, title: String) {
            picker.fragment.startActivityForResult(
                IntentFactory.createChooserIntent(picker.fragment.requireContext(), title, picker.createImageUri()),
                RequestCodes.REQUEST_CODE_PICKER
            )
        }
    }

}
