package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore

object IntentFactory {
    /** A chooser titled [title] to pick an image from the gallery or take a photo written to [cameraOutput]. */
    @JvmStatic
    fun createChooserIntent(context: Context, title: String, cameraOutput: Uri): Intent {
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraOutput)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        return Intent.createChooser(gallery, title).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }
}
