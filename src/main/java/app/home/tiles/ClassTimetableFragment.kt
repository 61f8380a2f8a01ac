/*
 * Builds the class timetable tile as a PictureInfoView from the arguments set by newInstance. An
 * empty title or subtitle falls back to string resources. The header, button, title and subtitle
 * are each hidden when blank and filled otherwise. Tapping either the tile or its button logs
 * "classCalendar" and hands the resolved title and timetable type to fendaVia.
 */
package app.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import app.home.base.FendaViaFragment
import app.ui.util.ViewUtils
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView

/**
 * Tile that opens the class timetable of the facility area.
 */
class ClassTimetableFragment : FendaViaFragment<Void>() {

    /**
     * Build and display the class timetable layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The default covers a missing key, and ?: "" covers a fragment with no arguments at all.
        val header = arguments?.getString("header", "") ?: ""
        var title = arguments?.getString("title", "") ?: ""
        var subtitle = arguments?.getString("subtitle", "") ?: ""
        val imageUrl = arguments?.getString("imageurl", "") ?: ""
        // This value may be null, and it is passed unchanged to onClassTimetableClicked.
        val classTimetableType = arguments?.getString("class_timetable_type")
        // Only an empty title gets the fallback. A title of "  " is kept, then hidden by the
        // isBlank check below.
        if (title.isEmpty()) {
            title = getString(R.string.fendavia_classtimetable_title)
        }
        if (subtitle.isEmpty()) {
            subtitle = getString(R.string.fendavia_classtimetable_description)
        }
        val view = PictureInfoView(requireContext())
        val action = getString(R.string.fendavia_classtimetable_action)
        view.setImage(imageUrl)
        if (header.isBlank()) {
            ViewUtils.hide(view.binding.header)
        } else {
            view.binding.header.text = header
        }
        // The action text comes from resources, so the button is hidden only if that resource is
        // blank.
        if (action.isBlank()) {
            ViewUtils.hide(view.binding.button)
        } else {
            view.binding.button.text = action
        }
        if (title.isBlank()) {
            ViewUtils.hide(view.binding.title)
        } else {
            view.binding.title.text = title
        }
        if (subtitle.isBlank()) {
            ViewUtils.hide(view.binding.subtitle)
        } else {
            view.binding.subtitle.text = subtitle
        }
        // The listener captures the title after the fallback, so fendaVia receives the resource
        // text when the argument was empty.
        view.setOnClickListener {
            Analytics.getInstance().logEvent("classCalendar")
            fendaVia?.onClassTimetableClicked(requireActivity(), title, classTimetableType)
        }
        view.binding.button.setOnClickListener {
            Analytics.getInstance().logEvent("classCalendar")
            fendaVia?.onClassTimetableClicked(requireActivity(), title, classTimetableType)
        }
        if (shouldStyleView()) {
            styleView(view)
        }
        // setImage(imageUrl) above has already run with the blank URL. This replaces it with the
        // placeholder drawable.
        if (imageUrl.isBlank()) {
            view.setImage(R.drawable.ic_mock_classtimetable_tile)
        }
        return view
    }

    companion object Factory {
        fun newInstance(header: String, title: String, subtitle: String, imageUrl: String, type: String? = null): ClassTimetableFragment {
            val fragment = ClassTimetableFragment()
            val bundle = Bundle().apply {
                putString("header", header)
                putString("title", title)
                putString("subtitle", subtitle)
                putString("imageurl", imageUrl)
                // type may be null. The tile then passes null as the timetable type.
                putString("class_timetable_type", type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
