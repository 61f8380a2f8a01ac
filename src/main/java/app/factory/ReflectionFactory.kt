/*
 * Builds feature interface implementations by reflection and keeps one instance of each in a
 * process-wide cache. The implementation class name comes from a string resource, so the resources
 * decide which class backs each interface. A getter returns the cached instance if there is one.
 * Otherwise it instantiates the class, caches it, and calls onCreate with the caller's context.
 * Each clear method drops one cached entry, so the next get rebuilds it and runs onCreate again,
 * and release drops them all.
 */
package app.factory

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.v2.features.auth.logout.data.LogoutInterface
import com.solnotor.mywellness.v2.features.classes.shared.data.CalendarEventInterface
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.fendavia.data.FendaViaInterface
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface
import com.solnotor.mywellness.v2.features.services.book.data.ServiceBookingInterface
import com.solnotor.mywellness.v2.features.services.details.data.ServiceDetailsInterface
import com.solnotor.mywellness.v2.features.splash.data.SplashInterface
import com.solnotor.mywellness.v2.features.thirdparties.apps.data.ThirdPartiesAppsInterface
import com.solnotor.mywellness.v2.features.thirdparties.lifestyle.data.LifestylesAppsInterface

class ReflectionFactory {
    companion object {
        /**
         * Keys are interface class names and values are the live instances. An entry stays until a
         * clear method or release removes it.
         */
        private val interfaceCache: MutableMap<String, BaseInterface> = mutableMapOf<String, BaseInterface>()
        /**
         * The keys come from the interface classes themselves, so a getter and its clear method
         * always use the same string.
         */
        private val homeName : String = HomeInterface::class.java.name
        private val fendaViaName : String = FendaViaInterface::class.java.name
        private val myMovementName : String = MyMovementInterface::class.java.name
        private val otherName : String = OtherInterface::class.java.name
        private val facilityName : String = FacilityInterface::class.java.name
        private val serviceDetailsName : String = ServiceDetailsInterface::class.java.name
        private val serviceBookingName : String = ServiceBookingInterface::class.java.name
        private val calendarEventName : String = CalendarEventInterface::class.java.name
        private val splashName : String = SplashInterface::class.java.name
        private val logoutName : String = LogoutInterface::class.java.name
        private val thirdPartiesAppName : String = ThirdPartiesAppsInterface::class.java.name
        private val lifestylesAppName : String = LifestylesAppsInterface::class.java.name

        /**
         * Class.forName loads the class and newInstance needs a public no-argument constructor.
         * Any failure in either step is thrown to the caller. The cast to T is unchecked, so a
         * class of the wrong type only fails later, where the result is used as the concrete
         * interface.
         */
        private fun <T> instantiate(className: String) : T {
            return Class.forName(className).newInstance() as T
        }

        /**
         * Removing a key that is not cached does nothing beyond the log line.
         */
        private fun clear(o: String) {
            Log.d("ReflectionFactory", "clear " + o)
            interfaceCache.remove(o)
        }

        // The implementation class name comes from a string resource; instances are cached per interface name.
        private fun <T : BaseInterface> getOrCreateInterface(context: Context, interfaceName: String, classResource: Int) : T {
            // A hit returns the stored object whatever context is passed now. Only the first
            // caller's context ever reaches onCreate.
            return if (interfaceCache.containsKey(interfaceName)) {
                interfaceCache[interfaceName] as T
            } else {
                val className = context.getString(classResource)
                val baseInterface = instantiate<T>(className)
                // The instance is stored before onCreate runs, so onCreate runs once for each
                // creation and is not repeated on later hits.
                interfaceCache[interfaceName] = baseInterface
                baseInterface.onCreate(context)
                baseInterface
            }
        }

        /**
         * After this call, every getter creates a fresh instance on its next call.
         */
        fun release() {
            interfaceCache.clear()
        }

        /**
         * Each clear method removes only its own interface's entry and leaves the others cached.
         */
        fun clearCalendarEvent() {
            clear(calendarEventName)
        }

        fun clearFacility() {
            clear(facilityName)
        }

        fun clearFendaVia() {
            clear(fendaViaName)
        }

        fun clearHome() {
            clear(homeName)
        }

        fun clearLifestylesApp() {
            clear(lifestylesAppName)
        }

        fun clearLogout() {
            clear(logoutName)
        }

        fun clearMyMovement() {
            clear(myMovementName)
        }

        fun clearOther() {
            clear(otherName)
        }

        fun clearServiceBooking() {
            clear(serviceBookingName)
        }

        fun clearServiceDetails() {
            clear(serviceDetailsName)
        }

        fun clearSplash() {
            clear(splashName)
        }

        fun clearThirdPartiesApp() {
            clear(thirdPartiesAppName)
        }

        /**
         * Each getter pairs its interface's cache key with the string resource that names the
         * implementation class.
         */
        fun getCalendarEventInterface(context: Context) : CalendarEventInterface {
            return getOrCreateInterface(context, calendarEventName, R.string.mywellness_factory_calendar_event_interface)
        }

        fun getFacilityInterface(context: Context) : FacilityInterface {
            return getOrCreateInterface(context, facilityName, R.string.mywellness_factory_facility_interface)
        }

        fun getFendaViaInterface(context: Context) : FendaViaInterface {
            // The FendaVia implementation class name is read from the facility_area resource,
            // while the cache key is the FendaVia interface name.
            return getOrCreateInterface(context, fendaViaName, R.string.mywellness_factory_facility_area_interface)
        }

        fun getHomeInterface(context: Context) : HomeInterface {
            return getOrCreateInterface(context, homeName, R.string.mywellness_factory_home_interface)
        }

        fun getLifestylesAppsInterface(context: Context) : LifestylesAppsInterface {
            return getOrCreateInterface(context, lifestylesAppName, R.string.mywellness_factory_lifestyles_app_interface)
        }

        fun getLogoutInterface(context: Context) : LogoutInterface {
            return getOrCreateInterface(context, logoutName, R.string.mywellness_factory_logout_interface)
        }

        fun getMyMovementInterface(context: Context) : MyMovementInterface {
            return getOrCreateInterface(context, myMovementName, R.string.mywellness_factory_mymovement_interface)
        }

        fun getOtherInterface(context: Context) : OtherInterface {
            return getOrCreateInterface(context, otherName, R.string.mywellness_factory_other_interface)
        }

        fun getServiceBookingInterface(context: Context) : ServiceBookingInterface {
            return getOrCreateInterface(context, serviceBookingName, R.string.mywellness_factory_service_booking_interface)
        }

        fun getServiceDetailsInterface(context: Context) : ServiceDetailsInterface {
            return getOrCreateInterface(context, serviceDetailsName, R.string.mywellness_factory_service_details_interface)
        }

        fun getSplashInterface(context: Context) : SplashInterface {
            return getOrCreateInterface(context, splashName, R.string.mywellness_factory_splash_interface)
        }

        fun getThirdPartiesAppsInterface(context: Context) : ThirdPartiesAppsInterface {
            return getOrCreateInterface(context, thirdPartiesAppName, R.string.mywellness_factory_third_parties_app_interface)
        }
    }
}
