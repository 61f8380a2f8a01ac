package fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.events.LocalChanges
import config.Constants
import java.util.Collections
import java.util.WeakHashMap

/** Fragment holding data of type [T]: loads it when the view is made, reloads on refresh broadcasts. */
abstract class BaseFragment<T> : Fragment() {

    private var loaded: T? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if (action in getRefreshActions()) refresh(true)
            if (action in getLocalChangesActions()) onLocalChanges(LocalChanges(action, intent.extras))
        }
    }

    open fun loadData(forceFetch: Boolean) {}

    open fun refresh(forceFetch: Boolean) = loadData(forceFetch)

    open fun setData(data: T) { loaded = data; onDataLoaded(data) }

    fun getLoadedData(): T? = loaded

    open fun onDataLoaded(data: T) {}

    open fun getRefreshActions(): List<String> = emptyList()

    open fun getLocalChangesActions(): List<String> = emptyList()

    open fun onLocalChanges(localChanges: LocalChanges) {}

    open fun shouldApplyBottomPadding(): Boolean = true

    open fun shouldStyleView(): Boolean = Constants.isCustomApp

    open fun styleView(view: View) { view.backgroundTintList = ColorStateList.valueOf(Constants.primaryColor) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tile that takes the place of earlier ones in the same host view (a pull-to-refresh
        // rebuilds them all) fetches anew; the first ones may use what is stored.
        refresh(parentFragment?.view in rebuiltHosts)
        // Heard while the view lives, also while a screen opened from it is in front (what is done there reloads it).
        val actions = getRefreshActions() + getLocalChangesActions()
        if (actions.isNotEmpty()) LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter().apply { actions.forEach(::addAction) })
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        parentFragment?.view?.let(rebuiltHosts::add)
        super.onDestroyView()
    }

    private companion object {
        /** Host views that have dropped tiles while they stayed: tiles added to them since replace those. */
        val rebuiltHosts: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())
    }
}
