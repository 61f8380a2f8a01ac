/*
 * Builds a participants summary from an inflated layout: a text label and up to three avatar
 * images. The label wording depends on whether the current user has joined. Pictures are loaded
 * into the fixed image slots in order, and any empty URL gets a placeholder instead.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.ViewParticipantsBinding
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.fijisportclub.R

class ParticipantsChallengeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewParticipantsBinding = ViewParticipantsBinding.inflate(LayoutInflater.from(context))

    init {
        addView(binding.root)
    }

    fun setParticipantsLabel(numPeople: Int, meInChallenge: Boolean) {
        val text = if (meInChallenge) {
            // The user is subtracted so the label counts only the others; for example, 4
            // participants including the user gives "you and 3 people".
            when (val participantsForName = numPeople - 1) {
                // Zero others means the user is alone; one other picks the singular wording.
                0, 1 ->
                    if (participantsForName == 0) resources.getString(R.string.joinedChallenge_you_participant)
                    else resources.getString(R.string.joinedChallenge_youAndPerson_participant)
                else -> {
                    val string: String =
                        resources.getString(R.string.joinedChallenge_youAndPeople_participant)
                    // The resource string carries a format placeholder that receives the count of
                    // other participants.
                    String.format(string, participantsForName)
                }
            }
        } else when (numPeople) {
            0 -> resources.getString(R.string.challenge_noParticipants)
            1 -> resources.getString(R.string.challenge_oneParticipant)
            else -> {
                val string: String = resources.getString(R.string.challenge_manyParticipants)
                String.format(string, numPeople)
            }
        }
        binding.textParticipants.text = text
    }

    fun setParticipantsPictures(urls: List<String>) {
        val images = listOf(
            binding.imageParticipant1,
            binding.imageParticipant2,
            binding.imageParticipant3
        )
        // Only the first three URLs are used and extra ones are ignored; with fewer URLs, the
        // remaining image slots keep whatever they showed before.
        urls.forEachIndexed { i, s ->
            if (images.size > i) {
                // A null or empty URL falls back to the rounded placeholder shape instead of a
                // network load.
                if (!s.isNullOrEmpty())
                    ImageLoader.load(images[i], s, R.drawable.shape_rounded_background)
                else
                    ImageLoader.loadPlaceholder(images[i], R.drawable.shape_rounded_background)
            }
        }
    }
}
