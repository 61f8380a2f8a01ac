/*
 * Turns each UserActionPlan into a list row for the adapter. Its ViewHolder fills in the name,
 * notes, a type label with an icon, and a done button that passes clicks to the item's Listener.
 * The Factory builds the items and gives each an identifier that combines the plan id's hash with
 * doneCount, so the identifier changes whenever doneCount changes. Call unbindView before a
 * recycled view is bound again, so the view drops its old click handler.
 */
package app.actionplan

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import config.Constants
import adapter.FastAdapterHolders
import utils.DateFormatter
import baseitem.AdapterItem
import java.util.ArrayList
import java.util.Calendar

class ActionPlanItem (var actionPlan: UserActionPlan, val listener: Listener) : AdapterItem<ActionPlanItem, ActionPlanItem.ViewHolder>() {
    override fun getLayoutRes(): Int = R.layout.item_actionplan
    override fun getType(): Int = R.id.fastadapter_actionplanitem_id

    interface Listener {
        fun onActionPlanClick(actionPlan: UserActionPlan)
    }

    override fun createViewHolder(view: View): ViewHolder = ViewHolder(view)

    class ViewHolder(view: View) : FastAdapterHolders.AdapterViewHolder<ActionPlanItem>(view) {

        private val icon: ImageView = view.findViewById(R.id.actionplan_icon)
        private val typeView: MyWellnessTextView = view.findViewById(R.id.actionplan_type)
        private val nameView: MyWellnessTextView = view.findViewById(R.id.actionplan_name)
        private val notesView: MyWellnessTextView = view.findViewById(R.id.actionplan_notes)
        private val doneButton: ImageButton = view.findViewById(R.id.actionplan_done)

        override fun bindView(item: ActionPlanItem, payloads: List<Any>) {
            nameView.text = item.actionPlan.name
            notesView.text = item.actionPlan.notes
            // The done button uses the app-wide primary colour in custom builds and the
            // main_colour resource otherwise.
            doneButton.setColorFilter(if (Constants.isCustomApp) Constants.primaryColor else ContextCompat.getColor(itemView.context, R.color.main_colour))
            // Both dates are cut to the start of the day, so the check compares calendar days; for
            // example, a plan dated today at 18:00 counts as reached this morning.
            val today = DateFormatter.atStartOfDay(Calendar.getInstance().time)
            // The plan can only be checked off once its day has been reached
            if (item.actionPlan.date != null && DateFormatter.atStartOfDay(item.actionPlan.date!!) <= today) {
                doneButton.setImageResource(if (item.actionPlan.doneCount > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
                doneButton.setOnClickListener { _ ->
                    item.listener.onActionPlanClick(item.actionPlan)
                    // The icon is chosen again from doneCount after the listener returns, so it
                    // shows any change the listener made to the same actionPlan object during the
                    // call.
                    doneButton.setImageResource(if (item.actionPlan.doneCount > 0) R.drawable.ic_checked_round else R.drawable.ic_check_round)
                }
            } else {
                // Undated plans and plans for a later day show no check image.
                doneButton.setImageDrawable(null)
            }

            val type:UserActionPlan.UserActionType = item.actionPlan.type

            // For any type other than the three handled below, the row keeps this placeholder icon
            // and an empty label.
            var iconId= R.drawable.placeholder_20
            var typeTxt = ""

            when(type){
                UserActionPlan.UserActionType.Nutrition -> {
                    typeTxt = itemView.context.getString(R.string.coach_actionplan_Nutrition)
                    iconId = R.drawable.ic_nutrition
                }

                UserActionPlan.UserActionType.Movement -> {
                    typeTxt =  itemView.context.getString(R.string.coach_actionplan_Movement)
                    iconId = R.drawable.ic_movement
                }

                UserActionPlan.UserActionType.Social ->{
                    typeTxt =  itemView.context.getString(R.string.coach_actionplan_Social)
                    iconId = R.drawable.ic_social
                }

                else -> {}
            }

            typeView.setText(typeTxt)
            icon.setImageResource(iconId)

        }

        override fun unbindView(item: ActionPlanItem) {
            // Removing the handler here stops a recycled row from reporting clicks for the plan it
            // showed before.
            doneButton.setOnClickListener(null)
        }


    }

    companion object Factory {

        fun create(data: UserActionPlan, listener: Listener): ActionPlanItem = ActionPlanItem(data, listener)
            .withIdentifier(data.id.hashCode().toLong() + data.doneCount) as ActionPlanItem
        /**
         * Items keep the order of the input list, and an empty list gives an empty result.
         */
        fun createAll(list: List<UserActionPlan>, listener: Listener): List<ActionPlanItem> {
            val items: ArrayList<ActionPlanItem> = ArrayList()
            list.forEach { data ->
                items.add(create(data, listener))
            }
            return items
        }

    }

}
