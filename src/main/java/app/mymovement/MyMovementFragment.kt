/*
 * Shows a list of child tile fragments supplied by getMyMovement(), along with a toolbar and
 * swipe-to-refresh. onActivityCreated subscribes to the tile results and then requests a load. A
 * loading state shows the spinner and hides the refresh layout. A success, or an error that still
 * carries a list, replaces every child fragment through showView. Pull-to-refresh posts an event
 * bus message and reloads. Hidden-state changes are forwarded to the tiles, and becoming visible
 * or resuming may show a rating prompt.
 */
package app.mymovement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.Analytics
import androidx.lifecycle.lifecycleScope
import resource.ResultCallback
import app.binding.FragmentMyMovementBinding
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorToolbar
import app.delegates.UserRatingPrompt
import app.delegates.fragmentProperty
import app.delegates.viewBinding
import events.EventBus
import app.factory.ReflectionFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.modules.openVodBookmarks
import mymovement.ui.BaseMyMovementFragment
import app.ui.util.ViewUtils

class MyMovementFragment : BaseMyMovementFragment<Void>() {

    interface OnMyMovementListener {
        fun onScanQrClicked()
    }

    private var listener: OnMyMovementListener? by fragmentProperty()

    // Serializes the child fragment transactions that replace the tiles
    private val mutex = Mutex()

    private var binding: FragmentMyMovementBinding? by viewBinding()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements the interface, so otherwise a scan QR
        // tap only logs the analytics event.
        if (context is OnMyMovementListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMyMovementBinding.inflate(inflater, container, false)

        binding?.swipeRefresh?.let {
            it.setOnRefreshListener { onRefreshRequested() }
        }

        // Each pair is passed to addIconResource in list order; if getMyMovement() returns null,
        // no extra icons are added.
        getMyMovement()?.getMyMovementToolbarIcon()?.forEach {
            binding?.toolbar?.addIconResource(it.first, it.second)
        }
        binding?.toolbar?.setOnMyWellnessToolbarListener(object : SolnotorToolbar.ToolbarListenerAdapter() {
            override fun onIconClick(id: Int) {
                when (id) {
                    R.id.scan_qr -> {
                        Analytics.getInstance().logEvent("myMovementScanQr")
                        listener?.onScanQrClicked()
                    }
                    R.id.toolbar_action_vods_bookmarked -> {
                        requireActivity().openVodBookmarks()
                    }
                    else -> {
                        getMyMovement()?.onMyMovementToolbarIconClicked(id)
                    }
                }
            }
        })
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        ReflectionFactory.clearMyMovement()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so callbacks stop when the view is
        // destroyed; the subscription is made before the load request at the end of this method.
        getMyMovement()?.getMyMovementTiles()?.observe(
            viewLifecycleOwner, object : ResultCallback<List<BaseMyMovementFragment<*>>>() {
                override fun onError(result: List<BaseMyMovementFragment<*>>?, error: String) {
                    // A non-null result on error is still shown as tiles; a null result makes this
                    // callback request another load.
                    when (result) {
                        null -> {
                            loadMyMovementTiles()
                        }
                        else -> {
                            showView(result)
                        }
                    }
                }

                override fun onLoading() {
                    binding?.loadingView?.root?.let { ViewUtils.show(it) }
                    binding?.swipeRefresh?.let { ViewUtils.hide(it) }
                }

                override fun onSuccess(data: List<BaseMyMovementFragment<*>>) {
                    showView(data)
                }

            })

        loadMyMovementTiles()
    }

    private fun onRefreshRequested() {
        EventBus.post("com.solnotor.mywellness.v2.features.home.CurrentWorkoutFragment.RefreshCurrentWorkout")
        loadMyMovementTiles()
    }

    private fun notifyActivityVisible() {
        UserRatingPrompt.getInstance(requireContext()).let { userRatingPrompt ->
            userRatingPrompt.takeIf { it.shouldPrompt() }
                ?.show(requireActivity())
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden state is passed to each child so the tiles can react when this fragment is
        // hidden or shown.
        childFragmentManager.fragments.forEach { it.onHiddenChanged(hidden) }

        // The activity check matters because notifyActivityVisible calls requireContext and
        // requireActivity, which throw when the fragment is detached.
        if (!hidden && activity != null) notifyActivityVisible()
    }

    override fun onResume() {
        super.onResume()
        notifyActivityVisible()
    }

    private fun loadMyMovementTiles() {
        this@MyMovementFragment.let {
            getMyMovement()?.loadMyMovementTiles(requireContext())
        }

    }

    /**
     * The coroutine runs in lifecycleScope, and the mutex lets only one replacement run at a time
     * when results arrive close together. All current children are removed in one transaction,
     * then the new tiles are added in list order to mymovement_container. Errors on a single
     * remove or add are swallowed, so the rest of the batch still goes through.
     */
    private fun showView(tiles: List<BaseMyMovementFragment<*>>) = lifecycleScope.launch {

        mutex.withLock {
            val removeTransaction = childFragmentManager.beginTransaction()
            childFragmentManager.fragments.forEach {
                try {
                    removeTransaction.remove(it)
                } catch (e: Exception) {
                }
            }
            removeTransaction.commit()

            val addTransaction = childFragmentManager.beginTransaction()
            tiles.forEach {
                try {
                    addTransaction.add(R.id.mymovement_container, it)
                } catch (e: Exception) {
                }
            }
            addTransaction.commit()

            // These steps undo onLoading: they scroll back to the top, hide the spinner, stop the
            // refresh indicator and show the refresh layout again.
            binding?.scrollView?.scrollTo(0, 0)
            binding?.loadingView?.root?.let { ViewUtils.hide(it) }
            binding?.swipeRefresh?.let {
                it.setRefreshing(false)
                ViewUtils.show(it)
            }
        }


    }
}
