package com.solnotor.mywellness.v2.features.facility.find

/** The members-only alert's OK: it only closes the alert, the map stays open to search elsewhere. */
class FacilityListCallbackAction : () -> Unit {
    override fun invoke() = Unit
}
