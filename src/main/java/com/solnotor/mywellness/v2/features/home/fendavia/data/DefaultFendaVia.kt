/*
 * Builds the home screen's tile feed for the selected facility and routes taps on those tiles to
 * screens, dialogs and analytics events. loadFendaViaTiles asks the user repository for the tile
 * list, maps each tile to a fragment through getFendaViaFragment, and posts both the fragment list
 * and the raw tiles into two MediatorLiveData fields that callers read through getFendaViaTiles
 * and getFendaViaTilesInfo. The data getters forward to repositories keyed by
 * Constants.SELECTED_FACILITY_ID, and each repository is created on first use and then cached.
 * Dismissing an info tile saves a flag and reloads the tiles, so getFendaViaFragment drops that
 * tile on the next build.
 */
package com.solnotor.mywellness.v2.features.home.fendavia.data

import accesscode.AccessCodeDialog
import app.analytics.Analytics
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import app.network.ApiClient
import com.solnotor.mywellness.v2.data.calendar.CalendarEventRepository
import cmsapi.CmsApiClient
import cmsmodel.EquipmentAvailability
import cmspublicapi.CmsPublicApiClient
import cmsrepository.CmsRepository
import com.solnotor.mywellness.core.local.CoreStorage
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.challenges.model.Challenge
import com.solnotor.mywellness.sdk.android.training.model.TrainingProgram
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.about.DiscoverActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityMapActivity
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import config.Constants
import coreapi.CoreApiClient
import corerepository.CoreRepository
import utils.DateFormatter
import facilityapi.FacilityApiClient
import facilitymodel.FeaturedClass
import facilitymodel.WodItem
import facilityrepository.FacilityRepository
import kotlinx.coroutines.Dispatchers
import app.modules.openOutdoor
import app.player.PlayerLibraryInfo
import resource.Resource
import resource.ResultCallback
import settings.ConnectSettings
import app.home.base.FendaViaFragment
import tiles.AppLauncherFragment
import app.home.tiles.BarcodeCheckinFragment
import app.home.tiles.BottomSpaceFragment
import app.home.tiles.ClassTimetableFragment
import tiles.Constraint
import app.home.tiles.EquipmentAvailabilityFragment
import app.home.tiles.LeaderboardFragment
import tiles.MeasurementFragment
import tiles.MemberPortalFragment
import app.home.tiles.PaymentsTileFragment
import app.home.tiles.PromotionalPicturesFragment
import app.home.tiles.RowInfoFragment
import app.home.tiles.FacilityTileFragment
import app.home.tiles.SuggestedChallengesFragment
import app.home.tiles.SuggestedClassesFragment
import app.home.tiles.SuggestedProgramsFragment
import app.home.tiles.SurveyFragment
import app.home.tiles.SolnotorTileFragment
import tiles.ThirdPartyAccessCodeFragment
import app.home.tiles.VodTileFragment
import app.home.tiles.WodListFragment
import trainingapi.TrainingProgramApiClient
import trainingrepository.TrainingProgramRepository
import userapi.UserApiClient
import usermodel.LeaderboardData
import usermodel.Tile
import userrepository.UserRepository
import java.util.ArrayList
import java.util.Date

/**
 * Declared open with protected repository getters, so a subclass can override single callbacks or
 * tile mappings while sharing the same cached repositories.
 */
open class DefaultFendaVia : FendaViaInterface {

    /**
     * Fragment list built from the tiles. On error its message is empty, and the message is
     * carried by fendaViaTilesInfo instead.
     */
    private val fendaViaTilesData = MediatorLiveData<Resource<List<FendaViaFragment<*>>>>()

    /**
     * Raw tile list from the latest load, posted alongside fendaViaTilesData. On error it carries
     * the repository's message together with whatever tiles came back with it.
     */
    private val fendaViaTilesInfo = MediatorLiveData<Resource<List<Tile>>>()

