/*
 * Signs the seed's member in through the rule, then chains the three calls: the maximum read
 * through the app context feeds the zone builder, and the zone list it returns feeds the lookup of
 * a reading.
 */
package heartrate

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.ClubServiceRule

/** Max heart rate from the member's FCMax biometric (no stored setting), five zones, and the zone of a reading. */
@RunWith(RobolectricTestRunner::class)
class HeartRateZonesTest {
    @get:Rule val club = ClubServiceRule(signIn = true)
    private val service get() = club.service

    @Test fun zonesFromBiometricMax() {
        val context = RuntimeEnvironment.getApplication()
        val max = HeartRateZones.getMaxHeartRate(context)
        assertEquals(188f, max, 0.01f)
        val zones = HeartRateZones.buildHeartRateZones(max, context)
        assertEquals(listOf("1", "2", "3", "4", "5"), zones.map { it.id })
        // The top of zone 1, 113, is about 60 % of the 188 maximum.
        assertEquals(113.0, zones[0].max, 0.01)
        assertEquals("4", HeartRateZones.getZoneForHeartRate(zones, 160).id)
        // A reading of 200, above the 188 maximum, still lands in a zone, the top one, rather than
        // in none.
        assertEquals("5", HeartRateZones.getZoneForHeartRate(zones, 200).id)
    }
}
