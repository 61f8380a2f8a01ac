package fitness

import android.content.Context

/** The fitness app the user chose to share activity with ("Google Fit", "S Healtht"), or null. */
class FitnessAppResolver(context: Context) {
    private val prefs = context.getSharedPreferences("fitness_app", Context.MODE_PRIVATE)

    fun getSelectedApp(): String? = prefs.getString("selected_app", null)
}
