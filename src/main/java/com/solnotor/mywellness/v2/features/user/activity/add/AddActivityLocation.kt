/*
 * Lists the places an activity can be recorded for, each with a string resource for its label.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import com.solnotor.mywellness.fijisportclub.R

enum class AddActivityLocation(val text: Int) {
    Gym(R.string.add_activity_gym),
    Home(R.string.add_activity_home),
    Outdoors(R.string.add_activity_outdoors)
}