    /**
     * Repository caches filled by the matching get...Repository method below. Each stays null
     * until its first request and is then returned on every later call.
     */
    private var facilityRepository: FacilityRepository? = null
    private var coreRepository: CoreRepository? = null
    private var userRepository: UserRepository? = null
    private var cmsRepository: CmsRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    private var trainingProgramRepository: TrainingProgramRepository? = null

    /**
     * Opens the explanation screen for the two info tiles. Any other id is ignored without logging
     * or navigation.
     */
    override fun onInfoActionClicked(context: Context, id: String) {
        if (id == "MovergyInstructions") {
            Analytics.getInstance().logEvent("viewMovergyMeaning")
            context.startActivity(DiscoverActivity.createIntent(context, R.string.discover_movergy_title, R.string.discover_movergy_message, R.drawable.ic_movergy, "Movergy"))
        } else if (id == "MovesInstructions") {
            Analytics.getInstance().logEvent("viewMovesMeaning")
            context.startActivity(DiscoverActivity.createIntent(context, R.string.discover_moves_title, R.string.discover_moves_message, R.drawable.ic_moves, "Moves"))
        }
    }

    override fun onInfoActionDismissClicked(context: Context, id: String) {
        // The dismissal is saved under the same key that getFendaViaFragment checks with
        // isInfoDismissed. The two strings must match.
        if (id == "MovergyInstructions") {
            Analytics.getInstance().logEvent("closeMovergyMeaning")
            ConnectSettings.getInstance(context).setInfoDismissed("MovergyInstructions", true)
        } else if (id == "MovesInstructions") {
            Analytics.getInstance().logEvent("closeMovesMeaning")
            ConnectSettings.getInstance(context).setInfoDismissed("MovesInstructions", true)
        }
        // Reloads without forcing a fetch; getFendaViaFragment now returns null for the dismissed
        // id, so that tile is left out of the rebuilt list.
        loadFendaViaTiles(context, false)
    }

    @SuppressLint("StaticFieldLeak")
    override fun onInfoFragmentClicked(fragmentActivity: FragmentActivity, id: String) {
        if (id == "ThirdParties") {
            Analytics.getInstance().logEvent("viewThirdParty")
            ThirdPartiesActivity.start(fragmentActivity)
        } else if (id == "Outdoor") {
            Analytics.getInstance().logEvent("trackOutdoor")
            fragmentActivity.openOutdoor()
        } else if (id == "GetTrainingProgram") {
            // Loads the profile first and fetches the app link only when a success value arrives;
            // loading and error values are ignored. The observer is bound to the activity's
            // lifecycle and is never removed here, so each further success value starts another
            // fetch.
            getUserRepository(fragmentActivity)
                    .loadProfile(Constants.SELECTED_FACILITY_ID)
                    .observe(fragmentActivity, object : Observer<Resource<Profile>> {
                        override fun onChanged(profileResource: Resource<Profile>) {
                            if (profileResource.isSuccess) {
                                object : AppLinksDelegate(fragmentActivity) {
                                    /**
                                     * The fetched link is launched with the activity's support
                                     * fragment manager, which ties it to the activity that
                                     * received the click.
                                     */
                                    override fun onPostExecute(result: AppLink) {
                                        val appLink = result.app
                                        appLink.launch(fragmentActivity.getSupportFragmentManager())
                                    }
                                }.fetch()
                            }
                        }
                    })
        }
    }

    override fun getFendaViaTiles(): LiveData<Resource<List<FendaViaFragment<*>>>> {
        // Returns the mediator itself as read-only LiveData. It holds no value until
        // loadFendaViaTiles has been called at least once.
        return fendaViaTilesData
    }

    override fun getFendaViaTilesInfo(): LiveData<Resource<List<Tile>>> {
        return fendaViaTilesInfo
    }

    /**
     * Does nothing here; since the class is open, a subclass may override it.
     */
    override fun onCreate(context: Context) {
    }

    override fun onRefresh(context: Context) {
    }

