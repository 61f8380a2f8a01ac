package com.solnotor.mywellness.v2.features.home.fendavia.data

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
import coreapi.CoreApiClient
import corerepository.CoreRepository
import kotlinx.coroutines.launch

/** The training app's access link of the selected facility, and how to open it. */
class AppLink(val app: App) {
    class App(val url: String) {
        fun launch(fragmentManager: FragmentManager) =
            AppLinkDialogFragment().apply { arguments = bundleOf("url" to url) }.show(fragmentManager, "AppLink")
    }
}

/** Asks before leaving the app for the training app's link. */
class AppLinkDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val url = requireArguments().getString("url").orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.get_training_program)
            .setMessage(R.string.get_training_program_description)
            .setPositiveButton(android.R.string.ok) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}

/** Fetches the access link of the selected facility off the main thread; [onPostExecute] gets it on the main thread. */
abstract class AppLinksDelegate(private val activity: FragmentActivity) {
    abstract fun onPostExecute(result: AppLink)

    fun fetch() {
        activity.lifecycleScope.launch {
            val link = CoreRepository(CoreStorage(), CoreApiClient(activity)).getTgAppAccessLink(Constants.SELECTED_FACILITY_ID)
            val url = link.data
            if (url != null) onPostExecute(AppLink(AppLink.App(url)))
            else Toast.makeText(activity, link.message ?: activity.getString(R.string.common_error), Toast.LENGTH_SHORT).show()
        }
    }
}
