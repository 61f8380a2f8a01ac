package testing

import cache.LoginCache
import clubservice.ClubService
import com.google.gson.JsonObject
import com.solnotor.mywellness.sdk.android.login.core.LoginRepository
import config.LoginConfig
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import config.Constants

/**
 * The club-service stand-in on the app's port (8089) around each test, stopped after it; with [signIn] the seed's
 * member "test" is signed in, with [atSuva] the Suva club is the selected facility.
 */
class ClubServiceRule(private val signIn: Boolean = false, private val atSuva: Boolean = false) : ExternalResource() {
    lateinit var service: ClubService

    override fun before() {
        service = ClubService.start(8089)
        val context = RuntimeEnvironment.getApplication()
        if (signIn) LoginRepository(context, LoginCache(context), LoginConfig(context)).login("test", "test1234")
        if (atSuva) Constants.setFacility("fac-suva", "Fiji Sport Club Suva")
    }

    override fun after() = service.stop()

    /** The stand-in's record of the member with this user name (the seed's "test" unless told). */
    fun user(name: String = "test"): JsonObject =
        service.db.getAsJsonArray("users").map { it.asJsonObject }.first { it["userName"].asString == name }

    /** The stand-in's first workout of the seed's programme "tp-1" (wo-1), shared by every member who follows it. */
    fun programmeWorkout(): JsonObject =
        service.db.getAsJsonArray("trainingPrograms").map { it.asJsonObject }.first { it["id"].asString == "tp-1" }["workoutSessions"].asJsonArray[0].asJsonObject
}
