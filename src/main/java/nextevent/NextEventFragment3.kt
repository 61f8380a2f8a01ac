/*
 * Shows the user's upcoming tasks as a horizontal, snapping carousel of cards, and hides the whole
 * fragment's view whenever there is nothing to show. Once the view exists, onViewCreated builds
 * the RecyclerView and adapter, then calls loadNextTasks. loadNextTasks fills the shared tasks
 * list from movementInterface, and showTasks turns that list into TaskItem cards. Each card's
 * ViewHolder binds the task's color, name, date, time range, facility and staff picture.
 */
package nextevent

import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat.getTimeFormat
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import resource.ResultCallback
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.UserTask
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.sdk.theme.widget.SolnotorView
import app.binding.NextEventBinding
import decoration.RecyclerSpacingDecoration
import app.delegates.ViewBindingDelegates
import utils.toFormattedString
import extensions.dimenPx
import extensions.hide
import extensions.show
import app.ui.extensions.loadImage
import app.ui.extensions.loadDrawable
import app.factory.ReflectionFactory
import app.util.format.ImageSizing
import shape.setCornerRadii
import app.ui.SnapHelperFactory
import app.schedule.task.TaskDialogFragment

class NextEventFragment3 : Fragment() {

    /**
     * Holds the accumulated results. It is cleared at the start of each load and appended to on
     * success; showTasks reads it to decide visibility.
     */
    private val tasks = ArrayList<UserTask>()
    private var fastItemAdapter: FastItemAdapter<TaskItem>? by ViewBindingDelegates.viewBinding(this)
    private val movementInterface: MyMovementInterface by lazy { ReflectionFactory.getMyMovementInterface(requireActivity()) }
    private var binding: NextEventBinding? by ViewBindingDelegates.viewBinding(this)

    /**
     * Must run after the view exists, because observing with viewLifecycleOwner throws while the
     * fragment has no view. A false forceFetch is passed on to getNextTasks unchanged.
     */
    fun loadNextTasks(forceFetch: Boolean) {
        tasks.clear()
        // Without a context no fetch is made, and the just-cleared list is shown, which hides the
        // view.
        val context = context ?: run {
            showTasks(tasks)
            return
        }
        movementInterface.getNextTasks(context, forceFetch).observe(viewLifecycleOwner, object : ResultCallback<List<UserTask>>() {
            override fun onError(data: List<UserTask>?, message: String) {
                // If an error still carries data, that data is treated as a success; otherwise the
                // card strip is hidden.
                data?.let { onSuccess(it) } ?: view?.hide()
            }

            override fun onSuccess(data: List<UserTask>) {
                Log.d("NextEventFragment", "getNextTasks $data")
                tasks.addAll(data)
                showTasks(tasks)
            }

            override fun onLoading() {
                // The view stays hidden while loading, so no stale or empty strip is shown.
                view?.hide()
            }

        })
    }

    /**
     * Visibility follows the tasks field, while the cards are built from the data argument.
     */
    fun showTasks(data: List<UserTask>) {
        if (this.tasks.isEmpty()) {
            view?.hide()
        } else {
            view?.show()
        }

        // Each card is 86% of the screen width; multiplying before dividing keeps integer
        // precision, e.g. 1080 * 86 / 100 = 928.
        val imageWidth = (ImageSizing.getScreenWidth(requireActivity()) * 86) / 100
        // Before onViewCreated has set the adapter, it is null and no items are added.
        fastItemAdapter?.run {
            clear()
            add(TaskItem.createItems(data, imageWidth))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = NextEventBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            val adapter = FastItemAdapter<TaskItem>()
            fastItemAdapter = adapter
            recyclerView.adapter = adapter
            // Fixed size lets the RecyclerView skip relayout when item contents change.
            recyclerView.setHasFixedSize(true)

            // Element spacing is added between cards and, because edges are included, before the
            // first and after the last.
            with(RecyclerSpacingDecoration(
                recyclerView.dimenPx(R.dimen.element_spacing),
                true,
                false
            ).setIncludeEdges(true)) {
                recyclerView.addItemDecoration(this)
            }
            // Start gravity snaps scrolling so a card's leading edge lines up with the list start.
            SnapHelperFactory.create(Gravity.START).run {
                attachToRecyclerView(recyclerView)
            }
        }

        // Tapping a card opens the task dialog for that item's UserTask; returning true marks the
        // click as handled.
        fastItemAdapter?.withOnClickListener { _, _, item, _ ->
            TaskDialogFragment.show(childFragmentManager, item.event)
            true
        }

        // check next events
        loadNextTasks(false)
    }

