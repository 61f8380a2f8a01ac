package exercise

import app.workout.model.ActivityList

/** Where the equipment with an n attribute sits in a workout. */
object ExerciseIndexFinder {
    /** Index of the first row still to do on that equipment, else of any row on it, else -1. */
    @JvmStatic
    fun findIndex(activities: ActivityList, equipmentNAttr: Int): Int {
        val onEquipment = activities.indices.filter { activities[it].physicalActivity?.equipmentNAttr == equipmentNAttr }
        return onEquipment.firstOrNull { !activities[it].isDone } ?: onEquipment.firstOrNull() ?: -1
    }
}
