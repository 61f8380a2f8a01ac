/*
 * Shows one chat image under a title bar. createIntent stores the URL and the title as extras, and
 * onCreate reads them back and loads the URL into the photo view through ImageLoader.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ImageBinding
import app.home.BaseActivity
import app.ui.extensions.ImageLoader

/** A picture sent in a coach chat, shown whole under its title. */
class ImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title leaves the heading blank instead of showing null.
        binding.toolbar.textName.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        ImageLoader.load(binding.photoView, intent.getStringExtra(EXTRA_URL))
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun createIntent(context: Context, url: String, title: String): Intent =
            Intent(context, ImageActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
    }
}
