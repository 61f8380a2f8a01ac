package com.solnotor.mywellness.v2.features.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import app.network.resourceLiveData
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.arch.core.Status
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import com.solnotor.mywellness.v2.features.rating.model.InfoBundle
import config.Constants

/**
 * Rates a class the member took part in (class and trainer stars, optional text) and sends it to
 * the club. The outcome goes to the listener, when given, and as a fragment result on the manager
 * that shows the sheet: "<tag>.result_action_key_continue" once sent, "<tag>.result_action_key_cancel"
 * when closed without sending (tag RatingBottomSheetDialogFragment).
 */
class RatingBottomSheetFragment : BottomSheetDialogFragment() {

    interface ResultListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: ResultListener? = null
    private var sent = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = requireArguments().getParcelable<InfoBundle>(ARG_INFO)!!
        val context = requireContext()
        val layout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
        layout.addView(TextView(context).apply { text = info.title ?: getString(R.string.class_rating_title) })
        info.subtitle?.let { s -> layout.addView(TextView(context).apply { text = s }) }
        layout.addView(TextView(context).apply { setText(R.string.class_rating_title) })
        val classRating = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        layout.addView(classRating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layout.addView(TextView(context).apply { setText(R.string.class_rating_trainer) })
        val trainerRating = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        layout.addView(trainerRating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val feedback = EditText(context).apply { setHint(R.string.class_rating_feedback_hint) }
        layout.addView(feedback)
        val send = Button(context).apply { setText(R.string.class_rating_send) }
        layout.addView(send)
        send.setOnClickListener {
            if (classRating.rating < 1) {
                Toast.makeText(context, R.string.class_rating_title, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            send.isEnabled = false
            val repository = CalendarEventRepository(context.applicationContext)
            resourceLiveData {
                val event = repository.getEvent(Constants.SELECTED_FACILITY_ID, info.actionInfo.eventId, info.actionInfo.partitionDate, false)
                repository.rate(event, classRating.rating.toInt(), trainerRating.rating.toInt(), feedback.text.toString().trim())
            }.observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    Status.SUCCESS -> {
                        sent = true
                        listener?.onConfirm()
                        parentFragmentManager.setFragmentResult(KEY_CONTINUE, bundleOf("rated" to (result.data == true)))
                        dismiss()
                    }
                    Status.ERROR -> {
                        send.isEnabled = true
                        Toast.makeText(context, result.message ?: getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
                    }
                    else -> Unit
                }
            }
        }
        return layout
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!sent && activity?.isChangingConfigurations != true) {
            listener?.onCancel()
            if (!parentFragmentManager.isStateSaved) parentFragmentManager.setFragmentResult(KEY_CANCEL, Bundle())
        }
    }

    class Factory {
        @JvmOverloads
        fun create(info: InfoBundle, listener: ResultListener? = null): RatingBottomSheetFragment =
            RatingBottomSheetFragment().apply {
                arguments = bundleOf(ARG_INFO to info)
                this.listener = listener
            }
    }

    companion object {
        private const val ARG_INFO = "args_info_bundle"
        const val KEY_CONTINUE = "RatingBottomSheetDialogFragment.result_action_key_continue"
        const val KEY_CANCEL = "RatingBottomSheetDialogFragment.result_action_key_cancel"

        @JvmField
        val factory = Factory()
    }
}
