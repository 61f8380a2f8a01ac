/*
 * Shows one challenge prize, decoded from a JSON extra, with its name, ranking position and
 * picture. The picture is first requested in a large variant derived from the prize URL, and if
 * that load fails the target falls back to the plain URL. Launcher.start is the matching entry
 * point: it serializes the prize into the same extra key this screen reads.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import app.home.BaseActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.ChallengePrize
import app.binding.ChallengePrizeDetailsBinding

class ChallengePrizeDetailsActivity : BaseActivity() {

    private lateinit var binding: ChallengePrizeDetailsBinding
    /**
     * Holds the Picasso target strongly for the activity's lifetime, since Picasso keeps targets
     * only by weak reference and an anonymous one could otherwise be collected before its
     * callbacks run.
     */
    private var prizeTarget: Target? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ChallengePrizeDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val gson = Gson()
        val prize = gson.fromJson(intent.getStringExtra("args_prize"), ChallengePrize::class.java)
        binding.prizeDescription.text = prize.name ?: ""
        // A degree sign is appended to the position before it is inserted into the localized
        // template, so position 2 is passed in as 2°.
        binding.prizePosition.text = String.format(resources.getString(R.string.challenge_prize_position), "${prize.position}°")

        // The large URL drops the last four characters of pictureUrl and appends _large.jpg, so a
        // URL ending in prize.jpg becomes one ending in prize_large.jpg.
        Picasso.with(this)
            .load(
                prize.pictureUrl.substring(
                    0,
                    prize.pictureUrl.length - 4
                ) + "_large.jpg"
            )
            .placeholder(R.drawable.ic_prize)
            .error(R.drawable.ic_prize)
            .into(object : Target {
                override fun onPrepareLoad(drawable: Drawable) {}
                // When the large variant fails, the unmodified URL is loaded straight into the
                // image view instead of going through this target again.
                override fun onBitmapFailed(drawable: Drawable) {
                    Picasso.with(this@ChallengePrizeDetailsActivity)
                        .load(
                            prize.pictureUrl
                        )
                        .into(binding.prizeImage)
                }

                override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
                    binding.prizeImage.setImageBitmap(bitmap)
                }
            }.also { prizeTarget = it })

        binding.closeButton.setOnClickListener { onNavigationClick(it) }
    }

    private fun onNavigationClick(view: View) = onBackPressed()

    companion object Launcher {
        fun start(activity: Activity, prize: ChallengePrize) {
            val intent = Intent(activity, ChallengePrizeDetailsActivity::class.java).apply {
                putExtra("args_prize", Gson().toJson(prize))
            }

            activity.startActivity(intent)
        }
    }
}