    override fun getTgAppAccessLinkByFacility(context: Context): LiveData<Resource<String>> {
        // The liveData builder runs the repository call on the IO dispatcher once the result is
        // observed and emits that single value.
        return liveData(Dispatchers.IO) {
            emit(getCoreRepository(context).getTgAppAccessLink(Constants.SELECTED_FACILITY_ID))
        }
    }

    override fun onFacilityTitleClicked(context: Context) {
        Analytics.getInstance().logEvent("tappedOnFacilitySelector")
        // The map picker opens when no facility is selected yet or the facility may be changed;
        // otherwise the info screen for the current facility opens.
        if (!Constants.hasSelectedFacility() || Constants.isFacilityChangeable()) context.startActivity(FindFacilityMapActivity.createIntent(context, false))
        else context.startActivity(FacilityLocatorInfoActivity.newIntent(context, Constants.SELECTED_FACILITY_ID))
    }

    override fun getEquipmentAvailabilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentAvailability>>> {
        // The facility URL comes from a string resource and is passed to the repository together
        // with the selected facility id.
        val url = context.getString(R.string.mywellness_facility_url)
        return getCmsRepository(context).getEquipmentAvailabilities(Constants.SELECTED_FACILITY_ID, url, forceFetch)
    }

    override fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<TrainingProgram>>> {
        return getTrainingProgramRepository(context).getSuggestedPrograms(Constants.SELECTED_FACILITY_ID, forceFetch)
    }

    override fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>> {
        return getFacilityRepository(context).getFeaturedClasses(Constants.SELECTED_FACILITY_ID, forceFetch)
    }

