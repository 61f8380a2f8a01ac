package imagepicker

import android.net.Uri

/** Answer of an [ImagePicker]: the chosen picture, or that none could be had. */
interface ImagePickerCallback {
    fun onImageSelected(imageUri: Uri)
    fun onError()
}
