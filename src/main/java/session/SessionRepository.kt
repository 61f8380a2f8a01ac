package session

import datasource.SessionDataSource

/** Syncs the signed-in user's data with the club service. Blocking: call off the main thread. */
class SessionRepository(private val source: SessionDataSource) {
    fun syncUserData(): Boolean = try {
        source.prefs.edit().putString("profile", source.api.request("GET", "user/profile").toString()).apply()
        true
    } catch (e: Exception) {
        false
    }

    fun syncGoogleFit(): Boolean = try {
        source.api.request("POST", "user/integrations/googlefit/sync", emptyMap<String, Any>())
        true
    } catch (e: Exception) {
        false
    }
}
