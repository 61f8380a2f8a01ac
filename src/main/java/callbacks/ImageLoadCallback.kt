package callbacks

import com.squareup.picasso.Callback

/** Told when Picasso has loaded an image or failed to. */
interface ImageLoadCallback : Callback
