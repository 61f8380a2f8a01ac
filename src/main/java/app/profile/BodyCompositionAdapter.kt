/*
 * Shows body-composition data in a RecyclerView as a weight header, one row per remaining
 * measurement, and a trailing disclaimer. getItemViewType derives the row kind from its position,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder's
 * class. The first measurement supplies the header weight. Measure rows colour their icon
 * background by whether the value is zero, outside or inside the biometric's range, pick a unit
 * label from the biometric type, and pass taps to the listener.
 */
package app.profile

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.loadImage
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.biometrics.model.Biometric
import com.solnotor.mywellness.sdk.android.biometrics.model.BiometricTypes
import com.solnotor.mywellness.sdk.android.common.model.MeasurementUnitTypes
import utils.DateFormatter
import app.util.NumberRounder
import java.util.Date
import measurement.BiometricMeasurement
import measurement.biometric
import measurement.value

class BodyCompositionAdapter(private val measurements: List<BiometricMeasurement<Biometric, Double, MeasurementUnitTypes>>,
                             private val listener: MeasureClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These constants are compared in onCreateViewHolder, where any value other than balance or
     * disclaimer falls through to the measure layout.
     */
    private val balanceViewType = 0
    private val measureViewType = 1
    private val disclaimerViewType = 2

    /**
     * Only one extra slot is added because the header reuses measurements[0]; measure rows occupy
     * positions 1 to size - 1, and the disclaimer sits at position size.
     */
    override fun getItemCount(): Int = measurements.size + 1

    // The first row shows the weight balance, the last one the disclaimer.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) balanceViewType
        else if (position == measurements.size) disclaimerViewType
        else measureViewType
    }

    /**
     * The header and measure rows index measurements directly by position, while the disclaimer at
     * position size reads no measurement.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BalanceViewHolder)
            holder.bind(measurements[position])
        else if (holder is DisclaimerViewHolder) {
            holder.bind()
        }
        else (holder as BodyCompositionAdapter.MeasureViewHolder).bind(measurements[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            balanceViewType -> {
                val mainView = layoutInflater.inflate(R.layout.item_body_composition_balance, parent, false)
                holder = BalanceViewHolder(mainView)
            }
            disclaimerViewType -> {
                val mainView = layoutInflater.inflate(R.layout.item_body_composition_disclaimer, parent, false)
                holder = DisclaimerViewHolder(mainView)
            }
            else -> {
                val mainView = layoutInflater.inflate(R.layout.item_body_composition_measure, parent, false)
                holder = MeasureViewHolder(mainView)
            }
        }

        return holder
    }

    /**
     * Header row: today's date plus the weight taken from the first measurement.
     */
    inner class BalanceViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val titleView: TextView = rootView.findViewById(R.id.txtTitle)
        private val weightValueView: TextView = rootView.findViewById(R.id.txtWeightValue)
        private val weightUnitView: TextView = rootView.findViewById(R.id.txtWeightUm)

        @SuppressLint("SetTextI18n")
        fun bind(data: BiometricMeasurement<Biometric, Double, MeasurementUnitTypes>) {
            // The title uses the current date from Date(), not any date carried by the
            // measurement.
            titleView.text = rootView.context.getString(R.string.common_today) + ", " +
                    DateFormatter.format(Date(), "dd MMMM")

            // Multiplying by 10, rounding with NumberRounder and dividing by 10.0 keeps one
            // decimal digit. The unit is always shown as "Kg", whatever the measurement's unit
            // type.
            weightValueView.text = NumberRounder.roundDouble(data.value * 10).div(10.0).toString()
            weightUnitView.text = "Kg"
        }
    }

    inner class DisclaimerViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val titleView: TextView = rootView.findViewById(R.id.txtTitle)

        fun bind() {
            titleView.text = rootView.context.resources.getString(R.string.body_composition_scale_disclaimer)
        }
    }

    inner class MeasureViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val containerView: ConstraintLayout = rootView.findViewById(R.id.bodyMeasureContainer)
        private val iconContainer: View = rootView.findViewById(R.id.viewIcoContainer)
        private val icon: ImageView = rootView.findViewById(R.id.icoMeasure)
        private val nameView: TextView = rootView.findViewById(R.id.txtMeasureName)
        private val valueView: TextView = rootView.findViewById(R.id.txtMeasureValue)
        private val unitView: TextView = rootView.findViewById(R.id.txtMeasureUm)

        @SuppressLint("SetTextI18n")
        fun bind(data: BiometricMeasurement<Biometric, Double, MeasurementUnitTypes>) {

            val biometric = data.biometric

            val backgroundRes: Int
            // A value of exactly 0.0 counts as no reading. It is checked first so that it is never
            // flagged as out of range, even when the range excludes zero.
            if (data.value == 0.0) {
                backgroundRes = R.drawable.bg_measure_not_found
            }
            else if (!(data.value >= biometric.range.min.toDouble() && data.value <= biometric.range.max.toDouble())) {
                // Both range bounds are inclusive: for a range of 18.5 to 25, a value of 25.0
                // counts as in range.
                backgroundRes = R.drawable.bg_measure_not_in_range
            }
            else {
                backgroundRes = R.drawable.bg_meaure_in_range
            }

            iconContainer.setBackgroundResource(backgroundRes)

            icon.loadImage(biometric.smallPictureUrl)
            nameView.text = biometric.name
            // Uses the same one-decimal rounding as the header, with "--" for a zero value,
            // matching the not-found background.
            valueView.text = if(data.value == 0.0) "--" else NumberRounder.roundDouble(data.value * 10).div(10.0).toString()
            // The unit label comes from the biometric type, not from the measurement's unit. Every
            // type not listed here is shown as "Kg".
            unitView.text = when(biometric.type){
                    BiometricTypes.BMI -> "Bmi"
                    BiometricTypes.FatMassPercentace, BiometricTypes.SkeletalMuscleMassPerc -> "%"
                    BiometricTypes.BMR -> "Kcal"
                    else -> "Kg"
            }

            // The click listener is set again on every bind, so a recycled row reports the
            // biometric it currently shows.
            containerView.setOnClickListener {
                listener.onBiometricSelected(biometric)
            }
        }
    }
}