    companion object {

        /**
         * A null width leaves the item's layout params untouched when binding.
         */
        private class TaskItem(val event: UserTask, val width: Int?) : AbstractItem<TaskItem, TaskItem.ViewHolder>() {
            companion object Factory {
                fun createItem(item: UserTask, width: Int?): TaskItem {
                    // The identifier comes from the task name's hash, so two tasks with the same
                    // name share an id, and a null name hashes to 0.
                    return TaskItem(item, width).withIdentifier(item.name.hashCode().toLong())
                }

                fun createItems(list: List<UserTask>, width: Int?) = list.map {
                    createItem(it, width)
                }
            }

            /**
             * The item type is a fixed resource id, so all TaskItems share one view type and can
             * reuse each other's holders.
             */
            override fun getType(): Int = R.id.fastadapter_tasks_item_id

            override fun getLayoutRes(): Int = R.layout.item_upcoming_tasks

            override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

            class ViewHolder(view: View) : FastAdapter.ViewHolder<TaskItem>(view) {

                private val colorView: SolnotorView = itemView.findViewById<SolnotorView>(R.id.taskColor)
                private val staffImageView: ImageView = itemView.findViewById<ImageView>(R.id.taskStaffImage)
                private val nameView: TextView = itemView.findViewById<TextView>(R.id.taskName)
                private val dateView: TextView = itemView.findViewById<TextView>(R.id.taskDate)
                private val hoursView: TextView = itemView.findViewById<TextView>(R.id.taskHours)
                private val facilityView: TextView = itemView.findViewById<TextView>(R.id.taskFacility)

                // Supplies MATCH_PARENT params when the item view has none yet, so a width can be
                // set on it.
                private fun ViewGroup.LayoutParams?.ensure(): ViewGroup.LayoutParams {
                    return this ?: ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }

                override fun bindView(item: TaskItem, payloads: List<Any>) {

                    item.width?.let {
                        itemView.layoutParams = itemView.layoutParams.ensure()
                            .apply {
                                width = it
                            }
                    }

                    val context = itemView.context
                    item.event.run {

                        // Color.parseColor throws on a null color (passed as "") or a malformed
                        // one. Because the corner rounding sits in the same try, it is skipped in
                        // that case too.
                        try {

                            // set color
                            colorView.setBackgroundColor(Color.parseColor(color ?: ""))
                            // set corners
                            val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.tg_theme_item_corner)
                            setCornerRadii(colorView, cornerRadius.toFloat(), 0f, cornerRadius.toFloat(), 0f)

                        } catch (e: Exception) {
                            // an unparsable color leaves the view unchanged
                        }

                        facilityView.text = facilityName ?: ""
                        nameView.text = name ?: ""
                        dateView.text = startDate?.toFormattedString("EE',' dd MMM") ?: ""
                        hoursView.text = startDate?.let {
                            val timeFormat = getTimeFormat(context)
                            // Uses the device's 12/24-hour preference; the end time is appended
                            // after " • " only when endDate is present.
                            timeFormat.format(it) + (endDate?.let { " • ${timeFormat.format(it)}" } ?: "")
                        } ?: ""
                        staffPicture.run {
                            // A null or blank staffPicture falls back to the placeholder avatar
                            // instead of loading a URL.
                            if (isNullOrBlank()) {
                                staffImageView.loadDrawable(R.drawable.placeholder_avatar)
                            } else {
                                staffImageView.loadImage(this)
                            }
                        }
                    }
                }

                // Nothing is released on unbind; every field is overwritten on the next bindView.
                override fun unbindView(item: TaskItem) = Unit
            }
        }
    }
}
