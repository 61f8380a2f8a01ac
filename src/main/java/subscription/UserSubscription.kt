package subscription

/** The member's subscription to a facility. */
data class UserSubscription(val facilityId: String? = null, val isSubscribed: Boolean = false)