    override fun getSuggestedChallenges(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<Challenge>>> {
        return getUserRepository(context).getSuggestedChallenges(Constants.SELECTED_FACILITY_ID, forceFetch)
    }

    override fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<WodItem>>> {
        // Today's date is formatted when the method is called, so the workouts requested are for
        // the current day at call time.
        return getFacilityRepository(context).getWods(
            Constants.SELECTED_FACILITY_ID,
            DateFormatter.formatDate(Date()),
            forceFetch
        )
    }

    override fun getLeaderboard(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<LeaderboardData>> {
        return getUserRepository(context).getLeaderboard(Constants.SELECTED_FACILITY_ID, forceFetch)
    }

    /**
     * Each call adds the repository's LiveData as a new source of fendaViaTilesData. The callback
     * removes that source on the first error or success, so loading states flow through until a
     * terminal result, and after it no later emissions from that source are forwarded.
     */
    override fun loadFendaViaTiles(context: Context, forceFetch: Boolean) {
        getUserRepository(context).getFendaViaTiles(
            Constants.SELECTED_FACILITY_ID,
            Constants.FACILITY_AREA_ID,
            forceFetch
        ).let { liveData ->
            fendaViaTilesData.addSource(
                liveData,
                object : ResultCallback<List<Tile>>() {
                    override fun onLoading() {
                        // Only the fragment list reports loading; fendaViaTilesInfo keeps its
                        // previous value until a result arrives.
                        fendaViaTilesData.postValue(Resource.loading())
                    }

                    override fun onError(item: List<Tile>?, errorMessage: String) {
                        // The real message goes to fendaViaTilesInfo. The fragment list still gets
                        // built from any tiles returned with the error, or is an empty list when
                        // none came back.
                        fendaViaTilesData.removeSource(liveData)
                        fendaViaTilesInfo.postValue(Resource.error(errorMessage, item))
                        fendaViaTilesData.postValue(
                            Resource.error(
                                "",
                                if (item != null) toFragments(item) else ArrayList<FendaViaFragment<*>>()
                            )
                        )
                    }

                    override fun onSuccess(data: List<Tile>) {
                        // On success both LiveData fields get a value: the raw tiles first, then
                        // the mapped fragments.
                        fendaViaTilesData.removeSource(liveData)
                        fendaViaTilesInfo.postValue(Resource.success(data))
                        fendaViaTilesData.postValue(Resource.success(toFragments(data)))
                    }

                    // Maps tiles in order and skips any tile for which getFendaViaFragment returns
                    // null. Only the first non-null fragment gets setHasOptionsMenu(false).
                    // Example: tiles [unknown type, Challenges, Leaderboard] give the Challenges
                    // fragment that call, and the Leaderboard fragment is left untouched.
                    private fun toFragments(data: List<Tile>): List<FendaViaFragment<*>> {
                        val fragments = ArrayList<FendaViaFragment<*>>()

                        var setAsActionBarProvider = true
                        for (tile in data) {
                            val fragment = getFendaViaFragment(context, tile)
                            fragment?.let {
                                if (setAsActionBarProvider) {
                                    it.setHasOptionsMenu(false)
                                    setAsActionBarProvider = false
                                }
                            }
                            fragment?.let {
                                fragments.add(it)
                            }
                        }


                        // Add space at bottom of the promo picture
                        val pictureIndex =
                            fragments.indexOfFirst { it is PromotionalPicturesFragment }
                        // Only the first promotional picture gets a spacer. Example: [A, Promo, B]
                        // gives index 1, so a spacer goes in at 2, and with the final spacer the
                        // list becomes [A, Promo, Spacer, B, Spacer].
                        if (pictureIndex >= 0) {
                            fragments.add(pictureIndex + 1, BottomSpaceFragment())
                        }
                        // Add space at bottom of facility area
                        fragments.add(BottomSpaceFragment())

                        return fragments
                    }
                })
        }
    }

    @SuppressLint("WrongThread")
    override fun getFendaViaFragment(context: Context, tile: Tile): FendaViaFragment<*>? {
        Log.d("DefaultFendaVia", tile.toString())
        return when (tile.type) {
            "Challenges" -> SuggestedChallengesFragment()
            "VideoOnDemand" -> VodTileFragment.newInstance(
                tile.name,
                tile.title,
                tile.subtitle,
                tile.picture.orEmpty(),
                ""
            )
            "ClassTimetable" -> ClassTimetableFragment.Factory.newInstance(
                tile.name,
                tile.title,
                tile.subtitle,
                tile.picture.orEmpty()
            )
            "WorkoutOfTheDay" -> WodListFragment.newInstance(tile.title)
            "Membership" -> PaymentsTileFragment.newInstance(
                tile.name,
                tile.title,
                tile.subtitle,
                tile.picture.orEmpty()
            )
            "MovesInstructions" -> {
                // Shown only until the user dismisses it. The key checked here must match the one
                // saved in onInfoActionDismissClicked.
                if (!ConnectSettings.getInstance(context).isInfoDismissed("MovesInstructions")) {
                    Constraint.create(
                        tile.type,
                        context.getString(R.string.moves_instruction_title_1),
                        context.getString(R.string.tutorial_fendavia_moves_message),
                        2131230886
                    )
                } else null
            }
            "MovergyInstructions" -> {
                if (!ConnectSettings.getInstance(context).isInfoDismissed("MovergyInstructions")) {
                    Constraint.create(
                        tile.type,
                        context.getString(R.string.tutorial_fendavia_movergy_title),
                        context.getString(R.string.tutorial_fendavia_movergy_message),
                        2131230885
                    )
                } else null
            }
            "GetTrainingProgram" -> RowInfoFragment.newInstance(
                tile.type,
                context.getString(R.string.get_training_program),
                context.getString(R.string.get_training_program_description),
                2131232093
            )
            "EquipmentAvailability" -> EquipmentAvailabilityFragment()
            "SuggestedClasses" -> SuggestedClassesFragment()
            "SuggestedPrograms" -> SuggestedProgramsFragment()
            "MemberPortal" -> MemberPortalFragment.create(
                tile.type,
                tile.url,
                tile.id,
                tile.name,
                tile.title,
                tile.subtitle,
                "TYPE_AUTH_SIMPLE"
            )
            "Custom" -> {
                // For Custom tiles, authType picks the fragment: Survey and Measurement get their
                // own tiles, and every other value goes to the member portal.
                if ("Survey" == tile.authType) {
                    SurveyFragment.newInstance(tile.id, tile.name, tile.title, tile.subtitle, tile.picture.orEmpty())
                } else if ("Measurement" == tile.authType) {
                    MeasurementFragment.create(
                        tile.type,
                        tile.id,
                        tile.name,
                        tile.title,
                        tile.subtitle,
                        tile.url
                    )
                } else {
                    // Only authType MWAuthUrl chooses SSO auth; any other value, including null,
                    // chooses no auth. A plain MemberPortal tile always uses simple auth instead.
                    MemberPortalFragment.create(
                        tile.type,
                        tile.url,
                        tile.id,
                        tile.name,
                        tile.title,
                        tile.subtitle,
                        if (tile.authType == "MWAuthUrl") "TYPE_AUTH_SSO" else "TYPE_AUTH_NONE"
                    )
                }
            }

            "SolnotorApp" -> SolnotorTileFragment.newInstance(
                tile.name,
                tile.title,
                tile.subtitle,
                tile.picture.orEmpty(),
                tile.url.orEmpty()
            )
            "AppLauncher" -> AppLauncherFragment.create(
                tile.type,
                tile.id,
                tile.name,
                tile.title,
                tile.subtitle,
                tile.url
            )
            "BarcodeCheckIn" -> BarcodeCheckinFragment.newInstance(tile.title, tile.subtitle, tile.mode.orEmpty())
            "ThirdPartyAccessCode" -> ThirdPartyAccessCodeFragment.create(
                tile.id,
                tile.name,
                tile.title,
                tile.subtitle,
                tile.accessCode
            )
            "Service" -> FacilityTileFragment.newInstance(
                tile.name,
                tile.title,
                tile.subtitle,
                tile.picture.orEmpty(),
                tile.url.orEmpty().split(";")
            )
            "HomeRevolution" -> RowInfoFragment.newInstance(
                tile.id,
                tile.title,
                tile.subtitle,
                0
            )
            "Outdoor" -> RowInfoFragment.newInstance(
                tile.type,
                context.getString(R.string.fendavia_trackoutdoor_title),
                context.getString(R.string.fendavia_trackoutdoor_description),
                R.drawable.ic_icon_tracking
            )
            "ThirdParties" -> RowInfoFragment.newInstance(
                tile.type,
                context.getString(R.string.fendavia_thirdParties_title),
                context.getString(R.string.fendavia_thirdParties_subtitle),
                R.drawable.ic_icon_connect
            )
            "PromotionalPictures" -> PromotionalPicturesFragment.newInstance(listOfNotNull(tile.picture))
            "Leaderboard" -> LeaderboardFragment()
            else -> {
                // Unknown types are logged at error level and yield null, so the feed leaves them
                // out instead of failing.
                Log.e(
                    "FendaVia",
                    "unable to convert the $tile into Fragment, please fix this error and don't come back to this point you fucker"
                )
                null
            }
        }
    }

    override fun onClassTimetableClicked(activity: FragmentActivity, title: String, type: String?) {
        // The type argument is not used; only the title goes to the timetable screen.
        activity.startActivity(CalendarEventsActivity.newIntent(activity, title))
    }

    override fun onDynamicLinkAvailable(context: Context, uri: Uri) {
        // Only the facilityId query parameter is read from the link. When it is absent, nothing
        // happens.
        val facilityId = uri.getQueryParameter("facilityId")

        if (facilityId != null) {
            val viewIntent =
                JoinFacilityActivity.newIntent(
                    context,
                    facilityId,
                    R.drawable.ic_round_close
                )
            // Opens the join screen for the linked facility with a round close icon.
            context.startActivity(viewIntent)
        }
    }

    override fun onPromotionalPicturesInfoClicked(context: Context) {
        // Both promotional picture callbacks open the same facility info screen for the selected
        // facility; the tapped image is not used.
        context.startActivity(FacilityLocatorInfoActivity.newIntent(context, Constants.SELECTED_FACILITY_ID))
    }

    override fun onPromotionalPicturesClicked(context: Context, image: String) {
        context.startActivity(FacilityLocatorInfoActivity.newIntent(context, Constants.SELECTED_FACILITY_ID))
    }

    override fun onThirdPartyAccessCodeClicked(
        fragmentActivity: FragmentActivity,
        title: String,
        description: String,
        facilityId: String
    ) {
        // Shows the access code dialog on the activity's support fragment manager under a fixed
        // tag, passing along the title, description and facility id given by the caller.
        AccessCodeDialog.newInstance(title, description, facilityId)
            .show(
                fragmentActivity.getSupportFragmentManager(),
                "ThirdPartyAccessCodeBottomSheetDialogFragment"
            )
    }

    override fun onSuggestedProgramClicked(activity: FragmentActivity, title: String, program: TrainingProgram) {
        // The title is not used. The program opens by its id together with the currently selected
        // facility.
        TrainingProgramActivity.start(activity, program.id, Constants.SELECTED_FACILITY_ID)
    }

    /**
     * Built with the application context for both the API client and the storage, then cached in
     * facilityRepository.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        facilityRepository?.let { return it }

        val api = FacilityApiClient(
            context.applicationContext,
            PlayerLibraryInfo
        )
        val storage = FacilityStorage(context.applicationContext)

        return FacilityRepository(api, storage).also {
            facilityRepository = it
        }
    }

    /**
     * The API client here gets the context as passed, not its application context, and CoreStorage
     * takes no context.
     */
    protected fun getCoreRepository(context: Context): CoreRepository {
        coreRepository?.let { return it }

        val api = CoreApiClient(
            context,
            PlayerLibraryInfo
        )
        val storage = CoreStorage()
        return CoreRepository(storage, api).also {
            coreRepository = it
        }
    }

    /**
     * Settings, storage and API client use the application context, while the repository itself
     * receives the context as passed. The first caller's context is the one used for the cached
     * instance.
     */
    protected fun getUserRepository(context: Context): UserRepository {
        userRepository?.let { return it }

        val settings = ConnectSettings.getInstance(context.applicationContext)
        val storage = UserStorage(context.applicationContext)
        val api =
            UserApiClient(context.applicationContext, PlayerLibraryInfo)
        return UserRepository(
            context,
            settings,
            storage,
            api
        ).also {
            userRepository = it
        }
    }

    /**
     * Combines the authenticated CMS client with the public one. Both get the context as passed.
     */
    protected fun getCmsRepository(context: Context): CmsRepository {
        cmsRepository?.let { return it }

        val api = CmsApiClient(context, PlayerLibraryInfo)
        val publicApi = CmsPublicApiClient(context)
        return CmsRepository(api, publicApi).also {
            cmsRepository = it
        }
    }

    /**
     * Storage and the repository get the context as passed, while the generic ApiClient gets the
     * application context.
     */
    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository {
        calendarRepository?.let { return it }

        val storage = CalendarEventStorage(context)
        val api = ApiClient(
            context.applicationContext,
            PlayerLibraryInfo
        )
        return CalendarEventRepository(context, api, storage).also {
            calendarRepository = it
        }
    }

    /**
     * Both the API client and the storage get the context as passed; the instance is cached in
     * trainingProgramRepository like the others.
     */
    protected fun getTrainingProgramRepository(context: Context): TrainingProgramRepository {
        trainingProgramRepository?.let { return it }

        val api = TrainingProgramApiClient(
            context,
            PlayerLibraryInfo
        )
        val storage = TrainingProgramStorage(context)
        return TrainingProgramRepository(storage, api).also {
            trainingProgramRepository = it
        }
    }

}
